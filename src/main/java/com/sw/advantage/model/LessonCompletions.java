/*
 * Read from the "LessonId" and "BestScore" keys; a missing key leaves 0. Serializable so it can go
 * into an Intent or Bundle extra.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A lesson a profile has completed, with its best score (stars).
 */
public class LessonCompletions implements Serializable {

	private static final long serialVersionUID = 8075032954331541271L;
	@SerializedName("LessonId")
	private int lessonId;
	@SerializedName("BestScore")
	private int bestScore;

	public int getLessonId() {
		return lessonId;
	}

	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}

	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}
}
