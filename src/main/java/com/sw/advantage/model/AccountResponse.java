/*
 * Serializable holder, mapped by Gson, that pairs an account's numeric id with the list of
 * profiles read from the Profiles key.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountResponse implements Serializable {
	private static final long serialVersionUID = -3365544482534145861L;

	@SerializedName("AccountId")
	private long accountId;

	/**
	 * This stays null when the reply has no Profiles key.
	 */
	@SerializedName("Profiles")
	private ArrayList<User> users;


	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setUsers(ArrayList<User> users) {
		this.users = users;
	}

	public ArrayList<User> getUsers() {
		return users;
	}
}
