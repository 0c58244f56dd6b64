package com.sw.advantage.model;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so the JVM derives one from the class shape. Adding or removing
 * members breaks reading instances serialized before the change.
 */
public class ContentSearchResults implements Serializable{

    /**
     * There is no SerializedName, so Gson would use these field names as JSON keys. Unset ints
     * stay 0 and unset strings stay null.
     */
    private int contentSearchResultsId ;
    private int contentId ;
    private String title ;
    private int typeCode ;
    private int mediaTypeCode;
    private int statusCode;
    private int lessonId ;
    /**
     * Zero means the page was never set, not page zero.
     */
    private int pageNumber;
    private int rank ;
    private int resourceFileId ;
    private String linkUrl ;
    private String resourceFileDescriptor;
    private String resourceFileExtension ;
    private String contentDescription;
    /**
     * @return the contentSearchResultsId
     */
    public int getContentSearchResultsId() {
        return contentSearchResultsId;
    }
    /**
     * @param contentSearchResultsId the contentSearchResultsId to set
     */
    public void setContentSearchResultsId(int contentSearchResultsId) {
        this.contentSearchResultsId = contentSearchResultsId;
    }
    /**
     * @return the contentId
     */
    public int getContentId() {
        return contentId;
    }
    /**
     * @param contentId the contentId to set
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @return the typeCode
     */
    public int getTypeCode() {
        return typeCode;
    }
    /**
     * @param typeCode the typeCode to set
     */
    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
    /**
     * @return the mediaTypeCode
     */
    public int getMediaTypeCode() {
        return mediaTypeCode;
    }
    /**
     * @param mediaTypeCode the mediaTypeCode to set
     */
    public void setMediaTypeCode(int mediaTypeCode) {
        this.mediaTypeCode = mediaTypeCode;
    }
    /**
     * @return the statusCode
     */
    public int getStatusCode() {
        return statusCode;
    }
    /**
     * @param statusCode the statusCode to set
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    /**
     * @return the lessonId
     */
    public int getLessonId() {
        return lessonId;
    }
    /**
     * @param lessonId the lessonId to set
     */
    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
    /**
     * @return the pageNumber
     */
    public int getPageNumber() {
        return pageNumber;
    }
    /**
     * @param pageNumber the pageNumber to set
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }
    /**
     * @param rank the rank to set
     */
    public void setRank(int rank) {
        this.rank = rank;
    }
    /**
     * @return the resourceFileId
     */
    public int getResourceFileId() {
        return resourceFileId;
    }
    /**
     * @param resourceFileId the resourceFileId to set
     */
    public void setResourceFileId(int resourceFileId) {
        this.resourceFileId = resourceFileId;
    }
    /**
     * @return the linkUrl
     */
    public String getLinkUrl() {
        return linkUrl;
    }
    /**
     * @param linkUrl the linkUrl to set
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    /**
     * @return the resourceFileDescriptor
     */
    public String getResourceFileDescriptor() {
        return resourceFileDescriptor;
    }
    /**
     * @param resourceFileDescriptor the resourceFileDescriptor to set
     */
    public void setResourceFileDescriptor(String resourceFileDescriptor) {
        this.resourceFileDescriptor = resourceFileDescriptor;
    }
    /**
     * @return the resourceFileExtension
     */
    public String getResourceFileExtension() {
        return resourceFileExtension;
    }
    /**
     * @param resourceFileExtension the resourceFileExtension to set
     */
    public void setResourceFileExtension(String resourceFileExtension) {
        this.resourceFileExtension = resourceFileExtension;
    }
    /**
     * @return the contentDescription
     */
    public String getContentDescription() {
        return contentDescription;
    }
    /**
     * @param contentDescription the contentDescription to set
     */
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

}
