/*
 * Serializable bean for one subject, filled by Gson from capitalised keys such as SubjectName,
 * SubjectId and ListPriority. Its only logic is toString, which lists all five fields.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subjects implements Serializable {

    /**
     * A fixed value, so Java serialization keeps accepting stored instances after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 334041629857625605L;
    @SerializedName("SubjectName")
    private String subjectName;
    @SerializedName("SubjectId")
    private int subjectId;
    @SerializedName("SubjectLongDescription")
    private String subjectLongDescription;
    @SerializedName("SubjectSubTitle")
    private String subjectSubTitle;
    /**
     * ListPriority is read into a String here, while Topics maps the same key to an int. When the
     * JSON holds a number, Gson stores its text in this field.
     */
    @SerializedName("ListPriority")
    private String priority;

    public String getSubjectLongDescription() {
        return subjectLongDescription;
    }

    public void setSubjectLongDescription(String subjectLongDescription) {
        this.subjectLongDescription = subjectLongDescription;
    }

    public String getSubjectSubTitle() {
        return subjectSubTitle;
    }

    public void setSubjectSubTitle(String subjectSubTitle) {
        this.subjectSubTitle = subjectSubTitle;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @return the subjectName
     */
    public String getSubjectName() {
        return subjectName;
    }

    /**
     * @param subjectName the subjectName to set
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * @return the subjectId
     */
    public int getSubjectId() {
        return subjectId;
    }

    /**
     * @param subjectId the subjectId to set
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String toString() {
        // Prints every field, with nulls shown as null, e.g. Subjects [subjectName=Math,
        // subjectId=3, subjectLongDescription=null, subjectSubTitle=null, priority=1].
        return "Subjects [subjectName=" + subjectName + ", subjectId=" + subjectId + ", subjectLongDescription="
                + subjectLongDescription + ", subjectSubTitle=" + subjectSubTitle + ", priority=" + priority + "]";
    }

}
