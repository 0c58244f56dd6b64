/*
 * Turns a JSON message into an account id and a list of Profile objects. Each array element is
 * handed to Profile.toObject, and the results stay on this instance for the getters.
 */
package com.sw.advantage.model;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveProgress {

	private int AccountId;
	private List<Profile> Profiles;

	/**
	 * Returns this whether or not parsing worked. A null message leaves every field untouched. A
	 * parse exception is printed and swallowed, so AccountId may already be set while Profiles
	 * keeps its earlier value.
	 */
	public SaveProgress toObject(String message) {
		if (message != null) {
			try {
				JSONObject jsonObject = new JSONObject(message);
				AccountId = jsonObject.getInt("AccountId");
				JSONArray profilesArray = jsonObject.getJSONArray("Profiles");
				List<Profile> profiles = new ArrayList<>();
				for (int i = 0; i < profilesArray.length(); i++) {
					JSONObject profileObject = profilesArray.getJSONObject(i);
					profiles.add(new Profile().toObject(profileObject));
				}
				// Assigned only after every profile has parsed, so this field never holds a
				// half-built list.
				Profiles = profiles;
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	public int getAccountId() {
		return AccountId;
	}

	public void setAccountId(int accountId) {
		AccountId = accountId;
	}

	public List<Profile> getProfiles() {
		return Profiles;
	}

	public void setProfiles(List<Profile> profiles) {
		this.Profiles = profiles;
	}

}
