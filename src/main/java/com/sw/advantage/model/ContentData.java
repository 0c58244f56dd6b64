/*
 * Gson model of one sync section with one list per catalogue table. Each list is filled from the
 * JSON key named in its annotation and stays null when that key is absent.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "ContentData" part of the sync extract: every catalogue table the app keeps.
 */
public class ContentData implements Serializable {

	/**
	 * Fixed so serialized instances stay readable when the class changes compatibly.
	 */
	private static final long serialVersionUID = 3529317206158114563L;
	/**
	 * Gson matches keys case-sensitively, so these capitalised names must match the payload
	 * exactly.
	 */
	@SerializedName("Subjects")
	private ArrayList<Subjects> subjects;
	@SerializedName("Topics")
	private ArrayList<Topics> topics;
	@SerializedName("Modules")
	private ArrayList<Modules> modules;
	@SerializedName("Lessons")
	private ArrayList<Lessons> lessons;
	@SerializedName("LessonContents")
	private ArrayList<LessonContents> lessonContents;
	@SerializedName("Contents")
	private ArrayList<Contents> contents;
	@SerializedName("Videos")
	private ArrayList<Videos> videos;

	public ArrayList<Subjects> getSubjects() {
		return subjects;
	}

	public ArrayList<Topics> getTopics() {
		return topics;
	}

	public ArrayList<Modules> getModules() {
		return modules;
	}

	public ArrayList<Lessons> getLessons() {
		return lessons;
	}

	public ArrayList<LessonContents> getLessonContents() {
		return lessonContents;
	}

	public ArrayList<Contents> getContents() {
		return contents;
	}

	public ArrayList<Videos> getVideos() {
		return videos;
	}
}
