/*
 * Holds one drag-and-drop answer option: its order, its image name and whether it has been placed.
 * The Answers path prefix is chosen on each getzOption call from Settings.isGoogleVersion(), not
 * fixed at construction.
 */
package com.sw.advantage.model;

import com.sw.advantage.settings.Settings;

import java.io.File;

public class ZDragDropOptions {
	private int zOrder;
	private String zOption;
	private boolean isPlaced;

	public boolean isPlaced() {
		return isPlaced;
	}

	public void setPlaced(boolean isPlaced) {
		this.isPlaced = isPlaced;
	}

	public ZDragDropOptions(int zOrder, String zOption) {
		this.zOrder = zOrder;
		this.zOption = zOption;
	}

	private static final String uri_dragQuestionString_amazon = "assets://Contents"+File.separator+"DragDrop"+File.separator+"Answers"+File.separator;
	private static final String uri_dragQuestionString_google = "obb://assets"+File.separator+"Contents"+File.separator+"DragDrop"+File.separator+"Answers"+File.separator;

	public int getzOrder() {
		return zOrder;
	}
	public void setzOrder(int zOrder) {
		this.zOrder = zOrder;
	}
	/**
	 * Null or empty names are returned as they are. Any other name, for example "x.png", becomes
	 * the Answers folder prefix followed by "x.png".
	 */
	public String getzOption() {
		if(zOption!=null&& !zOption.equalsIgnoreCase("")) {
			String uri_dragQuestionString ;
				uri_dragQuestionString=Settings.isGoogleVersion()?uri_dragQuestionString_google:uri_dragQuestionString_amazon;

			return uri_dragQuestionString + zOption;
		}
		return zOption;
	}
	public void setzOption(String zOption) {
		this.zOption = zOption;
	}
}
