/*
 * Record of one started video with a content id, a lesson id and a creation string. Its
 * wrapper-typed fields stay null until set, and SaveProgressModel keeps a list of these.
 */
package com.sw.advantage.model;

public class VideosStarted {
	private Integer ContentId;
	private String Created;
	private Integer LessonId;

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

	public Integer getLessonId() {
		return LessonId;
	}

	public void setLessonId(Integer lessonId) {
		this.LessonId = lessonId;
	}

}
