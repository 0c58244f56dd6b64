package com.sw.advantage.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sw.advantage.R;
import com.sw.advantage.callbacks.ILogoutCallBacks;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.ApplicationHeader;
import com.sw.advantage.customview.ConfirmationPopup;
import com.sw.advantage.prefs.SettingPrefs;
import com.sw.advantage.settings.Settings;
import com.sw.advantage.tasks.SaveProgressTask;

import java.util.Calendar;

/**
 * This class is for the settings module.
 */
public class SettingsActivity extends BaseActivity {

	private Button sendFeedbackBtn;
	private SharedPreferences prefs;
	private Button logout;
	private TextView copyrightTxt, loginTxt;
	private ToggleButton downloadToggle;
	private SettingPrefs settingPrefs;
	private ImageView backBtn;
	private ApplicationHeader applicationHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		prefs = getSharedPreferences("user_preferences", MODE_PRIVATE);
		applicationHeader = (ApplicationHeader) findViewById(R.id.header);
		applicationHeader.setHeaderTitle(getString(R.string.settings));
		settingPrefs = new SettingPrefs(this);
		initContent();
	}

	/**
	 * initialize the UI components
	 */
	private void initContent() {

		sendFeedbackBtn = (Button) findViewById(R.id.sendFeedback);
		sendFeedbackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a plain-text send intent addressed from a string resource. The subject is
				// "<app name> <Tablet|Phone> <versionName> <Android release> - Feedback". If the
				// package lookup fails, the version is left out but its surrounding spaces remain.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				final String[] to = { getResources().getString(
						R.string.southwestern_email) };
				emailIntent.putExtra(Intent.EXTRA_EMAIL, to);

				StringBuilder sb = new StringBuilder();
				sb.append(getResources().getString(R.string.app_name));

				sb.append(" ");
				if (Utils.isTablet(SettingsActivity.this)) {
					sb.append("Tablet");
				} else {
					sb.append("Phone");
				}

				sb.append(" ");
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					sb.append(pinfo.versionName);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				sb.append(" ");

				String osVersion = Build.VERSION.RELEASE;
				sb.append(osVersion);

				sb.append(" - Feedback");

				emailIntent.putExtra(Intent.EXTRA_SUBJECT, sb.toString());
				// The chooser title is empty.
				startActivity(Intent.createChooser(emailIntent, ""));
			}
		});

		logout = (Button) findViewById(R.id.logout);
		logout.setText("Log Out");
		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The online and offline branches differ only in the confirmation message and in
				// whether progress is saved before clearing.
				if (Utils.isNetworkAvailable(SettingsActivity.this)) {
					new ConfirmationPopup(SettingsActivity.this,
							new ILogoutCallBacks() {

								@Override
								public void clickedYes() {
									// The save task is started first, then Settings is cleared,
									// then the login screen is opened.
									callForSaveProgress();
									Settings.getInstance(SettingsActivity.this)
											.clear();
									sendToLogin();
								}

								@Override
								public void clickedNo() {

								}
							}, R.string.logout_small, R.string.sure_for_logout,
							getResources().getString(R.string.Yes),
							getResources().getString(R.string.No)).show();
				} else {
					new ConfirmationPopup(SettingsActivity.this,
							new ILogoutCallBacks() {

								@Override
								public void clickedYes() {

									Settings.getInstance(SettingsActivity.this)
											.clear();
									sendToLogin();
								}

								@Override
								public void clickedNo() {

								}
							}, R.string.logout_small,
							R.string.sure_for_logout_offline, getResources()
									.getString(R.string.Yes), getResources()
									.getString(R.string.No)).show();
				}
			}
		});

		loginTxt = (TextView) findViewById(R.id.loginId);
		setLoginText();

		copyrightTxt = (TextView) findViewById(R.id.copyrightTxt);
		setCopyRightText();

		toggleButton();

		backBtn = (ImageView) findViewById(R.id.header_leftBack);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	private void toggleButton() {
		downloadToggle = (ToggleButton) findViewById(R.id.togglebutton);
		// The stored value is applied before the listener is attached, so this initial setChecked
		// does not write back to the preferences.
		if (settingPrefs.getToggleDownload()) {
			downloadToggle.setChecked(true);
		} else {
			downloadToggle.setChecked(false);
		}

		downloadToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Every change is saved immediately.
						settingPrefs.saveToggleDownload(isChecked);
					}
				});

	}

	/** This function is used to set the copy rights text. */
	private void setCopyRightText() {
		String year = getCopyrightYear();
		String appName = getResources().getString(R.string.app_name);
		String version = getAppVersion();

		// getAppVersion already starts with " v ", so no separator is added after the app name. If
		// the lookup fails, "SWAdvantage" is joined directly onto the app name.
		copyrightTxt.setText(year + " | " + appName + version);
	}

	/**
	 * set the login id.
	 */
	private void setLoginText() {
		// Null when no username has been stored.
		String login = prefs.getString("username", null);
		loginTxt.setText(login);
	}

	/**
	 * Sends app to login screen on logout.
	 */
	private void sendToLogin() {
		Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
		// CLEAR_TASK with NEW_TASK removes the existing activities, so back cannot return to this
		// screen after logout.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	void callForSaveProgress() {
		SharedPreferences prefs = getSharedPreferences("user_preferences",
				Context.MODE_PRIVATE);
		SaveProgressTask saveProgressTask = new SaveProgressTask(
				SettingsActivity.this, prefs, true);
		saveProgressTask.execute();
	}

	/**
	 * This method is used to get the App Version
	 * 
	 * @return String : The App version
	 */
	private String getAppVersion() {
		// Returned unchanged only when the package info lookup throws.
		String title = "SWAdvantage";
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			String version = pinfo.versionName;
			title = " v " + version;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return title;
	}

	/**
	 * This function is used to get the copy rights year.
	 * 
	 * @return String: The Copy right year.
	 */
	private String getCopyrightYear() {
		StringBuilder builder = new StringBuilder();
		builder.append("Copyright ");
		builder.append(Calendar.getInstance().get(Calendar.YEAR));
		return builder.toString();
	}
}
