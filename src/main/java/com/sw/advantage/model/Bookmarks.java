package com.sw.advantage.model;

import java.io.Serializable;

/**
 * There is no SerializedName, so Gson would read the array from the "bookmarks" key.
 */
public class Bookmarks implements Serializable {

	private static final long serialVersionUID = 3124072578313890121L;

	private BookmarkResponse [] bookmarks;

	/**
	 * @return the bookmarks
	 */
	public BookmarkResponse[] getBookmarks() {
		return bookmarks;
	}

	/**
	 * @param bookmarks the bookmarks to set
	 */
	public void setBookmarks(BookmarkResponse[] bookmarks) {
		this.bookmarks = bookmarks;
	}
}
