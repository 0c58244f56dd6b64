/*
 * Sends a profile's progress to the server on a background thread and can store the returned coin
 * data in the local database. onPreExecute builds a non-cancelable progress dialog on the UI
 * thread, and onPostExecute dismisses it if it is showing. doInBackground calls
 * ApiCall.saveProgress when a network is available and parses the reply into SaveProgress. When
 * isUpdateDb is set, it saves the first returned profile through DBManager. Network, protocol and
 * JSON errors are only printed, and the task always returns null.
 */
package com.sw.advantage.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.JsonParseException;
import com.sw.advantage.R;
import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.model.SaveProgress;
import com.sw.advantage.webclient.ApiCall;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class SaveProgressTask extends AsyncTask<Void, Void, Void> {

	private Activity context;
	private ProgressDialog dialog;
	private SharedPreferences preferences;
	private boolean isUpdateDb;
	/**
	 * Holds -1 when no id was stored at construction.
	 */
	private int profileId;

	public SaveProgressTask(Activity context, SharedPreferences preferences,
			boolean isUpdateDb) {
		this.context = context;
		this.preferences = preferences;
		this.isUpdateDb = isUpdateDb;
		// Read now: logging out clears the preferences right after starting this task.
		this.profileId = preferences.getInt("selected_user_id", -1);
	}

	@Override
	protected void onPostExecute(Void result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// With no network, nothing is sent and the task finishes quietly.
			if (Utils.isNetworkAvailable(context)) {
				SaveProgress pro = new SaveProgress();
				String result = ApiCall.saveProgress(
						context,
						profileId);
				// A null reply skips parsing and leaves the database untouched.
				if (result != null) {
					pro = pro.toObject(result);
					if (isUpdateDb) {
						if (pro != null && pro.getProfiles() != null
								&& pro.getProfiles().size() > 0) {
							DBManager.saveProgressCoinsToDB(context, pro
									.getProfiles().get(0));
						}
					}
				}
			}
		} catch (ClientProtocolException e) {
			// Errors are only printed, so onPostExecute still runs and dismisses the dialog.
			e.printStackTrace();
		} catch (JsonParseException je) {
			je.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		// Created here on the UI thread before doInBackground starts; setCancelable(false) and
		// setCanceledOnTouchOutside(false) stop the back key and outside touches from closing it.
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.updating));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		super.onPreExecute();
	}

}
