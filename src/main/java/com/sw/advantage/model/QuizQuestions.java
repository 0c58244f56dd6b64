/*
 * Holds only the four option texts from the "Option1" to "Option4" keys; there are no setters, so
 * the values come from Gson.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a quiz question's four answer options; a missing option stays null.
 */
public class QuizQuestions {

	@SerializedName("Option1")
	private String option1;
	@SerializedName("Option2")
	private String option2;
	@SerializedName("Option3")
	private String option3;
	@SerializedName("Option4")
	private String option4;

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public String getOption4() {
		return option4;
	}
}
