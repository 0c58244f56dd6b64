package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills fields from the named keys. Missing ints stay 0 and missing strings stay null.
 */
public class Lessons implements Serializable {

	private static final long serialVersionUID = -1949516658854671648L;



	/**
	 * These constants are the JSON keys themselves, so changing a value changes which key Gson
	 * reads.
	 */
	private static final String DESCRIPTION = "Description";
	@SerializedName(DESCRIPTION)
	private String description;

	private static final String LONG_DESCRIPTION = "LongDescription";
	@SerializedName(LONG_DESCRIPTION)
	private String longDescription;

	/**
	 * Public, so other code may use the same key string; renaming it affects those users too.
	 */
	public static final String LESSON_AUDIO_WAV = "LessonAudioWav";
	@SerializedName(LESSON_AUDIO_WAV)
	private String audioWav;

	public static final String LESSON_THUMBNAIL = "LessonThumbnail";
	@SerializedName(LESSON_THUMBNAIL)
	private String thumbnail;

	private static final String MODULE_ID = "ModuleId";
	@SerializedName(MODULE_ID)
	private int moduleId;

	private static final String TOPIC_ID = "TopicId";
	@SerializedName(TOPIC_ID)
	private int topicId;

	public static final String AGE_CATEGORY = "AgeCategory";
	@SerializedName(AGE_CATEGORY)
	private String ageCategory;

	@SerializedName("LessonId")
	private int lessonId;

	@SerializedName("LessonTitle")
	private String lessonTitle;

	@SerializedName("ListPriority")
	private int listPriority;

	@SerializedName("ModuleTitle")
	private String moduleTitle;

	@SerializedName("SubjectTitle")
	private String subjectTitle;

	/**
	 * Start and end are stored as given. Nothing checks that start is not after end.
	 */
	private static final String PAGE_NUMBER_START = "PageNumberStart";
	@SerializedName(PAGE_NUMBER_START)
	private int pageNumberStart;

	private static final String PAGE_NUMBER_END = "PageNumberEnd";
	@SerializedName(PAGE_NUMBER_END)
	private int pageNumberEnd;

	private static final String VOLUME_TITLE = "VolumeTitle";
	@SerializedName(VOLUME_TITLE)
	private String volumeTitle;

	/**
	 * Has no SerializedName, so Gson maps it from a "completed" key if present; otherwise it is
	 * set in code and defaults to 0.
	 */
	private int completed;


	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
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

	public String getVolumeTitle() {
		return volumeTitle;
	}

	public void setVolumeTitle(String volumeTitle) {
		this.volumeTitle = volumeTitle;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the longDescription
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * @param longDescription the longDescription to set
	 */
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	/**
	 * @return the audioWav
	 */
	public String getAudioWav() {
		return audioWav;
	}

	/**
	 * @param audioWav the audioWav to set
	 */
	public void setAudioWav(String audioWav) {
		this.audioWav = audioWav;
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
	 * @return the moduleId
	 */
	public int getModuleId() {
		return moduleId;
	}

	/**
	 * @param moduleId the moduleId to set
	 */
	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * @return the topicId
	 */
	public int getTopicId() {
		return topicId;
	}

	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	/**
	 * @return the ageCategory
	 */
	public String getAgeCategory() {
		return ageCategory;
	}

	/**
	 * @param ageCategory the ageCategory to set
	 */
	public void setAgeCategory(String ageCategory) {
		this.ageCategory = ageCategory;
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

}
