/*
 * Runs an update sync on a background thread: it asks the server for changes since the stored last
 * update date, downloads each listed resource that fits the device type, records which file names
 * to list, and then hands the server response to the database upgrade. onStartCommand keeps at
 * most one sync thread running. run passes the chosen stage to makeUpgradationStepWise, and the
 * download step calls the upgrade step itself when it succeeds. Each stage change is saved in
 * Settings and broadcast through sendBroadCast, so listeners can show the stage, progress and
 * status.
 */
package com.sw.advantage.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sw.advantage.db.DBManager;
import com.sw.advantage.db.DBManagerAutoSync;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.AutoSyncResponse;
import com.sw.advantage.settings.Settings;
import com.sw.advantage.webclient.ApiCall;

import java.util.ArrayList;
import java.util.HashSet;

public class AutoSyncService extends Service implements Runnable {

	/**
	 * Stage to run after the update request; it is set from the start intent and forced to
	 * STAGE_UPGRADING when the server lists no URLs.
	 */
	private int key;
	/**
	 * Index of the URL that WorkerThread is handling; it is used for progress and for the
	 * completion check.
	 */
	private int currentIndex = 0;
	/**
	 * Running AND of every download result in the current sync; it is reset only when a new thread
	 * is created.
	 */
	private boolean allDownloadsSucceeded = true;
	public static final String ACTION_AUTOSYNCSERVICE = "com.skwidstab.autosync";
	public static final String KEY = "key";
	private Thread thread;
	/**
	 * Static, so setKindle affects every instance; it decides which device-specific URLs are
	 * skipped.
	 */
	private static boolean isKindle = false;
	/**
	 * File names downloaded in this sync that are not flagged for later download; they are passed
	 * to DBManager.listImageDownload before upgrading.
	 */
	private HashSet<String> names = new HashSet<String>();
	/**
	 * Status codes stored in Settings and sent under INTENT_STATUS.
	 */
	public static final int STATUS_IDLE = -1;
	public static final int STATUS_STARTED = 0;
	public static final int STATUS_COMPLETED = 1;
	public static final int STATUS_FAILED = 2;

	public static final String INTENT_STAGE = "stage";
	public static final String INTENT_STAGECODE = "stageCode";
	public static final String INTENT_PROGRESS = "progress";
	public static final String INTENT_STATUS = "statusCODE";
	public static final String[] STATUS_MESSAGE = new String[] { "Fetching Data", "Download Data", "Upgrading App" };
	/**
	 * Stage codes; stages 0 to 2 also index STATUS_MESSAGE, so any new stage needs a matching
	 * message.
	 */
	public static final int STAGE_INIT = -1;
	public static final int STAGE_FETCHING = 0;
	public static final int STAGE_DOWNLOADING = 1;
	public static final int STAGE_UPGRADING = 2;
	private static final String TAG = AutoSyncService.class.getSimpleName();

	private AutoSyncResponse sendRequestForUpdate;

