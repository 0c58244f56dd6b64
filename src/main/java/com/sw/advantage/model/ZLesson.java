/*
 * Holds one lesson's details, its age range and its concept and standard category lists, all
 * through plain getters and setters. Only the lesson image is changed on the way in.
 * setZLessonImage stores the bare name already joined to a Lesson Image prefix, chosen by
 * Settings.isGoogleVersion() at the time of the call.
 */
package com.sw.advantage.model;

import com.sw.advantage.common.Utils;
import com.sw.advantage.settings.Settings;

import java.io.File;
import java.util.ArrayList;

public class ZLesson {
	/**
	 * Kept apart from id: each has its own setter, and neither is set from the other.
	 */
	private int ZLesson_Id;
	private String ZTitle;
	private String ZLessonImage;
	private String ZSubSubject;
	private String ZSubject;
	private int minAge;
	private int maxAge;
	private int id;
	public void setId(int id) {
		this.id = id;
	}

	private int ageCategory;

	private static final String uriString_amazon = "assets://Contents" + File.separator + "Lesson Image"+File.separator;

	private static final String uriString_google = "obb://assets" + File.separator + "Contents" + File.separator + "Lesson Image"+File.separator;

	public String getZlessonTitle() {
		return ZlessonTitle;
	}

	public void setZlessonTitle(String zlessonTitle) {
		ZlessonTitle = zlessonTitle;
	}

	/**
	 * Separate from ZTitle, with its own getter and setter.
	 */
	private String ZlessonTitle;
	public int getId() {
		return id;
	}

	public String getMusicFileName() {
		return musicFileName;
	}

	public void setMusicFileName(String musicFileName) {
		this.musicFileName = musicFileName;
	}

	private String musicFileName;


	/**
	 * The setters store the caller's list itself, so later changes to that list show through the
	 * getters.
	 */
	private ArrayList<ZConceptCategory> conceptCategory;

	public ArrayList<ZConceptCategory> getConceptCategory() {
		return conceptCategory;
	}

	public void setConceptCategory(ArrayList<ZConceptCategory> conceptCategory) {
		this.conceptCategory = conceptCategory;
	}

	public ArrayList<ZStandardCategory> getStandardCategory() {
		return standardCategory;
	}

	public void setStandardCategory(ArrayList<ZStandardCategory> standardCategory) {
		this.standardCategory = standardCategory;
	}

	private ArrayList<ZStandardCategory> standardCategory;

	public String getZTitle() {
		return ZTitle;
	}
	public void setZTitle(String zTitle) {
		ZTitle = zTitle;
	}
	public String getZLessonImage() {
		return ZLessonImage;
	}
	public void setZLessonImage(String imageName) {
		Utils.getFirstCharacterBigger(ZSubject);
		ZLessonImage = (Settings.isGoogleVersion() ? uriString_google : uriString_amazon) + imageName;
	}
	public String getZSubSubject() {
		return ZSubSubject;
	}
	public void setZSubSubject(String zSubSubject) {
		ZSubSubject = zSubSubject;
	}
	public String getZSubject() {
		return ZSubject;
	}
	public void setZSubject(String zSubject) {
		ZSubject = zSubject;
	}
	public int getMinAge() {
		return minAge;
	}
	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}
	public int getMaxAge() {
		return maxAge;
	}
	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}
	public int getAgeCategory() {
		return ageCategory;
	}
	public void setAgeCategory(int ageCategory) {
		this.ageCategory = ageCategory;
	}
	public int getZLesson_Id() {
		return ZLesson_Id;
	}
	public void setZLesson_Id(int zLesson_Id) {
		this.ZLesson_Id = zLesson_Id;
	}

	public int flipper;
}
