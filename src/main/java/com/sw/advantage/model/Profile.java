/*
 * Holds one profile's id, star count and coin list, and can fill itself from an org.json object.
 * SaveProgress builds each entry of its profile list through toObject and keeps the instance it
 * returns.
 */
package com.sw.advantage.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile {
	private int ProfileId;
	private int StarCount;
	private List<Coins> Coins;

	public int getProfileId() {
		return ProfileId;
	}

	public void setProfileId(int profileId) {
		ProfileId = profileId;
	}

	public int getStarCount() {
		return StarCount;
	}

	public void setStarCount(int starCount) {
		StarCount = starCount;
	}

	public List<Coins> getCoins() {
		return Coins;
	}

	public void setCoins(List<Coins> coins) {
		Coins = coins;
	}

	/**
	 * Reads ProfileId, StarCount and Coins in that order and returns this same instance. A missing
	 * or wrongly typed key throws JSONException. The two ints are set first, so a failure inside
	 * the coin array leaves them updated while Coins keeps its old list.
	 */
	Profile toObject(JSONObject jsonObject) throws JSONException {
		ProfileId = jsonObject.getInt("ProfileId");
		StarCount = jsonObject.getInt("StarCount");
		JSONArray coinsArray = jsonObject.getJSONArray("Coins");
		List<Coins> coins = new ArrayList<>();
		for (int i = 0; i < coinsArray.length(); i++) {
			coins.add(new Coins().toObject(coinsArray.getJSONObject(i)));
		}
		Coins = coins;
		return this;
	}

}
