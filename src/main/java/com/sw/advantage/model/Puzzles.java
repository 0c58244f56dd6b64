package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one puzzle entry. The annotated strings are the case-sensitive JSON keys.
 */
public class Puzzles implements Serializable {

	/**
	 * Fixed so Java-serialized instances stay readable across class changes.
	 */
	private static final long serialVersionUID = 7017382776777858055L;
	@SerializedName("contentId")
	private int contentId;
	@SerializedName("contentTitle")
	private String contentTitle;
	@SerializedName("puzzleImage")
	private String puzzleImage;
	@SerializedName("puzzleType")
	private String puzzleType;

	/**
	 * @return the contentId
	 */
	public int getContentId() {
		return contentId;
	}

	/**
	 * @param contentId the contentId to set
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	/**
	 * @return the contentTitle
	 */
	public String getContentTitle() {
		return contentTitle;
	}

	/**
	 * @param contentTitle the contentTitle to set
	 */
	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	/**
	 * @return the puzzleImage
	 */
	public String getPuzzleImage() {
		return puzzleImage;
	}

	/**
	 * @param puzzleImage the puzzleImage to set
	 */
	public void setPuzzleImage(String puzzleImage) {
		this.puzzleImage = puzzleImage;
	}

	/**
	 * @return the puzzleType
	 */
	public String getPuzzleType() {
		return puzzleType;
	}

	/**
	 * @param puzzleType the puzzleType to set
	 */
	public void setPuzzleType(String puzzleType) {
		this.puzzleType = puzzleType;
	}

}
