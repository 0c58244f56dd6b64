/*
 * Shows a splash screen and, after a one-second delay, decides where to go. If the expansion (OBB)
 * file is present, it opens the login or dashboard screen based on the stored "login" preference.
 * Otherwise it asks for write-external-storage permission and, once that is granted, starts the
 * expansion download through the downloader library. The client stub made in onCreate is connected
 * in onStart and onResume and disconnected in onPause; once connected, onServiceConnected gives
 * the remote service the stub's messenger so that progress and state callbacks arrive here.
 * Progress fills a horizontal dialog, completion routes to the dashboard or login, and failure
 * shows an error dialog that closes the activity.
 */
package com.sw.advantage.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Messenger;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.sw.advantage.R;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.settings.Settings;

import java.io.File;
import java.util.Vector;

/**
 * Displays download progress
 */
public class MainActivity extends Activity implements IDownloaderClient {

   
    /**
     * Joined between the external storage root and the package name in getAPKExpansionFiles,
     * giving "<root>/Android/obb/<package>".
     */
    private  static final String EXP_PATH = "/Android/obb/";
    private static final String TAG = MainActivity.class.getSimpleName();
    private SharedPreferences preferences;
    private Dialog show;

    /**
     * Created only when callToDownloadObb actually starts a download; it stays null otherwise,
     * which is why every use checks it first.
     */
    private ProgressDialog mProgressDialog;
    private IDownloaderService mRemoteService;
    /**
     * Created once in onCreate, before onStart first connects it, so the lifecycle methods below
     * always find it set.
     */
    private IStub mDownloaderClientStub;
    private boolean flag;
    private SharedPreferences userPrefs;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the storage permission
     * request made in initFragment.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private boolean isAttachedToWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Binds the stub to SampleDownloaderService, so connect and disconnect talk to that
        // service and its callbacks come back to this IDownloaderClient.
        mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(MainActivity.this, SampleDownloaderService.class);


