package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Printables implements Serializable {

	/**
	 * Keep this value fixed so instances serialized before a class change can still be read back.
	 */
	private static final long serialVersionUID = 8674845803843531462L;
	@SerializedName("contentId")
	private int contentId;
	@SerializedName("contentTitle")
	private String contentTitle;
	/**
	 * The underscore is part of the JSON key and of the accessor names.
	 */
	@SerializedName("fileName_PNG")
	private String fileName_PNG;
	@SerializedName("fileName_PDF")
	private String fileName_PDF;
	@SerializedName("lessonTitle")
	private String lessonTitle;
	@SerializedName("subType")
	private String subType;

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
	 * @return the fileName_PNG
	 */
	public String getFileName_PNG() {
		return fileName_PNG;
	}

	/**
	 * @param fileName_PNG the fileName_PNG to set
	 */
	public void setFileName_PNG(String fileName_PNG) {
		this.fileName_PNG = fileName_PNG;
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

	public String getFileName_PDF() { return fileName_PDF; }

	public void setFileName_PDF(String fileName_PDF) { this.fileName_PDF = fileName_PDF; }

}
