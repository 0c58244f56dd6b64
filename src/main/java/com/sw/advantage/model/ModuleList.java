/*
 * Wraps the list so it fits in one intent extra; its elements must be Serializable too, which
 * Modules is.
 */
package com.sw.advantage.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a topic's modules to TopicModuleActivity in an intent.
 */
public class ModuleList implements Serializable {

	private static final long serialVersionUID = 2418795003316958254L;
	private List<Modules> moduleList;

	public List<Modules> getModuleList() {
		return moduleList;
	}

	public void setModuleList(List<Modules> moduleList) {
		this.moduleList = moduleList;
	}
}
