package com.sw.advantage.searchmodel;

import java.io.Serializable;

/**
 * A plain Serializable holder with no checks. The nested LessonSearchResult must stay
 * Serializable, or serializing this object throws.
 */
public class ContentSearchResult implements Serializable {

    private String $id;
    /**
     * The Integer fields are boxed, so each is null until set. Comparing with == or unboxing to
     * int without a null check can throw or mislead.
     */
    private Integer ContentId;
    private String Title;
    private Integer TypeCode;
    private Integer MediaTypeCode;
    private Integer StatusCode;
    private Integer LessonId;
    private Integer PageNumber;
    private Integer Rank;
    private Integer ResourceFileId;
    /**
     * Typed as Object, so any value can be stored here. Callers must check the runtime type before
     * casting.
     */
    private Object LinkUrl;
    private String ResourceFileDescriptor;
    private String ResourceFileExtension;
    private String ContentDescription;
    /**
     * The field name matches its type; in expressions here the name means the field. This object
     * holds only a $ref string, not the lesson's data.
     */
    private LessonSearchResult LessonSearchResult;

    /**
     * A primitive, so it is false until set, unlike the boxed fields above, which start as null.
     */
    private boolean isCompleted;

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
     * @return The ContentId
     */
    public Integer getContentId() {
        return ContentId;
    }

    /**
     * @param ContentId The ContentId
     */
    public void setContentId(Integer ContentId) {
        this.ContentId = ContentId;
    }

    /**
     * @return The Title
     */
    public String getTitle() {
        return Title;
    }

    /**
     * @param Title The Title
     */
    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * @return The TypeCode
     */
    public Integer getTypeCode() {
        return TypeCode;
    }

    /**
     * @param TypeCode The TypeCode
     */
    public void setTypeCode(Integer TypeCode) {
        this.TypeCode = TypeCode;
    }

    /**
     * @return The MediaTypeCode
     */
    public Integer getMediaTypeCode() {
        return MediaTypeCode;
    }

    /**
     * @param MediaTypeCode The MediaTypeCode
     */
    public void setMediaTypeCode(Integer MediaTypeCode) {
        this.MediaTypeCode = MediaTypeCode;
    }

    /**
     * @return The StatusCode
     */
    public Integer getStatusCode() {
        return StatusCode;
    }

    /**
     * @param StatusCode The StatusCode
     */
    public void setStatusCode(Integer StatusCode) {
        this.StatusCode = StatusCode;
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
        this.LessonId = LessonId;
    }

    /**
     * @return The PageNumber
     */
    public Integer getPageNumber() {
        return PageNumber;
    }

    /**
     * @param PageNumber The PageNumber
     */
    public void setPageNumber(Integer PageNumber) {
        this.PageNumber = PageNumber;
    }

    /**
     * @return The Rank
     */
    public Integer getRank() {
        return Rank;
    }

    /**
     * @param Rank The Rank
     */
    public void setRank(Integer Rank) {
        this.Rank = Rank;
    }

    /**
     * @return The ResourceFileId
     */
    public Integer getResourceFileId() {
        return ResourceFileId;
    }

    /**
     * @param ResourceFileId The ResourceFileId
     */
    public void setResourceFileId(Integer ResourceFileId) {
        this.ResourceFileId = ResourceFileId;
    }

    /**
     * @return The LinkUrl
     */
    public Object getLinkUrl() {
        return LinkUrl;
    }

    /**
     * @param LinkUrl The LinkUrl
     */
    public void setLinkUrl(Object LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    /**
     * @return The ResourceFileDescriptor
     */
    public String getResourceFileDescriptor() {
        return ResourceFileDescriptor;
    }

    /**
     * @param ResourceFileDescriptor The ResourceFileDescriptor
     */
    public void setResourceFileDescriptor(String ResourceFileDescriptor) {
        this.ResourceFileDescriptor = ResourceFileDescriptor;
    }

    /**
     * @return The ResourceFileExtension
     */
    public String getResourceFileExtension() {
        return ResourceFileExtension;
    }

    /**
     * @param ResourceFileExtension The ResourceFileExtension
     */
    public void setResourceFileExtension(String ResourceFileExtension) {
        this.ResourceFileExtension = ResourceFileExtension;
    }

    /**
     * @return The ContentDescription
     */
    public String getContentDescription() {
        return ContentDescription;
    }

    /**
     * @param ContentDescription The ContentDescription
     */
    public void setContentDescription(String ContentDescription) {
        this.ContentDescription = ContentDescription;
    }

    /**
     * @return The LessonSearchResult
     */
    public LessonSearchResult getLessonSearchResult() {
        return LessonSearchResult;
    }

    /**
     * @param LessonSearchResult The LessonSearchResult
     */
    public void setLessonSearchResult(LessonSearchResult LessonSearchResult) {
        this.LessonSearchResult = LessonSearchResult;
    }

    /**
     * Under JavaBeans naming, isCompleted and setCompleted form the property "completed", not
     * "isCompleted". Tools that map by property name see it that way.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }
}