        // The Handler is created on the main thread, so initFragment runs there after the splash
        // layout has been shown for one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    initFragment();

            }
        },1000);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
    }

    /**
     * Reads user_preferences into the shared field, which onDownloadStateChanged also logs from
     * later. It then either leaves for the next screen or starts the permission step that leads to
     * the download.
     */
    private void initFragment(){
       preferences =getSharedPreferences("user_preferences",MODE_PRIVATE);
            if (doesExpansionFileExist()) {
                Logger.d(TAG, "username : " + preferences.getString("username", null));
                // A missing "login" key sends the user to login, and any stored value counts as
                // logged in. The completion path below is stricter and needs exactly "ok".
                if (preferences.getString("login", null) == null) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                MainActivity.this.finish();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // On this branch nothing is requested again and no download starts; the user must
                // grant the permission in settings.
                Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            } else {
                // The answer arrives asynchronously in onRequestPermissionsResult under
                // PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            }
    }



    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Only one permission was requested, so only the first result is read. An empty
                // result array, as when the request is interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                    // The download is started only after the permission has been granted.
                    callToDownloadObb();

                } else {

                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;

        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.connect(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the destroyed activity's window.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void callToDownloadObb() {
        try {
                 Intent launchIntent = MainActivity.this.getIntent();
                 // The notification's intent relaunches this activity with the launch intent's
                 // action and categories. NEW_TASK with CLEAR_TOP brings back an existing instance
                 // instead of stacking another one.
                 Intent intentToLaunchThisActivityFromNotification = new Intent(MainActivity.this, MainActivity.this.getClass());
                 intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 intentToLaunchThisActivityFromNotification.setAction(launchIntent
                        .getAction());

                 if (launchIntent.getCategories() != null) {
                     for (String category : launchIntent.getCategories()) {
                         intentToLaunchThisActivityFromNotification.addCategory(category);
                     }
                }

            int startResult;
                 // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on
                 // repeated calls and replaces its extras.
                 PendingIntent pendingIntent =
                        PendingIntent.getActivity(MainActivity.this, 0,
                                intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);

                // Starts the expansion file download if it is still missing
                 startResult =
                        DownloaderClientMarshaller.startDownloadServiceIfRequired(MainActivity.this,
                                pendingIntent, SampleDownloaderService.class);

                 // The dialog appears only when the library reports that a download was started.
                 // It is not cancelable, so it closes only on completion or in onDestroy.
                 if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                    mProgressDialog = new ProgressDialog(MainActivity.this);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setMessage(getString(R.string.downloading_assets));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    }
                 else {
                    Logger.v(TAG, "No download required");
                 }
        } catch (PackageManager.NameNotFoundException e) {
            // Errors are only logged; the activity then stays on the splash with no dialog.
            Logger.v(TAG, "~~~~~e name: " + e);
        } catch (Exception e) {
            Logger.v(TAG, "~~~~~e: " + e);
        }
    }

    /**
     * Connect the stub to our service on resume.
     */

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.connect(this);
        }
    }

    /**
     * Disconnect the stub from our service on pause
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.disconnect(this);
        }
    }




    @Override
    public void onServiceConnected(Messenger m) {
        // Wraps the service messenger in a proxy; onClientUpdated hands over the stub's messenger
        // so the service knows where to send progress and state.
        mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
        Log.v("Connec","Connect");
    }

    /**
     * Update the progress dialog with the progress percentage
     */
    @Override
    public void onDownloadProgress(DownloadProgressInfo downloadProgress) {
        // Multiplying before dividing keeps integer precision; for example, 45 of 180 bytes gives
        // 4500 / 180 = 25 percent.
        long progress = downloadProgress.mOverallProgress * 100 / downloadProgress.mOverallTotal;
        Log.v("progress", "DownloadProgress:" + Long.toString(progress) + "%");
        // A recreated activity has no dialog until its own download request.
        if (mProgressDialog != null)
            mProgressDialog.setProgress((int) progress);

    }

    /**
     * Once download is successful, close progress dialog and move to other activity
     */
    @Override
    public void onDownloadStateChanged(int newState) {

        // STATE_DOWNLOADING only logs. States not listed fall through the switch and are ignored.
        switch (newState) {
            case IDownloaderClient.STATE_DOWNLOADING:
                Log.v("state","Downloading...");
                break;
            case IDownloaderClient.STATE_COMPLETED:

                if (mProgressDialog != null) {
                    mProgressDialog.setMessage(getString(Helpers.getDownloaderStringResourceIDFromState(newState)));
                    mProgressDialog.dismiss();
                }
                userPrefs = getSharedPreferences("user_preferences", MODE_PRIVATE);
                // The default "" keeps a missing key from matching "ok" below.
                String loginCheck = userPrefs.getString("login", "");
                Logger.d(TAG, "username : " + preferences.getString("username", null));
                // The dashboard opens only when both the DB version is updated and login equals
                // "ok". In every other case Settings is cleared and the user must log in again.
                if(Settings.getInstance(MainActivity.this).isDBVersionUpdated() && loginCheck.contentEquals("ok")) {
                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                } else {
                    Settings.getInstance(MainActivity.this).clear();
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                this.finish();
                break;

            // All five failure states share one dialog, whose message is the library's string for
            // that state.
            case IDownloaderClient.STATE_FAILED:
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
            case IDownloaderClient.STATE_FAILED_SDCARD_FULL:
            case IDownloaderClient.STATE_FAILED_CANCELED:
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                AlertDialog.Builder builder = new
                        AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.error));
                builder.setMessage(getString(Helpers.getDownloaderStringResourceIDFromState(newState)));
                builder.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                });
                // Not cancelable, so Close, which finishes the activity, is the only way out.
                builder.setCancelable(false);
                builder.show();


        }

    }

    /**
     * Returns the paths of the main and patch OBB files that exist, main first. A version of 0 or
     * less skips that file, and an unmounted storage or missing directory yields an empty array.
     */
    static String[] getAPKExpansionFiles(Context ctx, int mainVersion,
                                         int patchVersion) {
        String packageName = ctx.getPackageName();
        Vector<String> ret = new Vector<String>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Build the full path to the app's expansion files
            File root = Environment.getExternalStorageDirectory();
            File expPath = new File(root.toString() + EXP_PATH + packageName);
            // Check that expansion file path exists
            if (expPath.exists()) {
                if (mainVersion > 0) {
                    // For example, mainVersion 12 gives
                    // "<root>/Android/obb/<package>/main.12.<package>.obb".
                    String strMainPath = expPath + File.separator + "main." + mainVersion + "." + packageName + ".obb";
                    File main = new File(strMainPath);
                    if (main.exists() && main.isFile()) {
                        ret.add(strMainPath);
                    }
                }
                if (patchVersion > 0) {
                    String strPatchPath = expPath + File.separator + "patch." + patchVersion + "." + packageName + ".obb";
                    File main = new File(strPatchPath);
                    if (main.exists() && main.isFile()) {
                        ret.add(strPatchPath);
                    }
                }
            }
        }
        // Copies the collected paths into an array of exactly the found size, which is zero, one
        // or two.
        String[] retArray = new String[ret.size()];
        ret.toArray(retArray);
        return retArray;
    }

    /**
     * Builds the main expansion file name for the installed versionCode (true selects main over
     * patch) and checks it with Helpers.doesFileExist. If the package lookup fails, it returns
     * false, which sends initFragment down the permission path.
     */
    private boolean doesExpansionFileExist() {
        Log.d(TAG, "doesExpansionFileExist");
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String expansionAPKFileName = Helpers.getExpansionAPKFileName(MainActivity.this, true, packageInfo.versionCode);

            Logger.d(TAG, "expansionAPKFileName: " + expansionAPKFileName);
            return Helpers.doesFileExist(MainActivity.this, expansionAPKFileName, 179856598L, false);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "doesExpansionFileExist: false");
            return false;
        }

    }




}
