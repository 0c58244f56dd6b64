/*
 * Mutable container for one profile's progress under a site code: earned coins plus lists of
 * started and finished videos. Each list starts empty rather than null.
 */
package com.sw.advantage.model;

import java.util.ArrayList;
import java.util.List;

public class SaveProgressModel {
	private int SiteCode;
	private int ProfileId;
	/**
	 * The getters return these live lists, so a caller can add entries without a null check. The
	 * setters replace the reference, and passing null brings null back.
	 */
	private List<Coins> EarnedCoins = new ArrayList<>();
	private List<VideosFinished> VideosFinished = new ArrayList<>();
	private List<VideosStarted> VideosStarted = new ArrayList<>();

	public int getSiteCode() {
		return SiteCode;
	}

	public void setSiteCode(int siteCode) {
		this.SiteCode = siteCode;
	}

	public int getProfileId() {
		return ProfileId;
	}

	public void setProfileId(int profileId) {
		this.ProfileId = profileId;
	}

	public List<Coins> getEarnedCoins() {
		return EarnedCoins;
	}

	public void setEarnedCoins(List<Coins> earnedCoins) {
		this.EarnedCoins = earnedCoins;
	}

	public List<VideosFinished> getVideosFinished() {
		return VideosFinished;
	}

	public void setVideosFinished(List<VideosFinished> videosFinished) {
		VideosFinished = videosFinished;
	}

	public List<VideosStarted> getVideosStarted() {
		return VideosStarted;
	}

	public void setVideosStarted(List<VideosStarted> videosStarted) {
		VideosStarted = videosStarted;
	}

}
