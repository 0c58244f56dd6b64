/*
 * Serializable profile entry that Gson fills from keys such as firstName, ProfileId, StarCount,
 * curriculumCode, LessonCompletions and Coins. Three local flags (selected, image downloaded,
 * parent) carry no annotation. The constructors set the name and id together with one or two of
 * the flags. getUserName is the only accessor with logic.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

	private static final long serialVersionUID = 1766196345791471132L;
	@SerializedName("firstName")
	private String name;
	/**
	 * The JSON ProfileId value lands in userId, which getUserId and setUserId expose.
	 */
	@SerializedName("ProfileId")
	private int userId;
	@SerializedName("StarCount")
	private int starCount;
	/**
	 * Local flags that default to false. They have no SerializedName, so any JSON mapping uses
	 * these field names as they stand.
	 */
	private boolean isSelected = false;
	private boolean isImageDownloaded = false;
	private boolean isParent = false;
	@SerializedName("curriculumCode")
	private int educationLevel;
	@SerializedName("curriculumDescription")
	private String curriculumDescription;
	@SerializedName("LessonCompletions")
	private ArrayList<LessonCompletions> lessonCompletions;

	/**
	 * Coin list read from the Coins key and exposed through getArrayList and setArrayList.
	 */
	@SerializedName("Coins")
	private ArrayList<Coins> arrayList;


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurriculumDescription() {
		return curriculumDescription;
	}

	public void setCurriculumDescription(String curriculumDescription) {
		this.curriculumDescription = curriculumDescription;
	}

	public ArrayList<LessonCompletions> getLessonCompletions() {
		return lessonCompletions;
	}

	public void setLessonCompletions(ArrayList<LessonCompletions> lessonCompletions) {
		this.lessonCompletions = lessonCompletions;
	}

	public int getEducationLevel() {
		return educationLevel;
	}

	public void setEducationLevel(int educationLevel) {
		this.educationLevel = educationLevel;
	}

	public int getStarCount() {
		return starCount;
	}

	public  ArrayList<Coins> getArrayList() {
		return arrayList;
	}

	public  void  setArrayList (ArrayList<Coins> arrayList) {
		this.arrayList = arrayList;
	}

	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}

	/**
	 * A no-arg constructor lets Gson create instances with the field initialisers applied, so the
	 * three flags start false.
	 */
	public User() {

	}

	public User(final String name, final int userId, final boolean isSelect) {
		this.name = name;
		this.userId = userId;
		this.isSelected = isSelect;

	}

	public User(final String name, final int userId, final boolean isImageDownloaded, final boolean isParent) {
		this.name = name;
		this.userId = userId;
		this.isImageDownloaded = isImageDownloaded;
		this.isParent = isParent;
	}

	public void setUserId(final int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * Writes the same name field as setName, so both setters and both name getters share one
	 * value.
	 */
	public void setUserName(final String userName) {
		name = userName;
	}

	/**
	 * Maps a null name to the empty string and otherwise returns name. The second test compares
	 * references, but an empty name still gives an empty result on either path.
	 */
	public String getUserName() {
		String userName = "";
		if (name != null && name != "") {
			userName = name;
		}

		return userName;
	}

	public void setSelected(final boolean selected) {
		isSelected = selected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isImageDownloaded() {
		return isImageDownloaded;
	}

	public void setImageDownloaded(boolean imageDownloaded) {
		isImageDownloaded = imageDownloaded;
	}

	public boolean isParent() {
		return isParent;
	}

	public void setParent(boolean parent) {
		isParent = parent;
	}
}
