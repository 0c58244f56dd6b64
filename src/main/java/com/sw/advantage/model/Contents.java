package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills the annotated fields. Any int whose key is absent stays 0, and any such string stays
 * null.
 */
public class Contents implements Serializable {

	private static final long serialVersionUID = 8490729907808996099L;

	@SerializedName("ContentId")
	private int contentId;

	/**
	 * Nested object from the "Video" key; null when absent.
	 */
	@SerializedName("Video")
	private Videos video;

	@SerializedName("ContentType")
	private String contentType;

	@SerializedName("ContentTitle")
	private String contentTitle;

	@SerializedName("LessonTitle")
	private String lessonTitle;

	@SerializedName("ListPriority")
	private int listPriority;

	@SerializedName("ModuleTitle")
	private String moduleTitle;

	@SerializedName("SubType")
	private String subType;

	@SerializedName("SubjectTitle")
	private String subjectTitle;

	@SerializedName("ContentThumbnail")
	private String thumbnail;

	/**
	 * Read from "ContentExampleNumber"; 0 when the key is absent.
	 */
	@SerializedName("ContentExampleNumber")
	private int example;

	@SerializedName("PageNumber")
	private int pageNumber;

	@SerializedName("VolumeTitle")
	private String volumeTitle;

	@SerializedName("ContentLongDescription")
	private String longDescription;
	
	@SerializedName("ContentShortDescription")
	private String shortDescription;
	
	
	/**
	 * Has no SerializedName, so Gson maps it from a "status" key if one is present; otherwise it
	 * is set in code.
	 */
	private int status;
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	


	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * @return the long description
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * @param description the long description to set
	 */
	public void setLongDescription(String description) {
		this.longDescription = description;
	}

	/**
	 * @return the volumeTitle
	 */
	public String getVolumeTitle() {
		return volumeTitle;
	}

	/**
	 * @param volumeTitle the volumeTitle to set
	 */
	public void setVolumeTitle(String volumeTitle) {
		this.volumeTitle = volumeTitle;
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
	 * @return the example
	 */
	public int getExample() {
		return example;
	}

	/**
	 * @param example the example to set
	 */
	public void setExample(int example) {
		this.example = example;
	}

	/**
	 * @return the thumbnail
	 */
	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * @param thumbnail the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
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
	 * @return the contentTitle
	 */
	public String getContentTitle() {
		return contentTitle;
	}

	/**
	 * @param contentTitle the contentTitle to set
	 */
	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}
	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return contentType;
	}
	/**
	 * @param contentType the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	/**
	 * @return the lessonTitle
	 */
	public String getLessonTitle() {
		return lessonTitle;
	}
	/**
	 * @param lessonTitle the lessonTitle to set
	 */
	public void setLessonTitle(String lessonTitle) {
		this.lessonTitle = lessonTitle;
	}
	/**
	 * @return the listPriority
	 */
	public int getListPriority() {
		return listPriority;
	}
	/**
	 * @param listPriority the listPriority to set
	 */
	public void setListPriority(int listPriority) {
		this.listPriority = listPriority;
	}
	/**
	 * @return the moduleTitle
	 */
	public String getModuleTitle() {
		return moduleTitle;
	}
	/**
	 * @param moduleTitle the moduleTitle to set
	 */
	public void setModuleTitle(String moduleTitle) {
		this.moduleTitle = moduleTitle;
	}
	/**
	 * @return the subType
	 */
	public String getSubType() {
		return subType;
	}
	/**
	 * @param subType the subType to set
	 */
	public void setSubType(String subType) {
		this.subType = subType;
	}
	/**
	 * @return the subjectTitle
	 */
	public String getSubjectTitle() {
		return subjectTitle;
	}
	/**
	 * @param subjectTitle the subjectTitle to set
	 */
	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}
	/**
	 * @return the video
	 */
	public Videos getVideo() {
		return video;
	}
	/**
	 * @param video the video to set
	 */
	public void setVideo(Videos video) {
		this.video = video;
	}



	/**
	 * Returns only the id as text. For example, contentId 42 gives "42", so two items with the
	 * same id print alike.
	 */
	@Override
	public String toString() {
		return contentId + "";
	}
}
