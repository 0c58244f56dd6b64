/*
 * Login reply mapped by Gson, holding a message, a return code and a list of users.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse{

	@SerializedName("message")
	private String message;

	private ArrayList<User> users;

	/**
	 * Starts at -1 and keeps that value when the reply has no ReturnCode key.
	 */
	@SerializedName("ReturnCode")
	private int return_code = -1;

	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}

	public int getReturn_code() {
		return return_code;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Returns an empty string instead of null.
	 */
	public String getMessage() {
		return message != null ? message : "";
	}

	

	public void setUsers(ArrayList<User> users) {
		this.users = users;
	}

	public ArrayList<User> getUsers() {
		return users;
	}
}
