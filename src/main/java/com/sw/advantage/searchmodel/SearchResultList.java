/*
 * Carries one record of lesson fields: ids, descriptions, a rank, a page range, a completion flag,
 * a list of ContentSearchResult entries and a ChangeTracker. StartSearch holds a list of these.
 * Every member is a plain getter or setter, so nothing here is checked or derived. Unlike
 * SearchResultTest, it does not implement Serializable, its id field has no dollar sign, and its
 * content list is named contentSearchResult in the singular.
 */
package com.sw.advantage.searchmodel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultList {

    private String id;

    private Integer LessonId;

    private String LessonDescription;

    private Integer ModuleId;

    private String ModuleDescription;

    private String SubjectDescription;

    private Integer LessonRank;

    /**
     * PageNumberStart and PageNumberEnd are separate boxed values; nothing here checks that either
     * is set or that start is at most end.
     */
    private Integer PageNumberStart;

    private Integer PageNumberEnd;

    /**
     * Primitive boolean, so it reads false until set, while the boxed fields beside it read null.
     */
    private boolean IsLessonCompleted;

    private String LessonLongDescription;

    /**
     * Primitive int defaulting to 0, so an unset subject cannot be told apart from subject 0.
     */
    private int SubjectId;

    private String VolumeTitle;

    /**
     * Starts as an empty list rather than null, but setContentSearchResult can still replace it
     * with null.
     */
    private List<ContentSearchResult> contentSearchResult = new ArrayList<ContentSearchResult>();

    private ChangeTracker changeTracker;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getLessonId() {
        return LessonId;
    }

    public void setLessonId(Integer lessonId) {
        LessonId = lessonId;
    }

    public String getLessonDescription() {
        return LessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        LessonDescription = lessonDescription;
    }

    public Integer getModuleId() {
        return ModuleId;
    }

    public void setModuleId(Integer moduleId) {
        ModuleId = moduleId;
    }

    public String getModuleDescription() {
        return ModuleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        ModuleDescription = moduleDescription;
    }

    public String getSubjectDescription() {
        return SubjectDescription;
    }

    public void setSubjectDescription(String subjectDescription) {
        SubjectDescription = subjectDescription;
    }

    public Integer getLessonRank() {
        return LessonRank;
    }

    public void setLessonRank(Integer lessonRank) {
        LessonRank = lessonRank;
    }

    public Integer getPageNumberStart() {
        return PageNumberStart;
    }

    public void setPageNumberStart(Integer pageNumberStart) {
        PageNumberStart = pageNumberStart;
    }

    public Integer getPageNumberEnd() {
        return PageNumberEnd;
    }

    public void setPageNumberEnd(Integer pageNumberEnd) {
        PageNumberEnd = pageNumberEnd;
    }

    public boolean isIsLessonCompleted() {
        return IsLessonCompleted;
    }

    public void setIsLessonCompleted(boolean isLessonCompleted) {
        IsLessonCompleted = isLessonCompleted;
    }

    public String getLessonLongDescription() {
        return LessonLongDescription;
    }

    public void setLessonLongDescription(String lessonLongDescription) {
        LessonLongDescription = lessonLongDescription;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int subjectId) {
        SubjectId = subjectId;
    }

    public String getVolumeTitle() {
        return VolumeTitle;
    }

    public void setVolumeTitle(String volumeTitle) {
        VolumeTitle = volumeTitle;
    }

    public List<ContentSearchResult> getContentSearchResult() {
        // Returns the live list, so adding to it changes this object.
        return contentSearchResult;
    }

    public void setContentSearchResult(List<ContentSearchResult> contentSearchResult) {
        this.contentSearchResult = contentSearchResult;
    }

    public ChangeTracker getChangeTracker() {
        return changeTracker;
    }

    public void setChangeTracker(ChangeTracker changeTracker) {
        this.changeTracker = changeTracker;
    }
}
