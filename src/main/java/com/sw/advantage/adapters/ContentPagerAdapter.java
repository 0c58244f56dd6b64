/*
 * Builds one ViewPager page per content item, showing the title, volume source, thumbnail, a
 * MathJax-rendered description, page and example numbers, a bookmark toggle and a download
 * control. A tap on the thumbnail or the play button opens a player activity chosen by subtype and
 * network state. Each page stores an IInnerCallback in inerMap keyed by content id, and
 * refreshAdapter uses that callback to redraw the page's progress wheel and download icon after a
 * change made elsewhere. Bookmark taps call the server on a background task. The local database
 * and the icon change only when that call reports success.
 */
package com.sw.advantage.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.advantage.R;
import com.sw.advantage.activities.BrightCoveVideoPlayerActivity;
import com.sw.advantage.activities.VideoPlayerActivity;
import com.sw.advantage.activities.YoutubePlayerActivity;
import com.sw.advantage.callbacks.IInnerCallback;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ProgressWheelView;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.Videos;
import com.sw.advantage.navigators.Video;
import com.sw.advantage.prefs.SettingPrefs;
import com.sw.advantage.service.ServiceConstant;
import com.sw.advantage.webclient.ApiCall;

import java.util.ArrayList;
import java.util.TreeMap;

public class ContentPagerAdapter extends PagerAdapter {
	private Activity context;
	private ArrayList<Contents> contents;
	private ImageLoader imgLoader;
	private DisplayImageOptions imageOptions;
	private String subject;
	/**
	 * Maps content id to the redraw callback of the page built for it. Building a page again for
	 * the same id replaces the entry, and destroyItem does not remove entries.
	 */
	private TreeMap<Integer, IInnerCallback> inerMap = new TreeMap<>();
	private int defaultBackground;
	private int clickedBackground;
	/**
	 * A single field shared by every page, so the one-second tap guard covers taps across pages
	 * too.
	 */
	private long mLastClickTime = 0;
	/**
	 * Request code for every player launch, so results return to the hosting activity under 1.
	 */
	private int REQUESTCODE = 1;

	public ContentPagerAdapter(Activity context, ArrayList<Contents> contents, String subject, ImageLoader imgLoader, DisplayImageOptions imageOptions, int defaultBackground, int clickedBackground) {
		this.contents = contents;
		this.context = context;
		this.subject = subject;
		this.imgLoader = imgLoader;
		this.imageOptions = imageOptions;
		this.defaultBackground = defaultBackground;
		this.clickedBackground = clickedBackground;
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added to the container by hand. The view itself is
		// returned as the page key, which is what the identity check in isViewFromObject expects.
		View viewLayout = inflater.inflate(R.layout.content_pager_layout, null);
		container.addView(viewLayout);
		int_view(contents.get(position), viewLayout, position);
		return viewLayout;
	}

	/**
	 * Uses the View-based overload and casts the container to ViewPager to remove the page view.
	 */
	@Override
	public void destroyItem(View v, int pos, Object obj) {
		((ViewPager) v).removeView((View) obj);
	}

