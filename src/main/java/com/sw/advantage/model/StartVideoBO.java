/*
 * Plain holder: the list and its bounds are set separately through setters, and nothing checks
 * them against each other.
 */
package com.sw.advantage.model;

import java.util.ArrayList;

/**
 * The unsent VideosStarted rows of a profile, with the lowest and highest row id among them (-1 when none),
 * so that only the rows that were sent are deleted after a successful save.
 */
public class StartVideoBO {

	private int min;
	private int max;
	/**
	 * Null until setStartVideoList is called.
	 */
	private ArrayList<VideosStarted> startVideoList;

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public ArrayList<VideosStarted> getStartVideoList() {
		return startVideoList;
	}

	public void setStartVideoList(ArrayList<VideosStarted> startVideoList) {
		this.startVideoList = startVideoList;
	}
}
