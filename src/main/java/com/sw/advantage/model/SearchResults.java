/*
 * Serializable bean for one lesson-level search hit: ids and descriptions for lesson, module and
 * subject, a page range, a rank, a completion flag and the matching ContentSearchResults. It holds
 * no logic. Every accessor reads or writes one field directly, so object fields stay null and ints
 * stay 0 until set.
 */
package com.sw.advantage.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResults implements Serializable {
    private int searchResultID;
    private int lessonId;
    private String lessonDescription;
    private int moduleId;
    private String moduleDescription;
    private String subjectDescription;
    /**
     * Start and end pages of the hit's range; they are stored as given and never compared with
     * each other.
     */
    private int pageNumberStart;
    private int pageNumberEnd;
    private int lessonRank;
    /**
     * Field-based serializers see this property under the field name isLessonCompleted.
     * Getter-based tools see it as lessonCompleted, through isLessonCompleted and
     * setLessonCompleted.
     */
    private boolean isLessonCompleted;
    /**
     * Declared as ArrayList rather than List, so setContent only accepts an ArrayList. The getter
     * hands back the stored list itself, so changes a caller makes to it show up here.
     */
    private ArrayList<ContentSearchResults> content;
    private String lessonLongDescription;

    public int getSearchResultID() {
        return searchResultID;
    }

    public void setSearchResultID(int searchResultID) {
        this.searchResultID = searchResultID;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        this.moduleDescription = moduleDescription;
    }

    public String getSubjectDescription() {
        return subjectDescription;
    }

    public void setSubjectDescription(String subjectDescription) {
        this.subjectDescription = subjectDescription;
    }

    public int getLessonRank() {
        return lessonRank;
    }

    public void setLessonRank(int lessonRank) {
        this.lessonRank = lessonRank;
    }

    public int getPageNumberStart() {
        return pageNumberStart;
    }

    public void setPageNumberStart(int pageNumberStart) {
        this.pageNumberStart = pageNumberStart;
    }

    public int getPageNumberEnd() {
        return pageNumberEnd;
    }

    public void setPageNumberEnd(int pageNumberEnd) {
        this.pageNumberEnd = pageNumberEnd;
    }

    public boolean isLessonCompleted() {
        return isLessonCompleted;
    }

    public void setLessonCompleted(boolean lessonCompleted) {
        isLessonCompleted = lessonCompleted;
    }

    public String getLessonLongDescription() {
        return lessonLongDescription;
    }

    public void setLessonLongDescription(String lessonLongDescription) {
        this.lessonLongDescription = lessonLongDescription;
    }

    public ArrayList<ContentSearchResults> getContent() {
        return content;
    }

    public void setContent(ArrayList<ContentSearchResults> content) {
        this.content = content;
    }
}
