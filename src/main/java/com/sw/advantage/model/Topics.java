package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model. Annotated fields read the capitalised keys. subName has no annotation and so uses
 * the key "subName".
 */
public class Topics implements Serializable {

	/**
	 * Fixed so Java-serialized instances stay readable across class changes.
	 */
	private static final long serialVersionUID = -5111908937877398989L;
	@SerializedName("TopicId")
	private int topicId;
	@SerializedName("SubjectId")
	private int subjectId;
	@SerializedName("TopicDescription")
	private String topicDescription;
	/**
	 * No server key is declared. The value is whatever the key "subName" or setSubName supplies.
	 */
	private String subName;
	@SerializedName("TopicLongDescription")
	private String topicLongDescription;
	/**
	 * An int, so Gson accepts a number or a numeric string such as "3". Any other text fails the
	 * parse.
	 */
	@SerializedName("ListPriority")
	private int priority;

	/**
	 * @return the subName
	 */
	public String getSubName() {
		return subName;
	}

	/**
	 * @param subName the subName to set
	 */
	public void setSubName(String subName) {
		this.subName = subName;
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
	 * @return the subjectId
	 */
	public int getSubjectId() {
		return subjectId;
	}

	/**
	 * @param subjectId the subjectId to set
	 */
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	/**
	 * @return the topicDescription
	 */
	public String getTopicDescription() {
		return topicDescription;
	}

	/**
	 * @param topicDescription the topicDescription to set
	 */
	public void setTopicDescription(String topicDescription) {
		this.topicDescription = topicDescription;
	}

	/**
	 * @return the topicLongDescription
	 */
	public String getTopicLongDescription() {
		return topicLongDescription;
	}

	/**
	 * @param topicLongDescription the topicLongDescription to set
	 */
	public void setTopicLongDescription(String topicLongDescription) {
		this.topicLongDescription = topicLongDescription;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

}