	public AutoSyncService() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "onStartCommand");
		// A sync already in progress is left alone, and the new intent's key is ignored.
		if (thread != null && thread.isAlive()) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (intent != null) {
			// key selects the first step: STAGE_DOWNLOADING by default, or straight to upgrading.
			key = intent.getIntExtra(KEY, STAGE_DOWNLOADING);
		}
		// A thread that has finished cannot start again, so a new one is made.
		if (thread == null || thread.getState() == Thread.State.TERMINATED) {
			thread = new Thread(this);
			allDownloadsSucceeded = true;
		}
		if (!thread.isAlive()) {
			thread.start();
		}
		return Service.START_NOT_STICKY;
	}

	@Override
	public void run() {
		Logger.d(TAG, "run");
		ArrayList<String> urlStrings = new ArrayList<String>();
		// Blocking network call on the sync thread; the response is kept in a field because the
		// upgrade step reads it later.
		sendRequestForUpdate = ApiCall.sendRequestForUpdate(this, Settings.getInstance(this).getLastUpdateDate());
		if (sendRequestForUpdate == null) {
			// Clearing thread lets the next start command create a fresh one.
			sendBroadCast(this, 0, STAGE_DOWNLOADING, STATUS_FAILED);
			thread.interrupt();
			thread = null;
			return;
		}
		urlStrings = sendRequestForUpdate.getUrlString();
		if (urlStrings == null) {
			sendBroadCast(this, 0, STAGE_DOWNLOADING, STATUS_FAILED);
			thread.interrupt();
			thread = null;
			return;
		}
		if (urlStrings.size() < 1)
			key = STAGE_UPGRADING;
		sendBroadCast(this, 0, STAGE_DOWNLOADING, STATUS_STARTED);
		// Any key other than STAGE_DOWNLOADING or STAGE_UPGRADING does nothing after the started
		// broadcast.
		makeUpgradationStepWise(key, urlStrings);
	}

	private void makeUpgradationStepWise(int stage, ArrayList<String> urlStrings) {
		switch (stage) {
		case STAGE_DOWNLOADING:
			// run is called directly, so the downloads happen one after another on the sync
			// thread, not on a thread of their own.
			new WorkerThread(urlStrings).run();
			break;
		case STAGE_UPGRADING:
			// A failed upgrade is reported at progress 50.
			if (!DBManagerAutoSync.startUpgrading(this, sendRequestForUpdate, true))
				sendBroadCast(this, 50, STAGE_UPGRADING, STATUS_FAILED);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "Destroy");
		System.out.println("AutoSyncService.onDestroy()");
	}

	private void stop() {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public class WorkerThread {

		private ArrayList<String> urlStrings;

		public WorkerThread(ArrayList<String> urlStrings) {
			this.urlStrings = urlStrings;
		}

		public void run() {
			int len = urlStrings.size();
			// With no URLs, completion and the upgrade are triggered at once, using the names
			// gathered so far.
			if (len == 0) {
				sendBroadCast(AutoSyncService.this, 100, STAGE_DOWNLOADING, STATUS_COMPLETED);
				DBManager.listImageDownload(AutoSyncService.this, names);
				makeUpgradationStepWise(AutoSyncService.STAGE_UPGRADING, null);
				return;
			}
			for (int i = 0; i < len; i++) {
				currentIndex = i;
				String url = urlStrings.get(i);
				boolean isHasTab = url.toLowerCase().contains("tablet");
				boolean isHasKindle = url.toLowerCase().contains("kindle");

				// Matching is case-insensitive: Kindle devices skip URLs containing "tablet", and
				// other devices skip URLs containing "kindle". Skipped URLs send no progress.
				if ((isKindle() && isHasTab) || (!isKindle() && isHasKindle)) {

				} else {

                    // A single false result keeps the flag false for the rest of the sync.
                    allDownloadsSucceeded = ApiCall.downloadResources(AutoSyncService.this, url) & allDownloadsSucceeded;
					String fileName = ApiCall.getFileNameFromURL(url);
					if (!DBManager.isImageDownloadLater(AutoSyncService.this, fileName)) {
						names.add(fileName);
					}
					// The percent uses the index before the current item counts. With 8 URLs, i =
					// 3 reports 37.5, and the last item reports 87.5 before completion sends 100.
					sendBroadCast(AutoSyncService.this, (float) (currentIndex * 100) / len, STAGE_DOWNLOADING, STATUS_STARTED);
				}

			}
			// After a full loop currentIndex equals len - 1, so this runs for any non-empty list,
			// including one where every URL was skipped. A failed download fails the sync before
			// the upgrade.
			if (currentIndex == len - 1 && allDownloadsSucceeded) {
				sendBroadCast(AutoSyncService.this, 100, STAGE_DOWNLOADING, STATUS_COMPLETED);
				DBManager.listImageDownload(AutoSyncService.this, names);
				makeUpgradationStepWise(AutoSyncService.STAGE_UPGRADING, null);
			} else {
				sendBroadCast(AutoSyncService.this, 0, STAGE_DOWNLOADING, STATUS_FAILED);
			}
		}
	}

	/**
	 * Read once per URL during the download loop.
	 */
	public static void setKindle(boolean isKindle) {
		AutoSyncService.isKindle = isKindle;
	}

	private boolean isKindle() {
		return AutoSyncService.isKindle;
	}

	/**
	 * Stage and status are saved in Settings before every broadcast, so Settings always holds the
	 * last reported state.
	 */
	public static void sendBroadCast(Context context, float progress, int stage, int status) {
		Intent intent = new Intent(ACTION_AUTOSYNCSERVICE);
		intent.putExtra(INTENT_PROGRESS, progress);
		// STAGE_INIT has no message. Any other stage indexes STATUS_MESSAGE.
		if (stage != STAGE_INIT) {
			// stage must be 0, 1 or 2 here to index the array.
			intent.putExtra(INTENT_STAGE, STATUS_MESSAGE[stage]);
		}
		intent.putExtra(INTENT_STAGECODE, stage);
		intent.putExtra(INTENT_STATUS, status);
		// A failure outside the upgrade stage resets the stored stage and status. An upgrade
		// failure stays stored.
		if (status == STATUS_FAILED) {
			if (stage != STAGE_UPGRADING) {
				Settings.getInstance(context).setStage(STAGE_INIT);
				Settings.getInstance(context).setStatus(STATUS_IDLE);
				context.sendBroadcast(intent);
			} else {
				Settings.getInstance(context).setStage(STAGE_UPGRADING);
				Settings.getInstance(context).setStatus(STATUS_FAILED);
				context.sendBroadcast(intent);
			}
			return;
		}
		Settings.getInstance(context).setStage(stage);
		Settings.getInstance(context).setStatus(status);
		context.sendBroadcast(intent);
	}
}
