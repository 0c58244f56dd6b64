/*
 * Serializable holder, mapped by Gson, for sync data: a ContentData object and a list of strings.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoSyncResponse implements Serializable {

    private static final long serialVersionUID = -2004370014079919853L;

    @SerializedName("ContentData")
	private ContentData data;

	/**
	 * The list comes from the FileManifest key and is null when that key is absent.
	 */
	@SerializedName("FileManifest")
	private ArrayList<String> urlString;

	public ContentData getData() {
		return data;
	}

	public void setData(ContentData data) {
		this.data = data;
	}

	public ArrayList<String> getUrlString() {
		return urlString;
	}

	public void setUrlString(ArrayList<String> urlString) {
		this.urlString = urlString;
	}

}
