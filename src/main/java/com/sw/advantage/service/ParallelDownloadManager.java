/*
 * Downloads videos to external storage as resumable .mp4 files, one item per video id sent in a
 * start intent. onStartCommand either updates the status of an item already in the static list or
 * creates a DownloadListItems. That item's own thread asks a Catalog for the video's first MP4
 * source, then runs the byte copy in an AsyncTask. The copy resumes from the existing file length
 * with an HTTP Range request, broadcasts progress on a 0 to 359 scale, and writes each final
 * status to the database. An item leaves the list when its task ends, and the service stops once
 * the list is empty.
 */
package com.sw.advantage.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.sw.advantage.common.Utilities;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.handlers.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;

public class ParallelDownloadManager extends Service implements ServiceConstant {

	private static final String TAG = ParallelDownloadManager.class.getSimpleName();
	private Handler mHandler = new Handler();
	/**
	 * Static, so items outlive a single service instance. Each item holds the status its download
	 * loop checks, so a later start intent for the same video can pause or stop it.
	 */
	private static ArrayList<DownloadListItems> list = new ArrayList<DownloadListItems>();
	private boolean isDestroyed;
	private DownloadListItems mDownloadItemContext;
	public static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";
	public static final String POLICY_KEY = "YOUR_POLICY_KEY";

