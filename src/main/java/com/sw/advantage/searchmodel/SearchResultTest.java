/*
 * Holds one serializable search result made of lesson fields, four priority numbers and two lists,
 * one of ContentSearchResult entries and one of Contents items. MainArray is a list of these. All
 * members are plain accessors with no checks, so each getter returns exactly what the last setter
 * stored, or the field's default. Most fields mirror SearchResultList, but IsLessonCompleted here
 * is a boxed Boolean, and this class adds the priorities and the Contents list. Java serialization
 * writes list elements too, so ContentSearchResult and Contents items in non-empty lists must
 * themselves be serializable.
 */
package com.sw.advantage.searchmodel;

import com.sw.advantage.model.Contents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResultTest implements Serializable {

    private String $id;
    /**
     * Boxed Integer fields such as LessonId and ModuleId read null until set, and unboxing that
     * null into an int throws NullPointerException.
     */
    private Integer LessonId;
    private String LessonDescription;
    private Integer ModuleId;
    private String ModuleDescription;
    private String SubjectDescription;
    private Integer LessonRank;
    /**
     * PageNumberStart and PageNumberEnd are stored separately; no check ties them together or
     * rejects null.
     */
    private Integer PageNumberStart;
    private Integer PageNumberEnd;
    /**
     * Boxed Boolean, so getIsLessonCompleted returns null when never set, and testing that result
     * directly in an if throws NullPointerException on unboxing.
     */
    private Boolean IsLessonCompleted;
    private String LessonLongDescription;
    private int SubjectId;
    private String VolumeTitle;
    /**
     * The four priority fields are primitive ints, so each reads 0 until set, and callers cannot
     * tell an unset priority from priority 0. Nothing here combines or orders them; each has its
     * own getter and setter.
     */
    private int subjectPriority;
    private int modulePriority;
    private int topicPriority;
    private int lessonPriority;
    /**
     * Starts as an empty list rather than null, but setContentSearchResults may still replace it
     * with null, and the getter returns the live list.
     */
    private List<ContentSearchResult> ContentSearchResults = new ArrayList<ContentSearchResult>();
    /**
     * Declared as ArrayList rather than List, so its getter and setter take and return only
     * ArrayList instances; like the other list, it starts empty and is shared, not copied.
     */
    private ArrayList<Contents> contents = new ArrayList<Contents>();

    /**
     * @return The $id
     */
    public String get$id() {
        return $id;
    }

    /**
     * @param $id The $id
     */
    public void set$id(String $id) {
        this.$id = $id;
    }

    /**
     * @return The LessonId
     */
    public Integer getLessonId() {
        return LessonId;
    }

    /**
     * @param LessonId The LessonId
     */
    public void setLessonId(Integer LessonId) {
        // Stores the argument as given, including null.
        this.LessonId = LessonId;
    }

    /**
     * @return The LessonDescription
     */
    public String getLessonDescription() {
        return LessonDescription;
    }

    /**
     * @param LessonDescription The LessonDescription
     */
    public void setLessonDescription(String LessonDescription) {
        this.LessonDescription = LessonDescription;
    }

    /**
     * @return The ModuleId
     */
    public Integer getModuleId() {
        return ModuleId;
    }

    /**
     * @param ModuleId The ModuleId
     */
    public void setModuleId(Integer ModuleId) {
        this.ModuleId = ModuleId;
    }

    /**
     * @return The ModuleDescription
     */
    public String getModuleDescription() {
        return ModuleDescription;
    }

    /**
     * @param ModuleDescription The ModuleDescription
     */
    public void setModuleDescription(String ModuleDescription) {
        this.ModuleDescription = ModuleDescription;
    }

    /**
     * @return The SubjectDescription
     */
    public String getSubjectDescription() {
        return SubjectDescription;
    }

    /**
     * @param SubjectDescription The SubjectDescription
     */
    public void setSubjectDescription(String SubjectDescription) {
        this.SubjectDescription = SubjectDescription;
    }

    /**
     * @return The LessonRank
     */
    public Integer getLessonRank() {
        return LessonRank;
    }

    /**
     * @param LessonRank The LessonRank
     */
    public void setLessonRank(Integer LessonRank) {
        this.LessonRank = LessonRank;
    }

    /**
     * @return The PageNumberStart
     */
    public Integer getPageNumberStart() {
        return PageNumberStart;
    }

    /**
     * @param PageNumberStart The PageNumberStart
     */
    public void setPageNumberStart(Integer PageNumberStart) {
        this.PageNumberStart = PageNumberStart;
    }

    /**
     * @return The PageNumberEnd
     */
    public Integer getPageNumberEnd() {
        return PageNumberEnd;
    }

    /**
     * @param PageNumberEnd The PageNumberEnd
     */
    public void setPageNumberEnd(Integer PageNumberEnd) {
        this.PageNumberEnd = PageNumberEnd;
    }

    /**
     * @return The IsLessonCompleted
     */
    public Boolean getIsLessonCompleted() {
        return IsLessonCompleted;
    }

    /**
     * @param IsLessonCompleted The IsLessonCompleted
     */
    public void setIsLessonCompleted(Boolean IsLessonCompleted) {
        this.IsLessonCompleted = IsLessonCompleted;
    }

    /**
     * @return The LessonLongDescription
     */
    public String getLessonLongDescription() {
        return LessonLongDescription;
    }

    /**
     * @param LessonLongDescription The LessonLongDescription
     */
    public void setLessonLongDescription(String LessonLongDescription) {
        this.LessonLongDescription = LessonLongDescription;
    }

    /**
     * @return The SubjectId
     */
    public int getSubjectId() {
        return SubjectId;
    }

    /**
     * @param SubjectId The SubjectId
     */
    public void setSubjectId(int SubjectId) {
        this.SubjectId = SubjectId;
    }

    /**
     * @return The VolumeTitle
     */
    public String getVolumeTitle() {
        return VolumeTitle;
    }

    /**
     * @param VolumeTitle The VolumeTitle
     */
    public void setVolumeTitle(String VolumeTitle) {
        this.VolumeTitle = VolumeTitle;
    }

    /**
     * @return The ContentSearchResults
     */
    public List<ContentSearchResult> getContentSearchResults() {
        return ContentSearchResults;
    }

    /**
     * @param ContentSearchResults The ContentSearchResults
     */
    public void setContentSearchResults(List<ContentSearchResult> ContentSearchResults) {
        // Keeps the caller's list itself, so later changes the caller makes to that list show
        // through getContentSearchResults.
        this.ContentSearchResults = ContentSearchResults;
    }

    public ArrayList<Contents> getContents() {
        return contents;
    }

    public void setContents(ArrayList<Contents> contents) {
        // Shares the list the same way; a null argument leaves getContents returning null.
        this.contents = contents;
    }

    public int getLessonPriority() {
        return lessonPriority;
    }

    public void setLessonPriority(int lessonPriority) {
        this.lessonPriority = lessonPriority;
    }

    public int getTopicPriority() {
        return topicPriority;
    }

    public void setTopicPriority(int topicPriority) {
        this.topicPriority = topicPriority;
    }

    public int getModulePriority() {
        return modulePriority;
    }

    public void setModulePriority(int modulePriority) {
        this.modulePriority = modulePriority;
    }

    public int getSubjectPriority() {
        return subjectPriority;
    }

    public void setSubjectPriority(int subjectPriority) {
        this.subjectPriority = subjectPriority;
    }
}
