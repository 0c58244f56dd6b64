/*
 * Wraps the list so it fits in one intent extra; its elements must be Serializable too.
 */
package com.sw.advantage.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a subject's topics to TopicModuleActivity in an intent.
 */
public class TopicList implements Serializable {

	private static final long serialVersionUID = -6950391416937441625L;
	private List<Topics> topicList;

	public List<Topics> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<Topics> topicList) {
		this.topicList = topicList;
	}
}