	/**
	 * No-op emitter: every method does nothing, and on and once return 0. It only serves as the
	 * Catalog constructor argument.
	 */
	EventEmitter eventEmitter = new EventEmitter() {
		@Override
		public void request(String action, EventListener listener) {

		}

		@Override
		public void request(String action, Map<String, Object> properties, EventListener listener) {

		}

		@Override
		public void respond(Event event) {

		}

		@Override
		public void respond(Map<String, Object> properties) {

		}

		@Override
		public void emit(String eventType, Map<String, Object> properties) {

		}

		@Override
		public void emit(String eventType) {

		}

		@Override
		public int on(String eventType, EventListener eventListener) {
			return 0;
		}

		@Override
		public int once(String eventType, EventListener eventListener) {
			return 0;
		}

		@Override
		public void off(String eventType, int listenerId) {

		}

		@Override
		public void off() {

		}

		@Override
		public void enable() {

		}

		@Override
		public void disable() {

		}
	};

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	private void downloadTask(final DownloadListItems item) {
		// Item ids are decimal strings of the intent's video id, so valueOf recovers the number.
		final Long videoId = Long.valueOf(item._id);
		Catalog catalog = new Catalog(eventEmitter, ACCOUNT_ID, POLICY_KEY);
		// The item id is a content id; the database maps it to the catalog video id before the
		// lookup.
		catalog.findVideoByID(getVideoIdByContentId(videoId), new VideoListener() {
			@Override
			public void onVideo(Video video) {
				if (video == null) {
					onError("No video");
					return;
				}
				Map<DeliveryType, SourceCollection> sourceCollections = video.getSourceCollections();
				final SourceCollection sourceCollection = sourceCollections.get(DeliveryType.MP4);
				if (sourceCollection == null || sourceCollection.getSources().isEmpty()) {
					onError("No MP4 source");
					return;
				}
				// Only the first MP4 source is used, and any query string is cut off its URL
				// before downloading.
				final Source source = sourceCollection.getSources().toArray( new Source[ 0 ] )[ 0 ];
				final String [] urlParts = ((String)source.getProperties().get( "url" )).split("\\?");
				// The download runs on the thread pool. onPostExecute removes the item on the main
				// thread after download returns, whatever the outcome.
				AsyncTask<Void, Void, Void> mAsyncTask = new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... voids) {
						if(!TextUtils.isEmpty( urlParts[0] )){
							download(videoId, urlParts[0], item);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void aVoid) {
						removeItem(item);
					}
				};
				mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			@Override
			public void onError( String s ) {
				Log.d( TAG, "onError() called with: error = [" + s + "]" );
				// The item fails and leaves the list on the main thread, as a finished download does.
				DBManager.updateDownloadingStatus(ParallelDownloadManager.this, FAILED, videoId, mHandler);
				sendProgress(FAILED, videoId, 0);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						removeItem(item);
					}
				});
			}
		} );
	}

	/** Drops a finished or failed item; the service stops once the list is empty. */
	private void removeItem(DownloadListItems item) {
		list.remove(item);
		if (list.isEmpty())
			stopSelf();
	}

	private void download(Long videoId, String videoPath, DownloadListItems item) {
		if(TextUtils.isEmpty( videoPath )) {
			DBManager.updateDownloadingStatus(this, FAILED, videoId, mHandler);
			return;
		}
		
		try {
			URL url = new URL(videoPath);
			File file = getVideoFile(videoId);
			URLConnection conn = url.openConnection();
			// Bytes already on disk from an earlier attempt set where the download resumes; a new
			// file starts at 0.
			final long beginPosition = file.exists() ? file.length() : 0;
			int progress = 0, lastProgressValue = 0;

			// Update DB
			DBManager.updateDownloadingStatus(this, item.status, videoId, mHandler);
			conn.setAllowUserInteraction(true);
			// Set the position of the next download = the end of last download
			conn.setRequestProperty(RANGE, BYTES + beginPosition + UPTO);
			conn.connect();
			// getContentLength gives the remaining byte count, or -1 if it is unknown; adding the
			// offset makes length the full file size.
			long length = conn.getContentLength();
			length += beginPosition;
			// This is only true when the content length was -1. With 5000 bytes on disk, length
			// becomes 4999 and the file is treated as complete without reading.
			if (beginPosition > length && beginPosition > 1) {
				DBManager.updateDownloadingStatus(this, COMPLETED, videoId, mHandler);
				sendProgress(COMPLETED, videoId, 0);
				return;
			}

			InputStream input = new BufferedInputStream(conn.getInputStream());

			String range = conn.getHeaderField(CONTENT_RANGE);
			long startPos = beginPosition;
			if (range != null) {
				// Skips the six-character "bytes " prefix and keeps the start, so "bytes
				// 5000-9999/10000" gives 5000.
				String rang[] = (range.substring(6).split(UPTO));
				startPos = Long.valueOf(rang[0]);
			} else if (beginPosition > 0) {
				// The server ignored the range and sends the whole file from its start.
				startPos = 0;
				length -= beginPosition;
			}
			// Writes in place from startPos, so a resumed download appends and a restarted one
			// overwrites from byte 0.
			RandomAccessFile output = new RandomAccessFile(file, RW);
			output.seek(startPos);

			byte data[] = new byte[1024];
			while (true) {
				// Leave the loop as soon as the item is no longer downloading
				if (item.status != DOWNLOADING)
					break;
				// isDestroyed is set in onDestroy. The exception lands in the final catch, which
				// stores PAUSED.
				if (isDestroyed)
					throw new Exception("");
				int byteWrite;
				try {
					byteWrite = input.read(data);
					if (byteWrite == -1) {
						break;
					}
					startPos = startPos + byteWrite;
				} catch (Exception e) {
					item.status = FAILED;
					break;
				}
				// Progress runs from 0 to 360 over the full size: 500,000 of 1,000,000 bytes gives
				// 180.
				progress = (int) ((startPos * 360L) / length);

				// Only rising even values are broadcast, which caps progress broadcasts at about
				// 180 per download.
				if (progress > lastProgressValue) {
					if (progress % 2 == 0) {
						lastProgressValue = progress;
						sendProgress(item.status, videoId, progress);
					}
				}
				// The write comes after the progress check, so reported progress can lead the file
				// by one buffer.
				output.write(data, 0, byteWrite);
			}
			if (isDestroyed)
				throw new Exception("");
			else {
				// Only a loop that reached end of stream while still DOWNLOADING becomes
				// COMPLETED. A status changed from outside, or FAILED, is stored as it is.
				if (item.status == DOWNLOADING) {
					item.status = COMPLETED;
					sendKismetricInfo(videoId);
				}
				DBManager.updateDownloadingStatus(this, item.status, videoId, mHandler);
				sendProgress(item.status, videoId, progress);
				output.close();
				input.close();
			}
		}catch (NullPointerException e){
			DBManager.updateDownloadingStatus(this, PAUSED, videoId, mHandler);
			sendProgress(PAUSED, videoId, 0);
			Logger.e("Exception", e.getMessage());
		}catch (MalformedURLException e) {
			DBManager.updateDownloadingStatus(this, PAUSED, videoId, mHandler);
			sendProgress(PAUSED, videoId, 0);
			Logger.e("Exception", "" + e.getMessage());
		} catch (IOException e) {
			DBManager.updateDownloadingStatus(this, PAUSED, videoId, mHandler);
			sendProgress(PAUSED, videoId, 0);
			Logger.e("Exception", "" + e.getMessage());
		} catch (Exception e) {
			DBManager.updateDownloadingStatus(this, PAUSED, videoId, mHandler);
			sendProgress(PAUSED, videoId, 0);
		}
	}

	String getVideoIdByContentId(long contentId) {
		// Narrows the id to int for the database lookup.
		return DBManager.retrieveVideoContent(this, (int) contentId).getVideoSource();
	}

	@Override
	public void onDestroy() {
		isDestroyed = true;
		super.onDestroy();
	}

	private void sendProgress(int status, Long videoId, int progress) {
		Intent intent = new Intent("com.skwidstab.PROGRESS");
		intent.putExtra("video_id", videoId);
		// A value of 360 wraps to 0.
		intent.putExtra("progress", progress % 360);
		intent.putExtra("status", status);
		sendBroadcast(intent);
	}

	private File getVideoFile(Long videoId) {
		File file = Utilities.getExternalDirectory(this);
		// The file is named after the video id in the app's external directory, so the same video
		// always resumes into the same file.
		return new File(file, videoId + _EXT);
	}

	/**
	 * Compares ids as strings, ignoring case, and returns true after setting the status of the
	 * first matching item.
	 */
	private boolean updateStatusForVideoIDnCheckPresence(long _id, int status) {

		if (!list.isEmpty()) {
			for (DownloadListItems downloadListItems : list)
				if (downloadListItems._id.equalsIgnoreCase(_id + "")) {
					downloadListItems.status = status;
					return true;
				}
		}
		return false;
	}

	private class DownloadListItems implements Runnable {
		private String _id;
		private int status;
		private Thread thread;
		private String uri;
		private int serviceId;

		public Thread getThread() {
			return thread;
		}

		/**
		 * Reads the video id, status and URI from the intent, then starts a thread that runs
		 * downloadTask for this item.
		 */
		public DownloadListItems(Intent intent, int serviceId) {
			this._id = intent.getLongExtra("video_id", 0) + "";
			this.status = intent.getIntExtra("status", 0);
			this.uri = intent.getStringExtra("URI");
			mDownloadItemContext = this;
			thread = new Thread(this);
			thread.start();
			this.serviceId = serviceId;
		}

		@Override
		public void run() {
			Log.d(TAG, "run() called");
			// Prepares a Looper on this worker thread before the catalog lookup.
			Looper.prepare();
			Log.d(TAG, "run1() called");
			downloadTask(this);
		}
	}

	private void addItem(Intent intent, int startId) {
		DownloadListItems items = new DownloadListItems(intent, startId);
		list.add(items);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent adds nothing.
		if (intent == null)
			return super.onStartCommand(intent, flags, startId);
		long videoId = intent.getLongExtra("video_id", 0);
		int status = intent.getIntExtra("status", 0);
		// A known video only gets its status changed; its running loop stops once that status is
		// no longer DOWNLOADING.
		if (!updateStatusForVideoIDnCheckPresence(videoId, status)) {
			addItem(intent, startId);
		}
		return START_STICKY;
	}

	/**
	 * Setting FAILED makes each running loop exit at its next check.
	 */
	private void stopAllDownloads() {
		if (!list.isEmpty())
			for (DownloadListItems downloadListItems : list)
				downloadListItems.status = FAILED;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void sendKismetricInfo(Long videoId) {
	}
}