	void int_view(final Contents content, View viewLayout, int position) {
		((TextView) viewLayout.findViewById(R.id.txt_lesson_title)).setTextColor(Utils.getSearchColor(context, subject));
		((TextView) viewLayout.findViewById(R.id.txt_lesson_title)).setText(content.getContentTitle());
		final TextView txtDownload = (TextView) viewLayout.findViewById(R.id.download_icon);

		// Without a volume title the page and example labels are hidden as well. The page-number
		// and example checks further down set them visible again when their values are above 0.
		if (!TextUtils.isEmpty(content.getVolumeTitle())) {
			((TextView) viewLayout.findViewById(R.id.txt_lesson_source)).setText(content.getVolumeTitle());
		} else {
			((TextView) viewLayout.findViewById(R.id.txt_sc_book)).setVisibility(View.GONE);
			((TextView) viewLayout.findViewById(R.id.txt_lesson_source)).setVisibility(View.GONE);
			((TextView) viewLayout.findViewById(R.id.pageLabel)).setVisibility(View.GONE);
			((TextView) viewLayout.findViewById(R.id.exampleLabel)).setVisibility(View.GONE);
		}

		// Case-insensitive substring test. For example, a subtype "YouTubeVideo" matches. YouTube
		// items never show the download icon, and other items show it only when the download
		// setting is on.
		if (!content.getSubType().toLowerCase().contains("Youtube".toLowerCase())) {
			boolean isDownload = new SettingPrefs(context).getToggleDownload();

			if (!isDownload) txtDownload.setVisibility(View.GONE);
		} else {
			txtDownload.setVisibility(View.GONE);
		}

		final ImageView imgThumbnail = (ImageView) viewLayout.findViewById(R.id.img_thumbnail);
		String str = null;

		// Assumes getVideo() is non-null, as do the download and player code paths.
		if (content.getVideo().getVideoStill() != null) {
			str = content.getVideo().getVideoStill().trim();
		}

		if (str != null && !str.equalsIgnoreCase("")) {
			// Resolves the still name to a thumbnail location. The image load is posted to the
			// handler, so it runs after the current message finishes.
			final String finaliconImageName = Utils.fetchFromObb(str, Utils.HEADERORICON.THUMBNAILS);
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					imgLoader.displayImage(finaliconImageName, imgThumbnail, imageOptions);
				}
			});
		} else {
			// Resource 0 clears any image left from earlier content.
			imgThumbnail.setImageResource(0);
		}

		imgThumbnail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openVideoPlayerActivity(content);
			}
		});

		((TextView) viewLayout.findViewById(R.id.txt_lesson_source)).setText(content.getVolumeTitle());

		if (!TextUtils.isEmpty(content.getLongDescription())) {
			WebView latexView = (WebView) viewLayout.findViewById(R.id.latexView);
			RelativeLayout latexLayout = (RelativeLayout) viewLayout.findViewById(R.id.latexLayout);
			latexView.getSettings().setJavaScriptEnabled(true);
			ProgressBar progressBar = (ProgressBar) viewLayout.findViewById(R.id.progress);
			progressBar.setVisibility(View.VISIBLE);
			parseLatex(latexLayout, progressBar, latexView, content.getLongDescription());
		} else {
			viewLayout.findViewById(R.id.videoDescLabel).setVisibility(View.GONE);
			viewLayout.findViewById(R.id.videoDescLayout).setVisibility(TextView.GONE);
		}

		TextView page_no = (TextView) viewLayout.findViewById(R.id.txt_page_number);
		TextView pageLabel = (TextView) viewLayout.findViewById(R.id.pageLabel);

		// Shown with a leading space, for example 12 is displayed as " 12".
		if (content.getPageNumber() > 0) {
			pageLabel.setVisibility(View.VISIBLE);
			page_no.setVisibility(View.VISIBLE);
			page_no.setText(" " + content.getPageNumber());
		} else {
			pageLabel.setVisibility(View.GONE);
			page_no.setVisibility(View.GONE);
		}

		TextView txt_example = (TextView) viewLayout.findViewById(R.id.txt_example);
		TextView exampleLabel = (TextView) viewLayout.findViewById(R.id.exampleLabel);

		if (content.getExample() > 0) {
			exampleLabel.setVisibility(View.VISIBLE);
			txt_example.setVisibility(View.VISIBLE);
			txt_example.setText(" " + content.getExample());
		} else {
			exampleLabel.setVisibility(View.GONE);
			txt_example.setVisibility(View.GONE);
		}

		// This is the same img_thumbnail view as imgThumbnail. The load below uses
		// content.getThumbnail() with the loader's default options.
		final ImageView thumbnailView = (ImageView) viewLayout.findViewById(R.id.img_thumbnail);
		final Button play_video_icon = (Button) viewLayout.findViewById(R.id.btn_video_play);
		play_video_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openVideoPlayerActivity(content);
			}
		});
		imgLoader.displayImage(content.getThumbnail(), thumbnailView);
		boolean isBookMark = DBManager.isBookMarked(context, content.getContentId());
		final TextView bookMarkIcon = (TextView) viewLayout.findViewById(R.id.bookmark_icon);
		// The tag holds the current bookmark state as a Boolean. toggalBookMarkServer reads it and
		// flips it after a successful server call.
		bookMarkIcon.setTag(isBookMark);

		if (!isBookMark) {
			Utils.getstatesForBookMark(context, bookMarkIcon, defaultBackground, clickedBackground);
		} else {
			bookMarkIcon.setBackgroundResource(R.drawable.all_selected);
		}

		bookMarkIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBookMark(v, content.getContentId());
			}
		});
		final ProgressWheelView progressBarThree = (ProgressWheelView) viewLayout.findViewById(R.id.progress_wheel);

		// Ignores both arguments and reads progress and status from the Contents object captured
		// when this page was built.
		IInnerCallback callBack = new IInnerCallback() {
			@Override
			public void refresView(int downloadingStatus, long index) {
				if (content.getVideo().getDownlodingProgress() > 0) {
					progressBarThree.setVisibility(View.VISIBLE);
					play_video_icon.setVisibility(View.GONE);
					addProgress(progressBarThree, content.getVideo().getDownlodingProgress());
				} else {
					progressBarThree.setVisibility(View.GONE);
					play_video_icon.setVisibility(View.VISIBLE);
				}
				setStateOfDownloadIcon(content.getVideo().getDownlodingStatus(), txtDownload);
			}
		};
		inerMap.put(content.getContentId(), callBack);

		txtDownload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap needs a network, deleting included. The transitions are: downloading to
				// paused, paused to downloading, completed deletes the file and goes to idle, and
				// any other state starts downloading.
				if (Utils.isNetworkAvailable(context)) {

					if (content.getVideo().getDownlodingStatus() == ServiceConstant.DOWNLOADING) {
						Video.pauseDownloading(context, content.getContentId());
						content.getVideo().setDownlodingStatus(ServiceConstant.PAUSED);
						progressBarThree.setVisibility(View.VISIBLE);
						play_video_icon.setVisibility(View.GONE);
					} else if (content.getVideo().getDownlodingStatus() == ServiceConstant.PAUSED) {
						Video.startDownloading(context,
								content.getContentId(), Videos.uriString_bright);
						content.getVideo()
								.setDownlodingStatus(ServiceConstant.DOWNLOADING);
						progressBarThree.setVisibility(View.VISIBLE);
						play_video_icon.setVisibility(View.GONE);
					} else if (content.getVideo().getDownlodingStatus() == ServiceConstant.COMPLETED) {

						Video.deleteVideoFile(context, content.getContentId());

						content.getVideo().setDownlodingStatus(ServiceConstant.IDLE);
						progressBarThree.setVisibility(View.GONE);
						play_video_icon.setVisibility(View.VISIBLE);
					} else {
						progressBarThree.setVisibility(View.VISIBLE);
						play_video_icon.setVisibility(View.GONE);
						content.getVideo().setDownlodingStatus(ServiceConstant.DOWNLOADING);
						Video.startDownloading(context,
								content.getContentId(), Videos.uriString_bright);
					}
					// After any transition the wheel and icon are redrawn from the new status. An
					// idle item left by a delete shows the start image.
					addProgress(progressBarThree, content.getVideo().getDownlodingProgress());
					setStateOfDownloadIcon(content.getVideo().getDownlodingStatus(), txtDownload);

				} else {
					Utils.showNoNetworkDialog(context);
				}
			}
		});
		// Sets the initial icon before any tap happens.
		setStateOfDownloadIcon(content.getVideo().getDownlodingStatus(), txtDownload);
	}

	void openVideoPlayerActivity(Contents content) {
		// ignore repeated taps within one second
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		// Online, YouTube items open the YouTube player and others the BrightCove player. Offline,
		// only downloaded items (COMPLETED) open, with non-YouTube ones going to
		// VideoPlayerActivity. The result reaches the hosting activity with request code 1.
		if (Utils.isNetworkAvailable(context)) {
			Intent intent;

			if (content.getSubType().toLowerCase().contains("Youtube".toLowerCase())) {
				intent = new Intent(context, YoutubePlayerActivity.class);
				intent.putExtra("content", content);
				context.startActivityForResult(intent, REQUESTCODE);
			} else {
				intent = new Intent(context, BrightCoveVideoPlayerActivity.class);
				// The BrightCove and offline players receive separate id, content id and subtype
				// extras, while the YouTube player receives the whole serialized Contents.
				intent.putExtra("video_id", content.getVideo().getVideoSource());
				intent.putExtra("content_id", content.getContentId());
				intent.putExtra("subject_type", content.getSubType());
				context.startActivityForResult(intent, REQUESTCODE);
			}
		} else {
			if (content.getVideo().getDownlodingStatus() == ServiceConstant.COMPLETED) {
				Intent intent;

				if (content.getSubType().toLowerCase().contains("Youtube".toLowerCase())) {
					intent = new Intent(context, YoutubePlayerActivity.class);
					intent.putExtra("content", content);
					context.startActivityForResult(intent, REQUESTCODE);
				} else {
					intent = new Intent(context, VideoPlayerActivity.class);
					intent.putExtra("video_id", content.getVideo().getVideoSource());
					intent.putExtra("content_id", content.getContentId());
					intent.putExtra("subject_type", content.getSubType());
					context.startActivityForResult(intent, REQUESTCODE);
				}
			} else {
				Utils.showNoNetworkDialog(context);
			}
		}
	}

	/**
	 * Exposed to page script as HTMLOUT. MathJax startup messages reach showHTML on a WebView
	 * thread, so the handler moves the UI change to the thread that created it.
	 */
	private class MyJavaScriptInterface {

		private Handler mHandler;
		ProgressBar progressBar;
		private RelativeLayout latexLayout;

		public MyJavaScriptInterface(Handler handler, RelativeLayout latexLayout, ProgressBar progressBar) {
			mHandler = handler;
			this.latexLayout = latexLayout;
			this.progressBar = progressBar;
		}

		@JavascriptInterface
		public void showHTML(final String html) {
			mHandler.post(new Runnable() {
				public void run() {
					// Only the "End Typeset" message reveals the description and hides its
					// spinner. All other startup messages are ignored.
					if (html.equals("End Typeset")) {
						progressBar.setVisibility(View.GONE);
						latexLayout.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Synchronized on the adapter. Called while a page is being built, with JavaScript already
	 * enabled on the view.
	 */
	private synchronized void parseLatex(final RelativeLayout relativeLayout, final ProgressBar progressBar, WebView webView, String text) {
		// The description is placed as raw markup inside the font element, so any HTML or TeX it
		// contains is rendered. MathJax loads from app assets, and the font size is large on
		// tablets and small otherwise.
		String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\"\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">" +
				"<html style='font-size:" + (Utils.isTablet(context) ? "large" : "small") + "'><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />" +
				"<script type=\"text/x-mathjax-config\">MathJax.Hub.Config({" +
				"showProcessingMessages: false," +
				"jax: [\"input/TeX\", \"input/MathML\", \"output/HTML-CSS\"]," +
				"\"HTML-CSS\": { scale: 100, availableFonts: [\"STIX\", \"TeX\"], preferredFont: \"TeX\", webFont: \"TeX\"," +
				"imageFont: null}," +
				"messageStyle: \"none\"" +
				"});" +

				"</script>" +
				"<script type = 'text/javascript' src='file:///android_asset/latex/MathJax.js?config=TeX-AMS_HTML' ></script>" +
				"<script>MathJax.Hub.Startup.signal.Interest(function (message) { {window.HTMLOUT.showHTML(message);}});</script>" +
				"<body ><font color=#4C5053>" +
				text +
				"</font></body>" +
				"</html>";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MyJavaScriptInterface(new Handler(), relativeLayout, progressBar), "HTMLOUT");
		// The description layout stays hidden until MathJax reports the end of typesetting through
		// the interface above.
		relativeLayout.setVisibility(View.GONE);
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/**
	 * A running download shows the pause image and a completed one the done image. Paused, idle
	 * and any unknown state show the start image.
	 */
	void setStateOfDownloadIcon(int state, View viewById) {
		if (state == ServiceConstant.DOWNLOADING) {
			viewById.setBackgroundResource(Utils.getDownLoadImageByName(context, subject, ServiceConstant.PAUSED));
		} else if (state == ServiceConstant.PAUSED) {
			viewById.setBackgroundResource(Utils.getDownLoadImageByName(context, subject, ServiceConstant.DOWNLOADING));
		} else if (state == ServiceConstant.COMPLETED) {
			viewById.setBackgroundResource(Utils.getDownLoadImageByName(context, subject, ServiceConstant.COMPLETED));
		} else {
			viewById.setBackgroundResource(Utils.getDownLoadImageByName(context, subject, ServiceConstant.DOWNLOADING));
		}
	}

	/**
	 * Logs the stored progress value and passes it unchanged to the wheel.
	 */
	void addProgress(ProgressWheelView progressBarN, int progress) {
		Logger.d("On Progress Bar : ", progress + "");
		progressBarN.incrementProgress(progress);
	}

	void toggleBookMark(View viewById, int content_id) {
		SharedPreferences settings = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
		// Both ids are sent as strings, and the profile is "-1" when none is selected.
		String profile_id = "" + settings.getInt("selected_user_id", -1);
		String _content_id = "" + content_id;
		toggalBookMarkServer(viewById, _content_id, profile_id);
	}

	private void toggalBookMarkServer(final View viewById, final String _content_id, final String profile_id) {
		// onPreExecute and onPostExecute run on the UI thread. Only the server call runs in the
		// background.
		AsyncTask<Void, Void, Void> asyncTaskRunner = new AsyncTask<Void, Void, Void>() {
			private ProgressDialog dialog;
			private boolean isBookmarkTog = false;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(context);
				dialog.setMessage(" Please Wait...");
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
				// show() and dismiss() can throw when the activity window is no longer valid.
				// Those errors are ignored so the bookmark flow continues.
				try {
					dialog.show();
				} catch (Exception e) {
				}
			}

			@Override
			protected Void doInBackground(Void... param) {
				isBookmarkTog = ApiCall.bookmark(context, _content_id, profile_id);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}

				if (isBookmarkTog) {
					// Example: tag false becomes true, so the database gets 1 and the selected
					// drawable is set. The tag is written last so that the next tap flips from the
					// new state.
					boolean isBookmarked = (boolean) viewById.getTag();
					isBookmarked = !isBookmarked;
					DBManager.changeBookmarkStatus(context, isBookmarked ? 1 : 0, Integer.valueOf(_content_id));

					if (isBookmarked)
						viewById.setBackgroundResource(R.drawable.all_selected);
					else
						Utils.getstatesForBookMark(context, viewById, defaultBackground, clickedBackground);
					viewById.setTag(isBookmarked);
				} else {
					// On failure the database, icon and tag are left as they were.
					Toast.makeText(context, "Not able update", Toast.LENGTH_LONG).show();
				}
			}
		};
		asyncTaskRunner.execute();
	}

	/**
	 * Replaces the list without notifying the pager. Only the page for videoContentId is redrawn,
	 * and its callback still reads the Contents object captured when the page was built, not the
	 * one in the new list.
	 */
	public void refreshAdapter(ArrayList<Contents> contents, int videoContentId) {
		this.contents = contents;

		if (inerMap != null) {
			if (inerMap.get(videoContentId) != null)
				inerMap.get(videoContentId).refresView(0, 0L);
		}
	}
}
