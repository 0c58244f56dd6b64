/*
 * Plain holder with a setter for each field; nothing is validated, so emailID may hold any text or
 * null.
 */
package com.sw.advantage.model;

/**
 * A stored e-mail address with its name and row id.
 */
public class Zemail {

	private int id;
	private String emailID;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
