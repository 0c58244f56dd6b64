package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Links content to a lesson. There are three separate ids, and they must not be mixed up.
 */
public class LessonContents implements Serializable {

	private static final long serialVersionUID = 3312916091006100561L;

	/**
	 * The "Id" key maps to lessonContentId, which is the link's own id and not the content's or
	 * the lesson's.
	 */
	@SerializedName("Id")
	private int lessonContentId;

	@SerializedName("ContentId")
	private int contentId;

	@SerializedName("LessonId")
	private int lessonId;

	/**
	 * Missing keys leave ints at 0.
	 */
	@SerializedName("ListPriority")
	private int listPriority;

	/**
	 * @return the lessonContentId
	 */
	public int getLessonContentId() {
		return lessonContentId;
	}

	/**
	 * @param lessonContentId the lessonContentId to set
	 */
	public void setLessonContentId(int lessonContentId) {
		this.lessonContentId = lessonContentId;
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

}
