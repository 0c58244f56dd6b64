/*
 * Record of one finished video view: content, lesson and subject ids, a creation string, a
 * creditable-watch flag, the video length and the seconds viewed. Every field is a wrapper type,
 * so each stays null until set. SaveProgressModel holds a list of these.
 */
package com.sw.advantage.model;

public class VideosFinished {
	private Integer ContentId;
	private String Created;
	/**
	 * A Boolean object rather than a boolean, so unset is distinct from false. Unboxing a null
	 * result from the getter throws NullPointerException.
	 */
	private Boolean IsCreditableWatch;
	private Integer LessonId;
	private Integer SubjectId;
	private Integer VideoLength;
	private Integer ViewedSeconds;

	public String getCreated() {
		return Created;
	}

	public void setCreated(String created) {
		this.Created = created;
	}

	public Integer getContentId() {
		return ContentId;
	}

	public void setContentId(Integer contentId) {
		this.ContentId = contentId;
	}

	public Boolean getIsCreditableWatch() {
		return IsCreditableWatch;
	}

	public void setIsCreditableWatch(Boolean isCreditableWatch) {
		this.IsCreditableWatch = isCreditableWatch;
	}

	public Integer getLessonId() {
		return LessonId;
	}

	public void setLessonId(Integer lessonId) {
		this.LessonId = lessonId;
	}

	public Integer getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(Integer subjectId) {
		this.SubjectId = subjectId;
	}

	public Integer getVideoLength() {
		return VideoLength;
	}

	public void setVideoLength(Integer videoLength) {
		this.VideoLength = videoLength;
	}

	public Integer getViewedSeconds() {
		return ViewedSeconds;
	}

	public void setViewedSeconds(Integer viewedSeconds) {
		this.ViewedSeconds = viewedSeconds;
	}

}
