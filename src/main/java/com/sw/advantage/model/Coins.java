/*
 * Serializable record holding a content id and a created value. Gson fills it from the ContentId
 * and Created keys, and toObject fills it from an org.json object.
 */
package com.sw.advantage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Coins implements Serializable {
    private static final long serialVersionUID = -5472811206970497950L;

    @SerializedName("Created")
    private long created;
    @SerializedName("ContentId")
    private long contentId;

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public long getContentId() {
        return contentId;
    }

    /**
     * Overwrites both fields on this instance and returns it, and throws JSONException when either
     * key is missing or cannot be read as a long.
     */
    Coins toObject(JSONObject obj) throws JSONException {
        this.contentId =obj.getLong("ContentId");
        this.created =obj.getLong("Created");
        return this;
    }

}
