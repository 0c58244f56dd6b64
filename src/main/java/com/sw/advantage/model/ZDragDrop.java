/*
 * Pairs one ZContent with its list of drag-and-drop options. The constructor stores both, they are
 * returned by reference, and there are no setters.
 */
package com.sw.advantage.model;

import java.util.ArrayList;

public class ZDragDrop {

    public ArrayList<ZDragDropOptions> getDragDropOptions() {
		return dragDropOptions;
	}

	private ArrayList <ZDragDropOptions> dragDropOptions;
    private ZContent content;

    public ZDragDrop(ArrayList<ZDragDropOptions> dragDropOptions, ZContent content) {
        this.dragDropOptions = dragDropOptions;
        this.content = content;
    }

    public ZContent getContent() {
        return content;
    }
}
