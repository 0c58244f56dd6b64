/*
 * Gson model of a module from the sync payload. Most fields come from capitalised keys, while
 * topicId has no annotation and is set from the database.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a module; the topic it is listed under is set from the database.
 */
public class Modules implements Serializable {

	private static final long serialVersionUID = -3163826215377284371L;
	@SerializedName("ModuleId")
	private int moduleId;
	/**
	 * Without an annotation Gson would read it only from a "topicId" key; otherwise it stays 0
	 * until setTopicId.
	 */
	private int topicId;
	@SerializedName("ModuleDescription")
	private String moduleDescription;
	@SerializedName("ModuleLongDescription")
	private String moduleLongDescription;
	/**
	 * Read from "ListPriority" but exposed under the shorter name priority.
	 */
	@SerializedName("ListPriority")
	private int priority;

	public int getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getModuleDescription() {
		return moduleDescription;
	}

	public void setModuleDescription(String moduleDescription) {
		this.moduleDescription = moduleDescription;
	}

	public String getModuleLongDescription() {
		return moduleLongDescription;
	}

	public void setModuleLongDescription(String moduleLongDescription) {
		this.moduleLongDescription = moduleLongDescription;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
