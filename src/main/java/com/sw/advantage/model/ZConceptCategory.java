/*
 * Title-keyed group of strings. equals and hashCode both use only the title, so hash-based sets
 * and maps treat two categories with one title as the same entry whatever their lists.
 */
package com.sw.advantage.model;

import java.util.ArrayList;

/**
 * A lesson's category title with the entries grouped under it. Two categories are equal when their
 * titles are, so that DBManager can merge the rows of one title.
 */
public class ZConceptCategory {

	private final String title;
	/**
	 * Null until setList is called.
	 */
	private ArrayList<String> list;

	public ZConceptCategory(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<String> getList() {
		return list;
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	@Override
	public boolean equals(Object o) {
		// A null title equals only another null title.
		return o instanceof ZConceptCategory && (title == null ? ((ZConceptCategory) o).title == null : title.equals(((ZConceptCategory) o).title));
	}

	@Override
	public int hashCode() {
		return title == null ? 0 : title.hashCode();
	}
}
