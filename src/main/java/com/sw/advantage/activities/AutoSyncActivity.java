/*
 * Base screen that keeps a background sync service and the user's dialogs in step. On create it
 * registers a receiver for the service's progress broadcasts, then uses the status and stage
 * stored in Settings, the network state and the auto-sync setting to decide whether to start
 * AutoSyncService at once or first ask the server, on a worker thread, whether an update exists.
 * The worker reports back through the Handler, whose callback can show the upgrade prompt.
 * Accepting that prompt starts the service with a progress dialog, which the receiver then
 * updates, closes or replaces with an error dialog. Subclasses supply refreshContent, which the
 * receiver calls after failures and completion.
 */
package com.sw.advantage.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sw.advantage.R;
import com.sw.advantage.callbacks.IUpdateCallback;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.UpgradeDialog;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.service.AutoSyncService;
import com.sw.advantage.settings.Settings;
import com.sw.advantage.webclient.ApiCall;

import java.util.Date;

public abstract class AutoSyncActivity extends BaseActivity implements Handler.Callback {
    /**
     * Shared by initAutoSync, the upgrade prompt and the receiver. Null means no sync progress is
     * on screen.
     */
    private ProgressDialog progressDialog;
    /**
     * The last error dialog. It is kept so that a second failure broadcast, arriving while one is
     * showing, does not open another.
     */
    private Dialog dialog;
    private BroadcastReceiver receiver;
    /**
     * Built together with the activity, so messages that the worker thread sends are handled on
     * the thread that made the activity, where dialogs can be touched.
     */
    private Handler handler = new Handler(this);
    private Dialog loaderDialog;
    private String TAG = "AutoSyncActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReceiver();
        // Registered until destroy, so a sync that ends while the screen is away still closes its
        // progress dialog.
        registerReceiver(receiver, new IntentFilter("com.skwidstab.autosync"));
        initAutoSync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    private void initAutoSync() {
        int stageCODE = Settings.getInstance(this).getStage();
        // With no stored status and stage, the service is not started here. Instead, if auto sync
        // is on, the server is asked about updates and the user is prompted.
        boolean needToSync = Settings.getInstance(this).getStatus() == AutoSyncService.STATUS_IDLE
                && stageCODE == AutoSyncService.STAGE_INIT;
        boolean isNetworkConnected = Utils.isNetWorkAccessedViaType(this, -1);
        boolean autoSyncEnabled = Settings.getInstance(this).isAutosyncEnabled();
        // The service is started only if no AutoSyncService is already running. A saved upgrade
        // stage resumes with the upgrade, any other stage with the downloads.
        if (isNetworkConnected && !needToSync && !isMyServiceRunning(AutoSyncService.class)) {
            showProgressDialog();
            Intent autoSyncServiceIntent = new Intent(this, AutoSyncService.class);
            // Both branches start the same service. Only the stage sent under "key" differs.
            if (stageCODE != AutoSyncService.STAGE_UPGRADING) {
                autoSyncServiceIntent.putExtra("key", AutoSyncService.STAGE_DOWNLOADING);
                startService(autoSyncServiceIntent);
            } else {
                autoSyncServiceIntent.putExtra("key", AutoSyncService.STAGE_UPGRADING);
                startService(autoSyncServiceIntent);
            }
        } else if (autoSyncEnabled && isNetworkConnected && needToSync) {
            loaderDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            loaderDialog.setContentView(R.layout.layout_loader);
            loaderDialog.setCancelable(true);
            loaderDialog.show();
            // The server check runs off the calling thread. The result returns as message 1 when
            // an update is available and 0 when none is.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String date1 = Settings.getInstance(AutoSyncActivity.this).getNewLastUpdateDate();
                    Logger.d(TAG, "date1: " + date1);
                    Date newDate = Utils.getDateFromString(date1);
                    String date2 = Settings.getInstance(AutoSyncActivity.this).getLastUpdateDate();
                    Logger.d(TAG, "date2: " + date2);
                    Date oldDate = Utils.getDateFromString(date2);
                    // The later of the two stored dates is sent. For example, if the new date is a
                    // day before the last update date, date2 is used. Equal dates use date1.
                    if (newDate.before(oldDate)) {
                        if (ApiCall.checkForUpdate(date2)) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    } else {
                        if (ApiCall.checkForUpdate(date1)) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * A service counts as running when a service reported by ActivityManager has this class's
     * fully qualified name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
    }
        return false;
    }

    /**
     * If a dialog already exists, nothing happens, so the receiver keeps updating one dialog. It
     * cannot be cancelled, so the user cannot dismiss it while the service works.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Initializing...");
            progressDialog.setProgressNumberFormat("");
            progressDialog.setCancelable(false);
            progressDialog.show();
    }
    }

    public abstract void refreshContent();

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                break;

            case 1:
                showDialogForUpgrades();
                break;

            default:
                return false;
        }
        // loaderDialog is assigned before the thread starts, so it is set whenever 0 or 1 arrives.
        loaderDialog.dismiss();
        return false;
    }

    private void showDialogForUpgrades() {

        // Built fresh for each prompt; each handler reacts to one of the UpgradeDialog's choices.
        IUpdateCallback updateCallback = new IUpdateCallback() {

            @Override
            public void yesClicked() {
                if (!Utils.isNetWorkAccessedViaType(AutoSyncActivity.this, -1)) {
                    Toast.makeText(AutoSyncActivity.this, "", Toast.LENGTH_SHORT).show();
                    // The update dialog dismisses itself after this returns; an error dialog may
                    // never have been made.
                    if (dialog != null)
                        dialog.dismiss();
                    return;
                }
                // Reuses any progress dialog already open, then starts the service at the
                // downloading stage so that the receiver's broadcasts drive this dialog.
                showProgressDialog();
                Intent autoSyncServiceIntent = new Intent(AutoSyncActivity.this,
                        AutoSyncService.class);
                autoSyncServiceIntent.putExtra("key", AutoSyncService.STAGE_DOWNLOADING);
                startService(autoSyncServiceIntent);
            }

            @Override
            public void notNowClicked() {
                // Stores a new update date without syncing.
                Settings.getInstance(AutoSyncActivity.this).setNewLastUpdateDate();
            }

            @Override
            public void laterClicked() {
                // Changes nothing in Settings, unlike notNowClicked.
                Toast.makeText(AutoSyncActivity.this, "Request Cancelled!", Toast.LENGTH_SHORT).show();
            }
        };
        new UpgradeDialog(AutoSyncActivity.this, R.string.update_available,
                R.string.do_you_want_to_update, updateCallback).show();
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                // The float progress is truncated, so 42.9 becomes 42.
                int progress = (int) intent.getFloatExtra("progress", 0);
                String msg = intent.getStringExtra("stage");
                int stageCODE = intent.getIntExtra("stageCode", AutoSyncService.STAGE_INIT);
                // At the upgrade stage the failure's error dialog finishes the activity once
                // dismissed; at other stages it only shows the error and refreshes. Both extras
                // unset marks completion.
                int statusCODE = intent.getIntExtra("statusCODE", AutoSyncService.STATUS_IDLE);
                /**
                 * download failed
                 */
                if (statusCODE == AutoSyncService.STATUS_FAILED && stageCODE != AutoSyncService.STAGE_UPGRADING) {
                    // The dialog is cancelled but the field is not cleared, so a later broadcast
                    // can still reach it.
                    if (progressDialog != null)
                        progressDialog.cancel();
                    showErrorDialog();
                    refreshContent();
                } else if (statusCODE == AutoSyncService.STATUS_FAILED && stageCODE == AutoSyncService.STAGE_UPGRADING) {
                    if (progressDialog != null)
                        progressDialog.cancel();
                    showErrorDialogWithFinish();
                } else {
                    // With no progress dialog open, the only thing done is to refresh content.
                    if (progressDialog == null) {
                        refreshContent();
                        return;
                    } else if (stageCODE != AutoSyncService.STAGE_INIT || statusCODE != AutoSyncService.STATUS_IDLE) {
                        progressDialog.setMessage(msg);
                        progressDialog.setProgress(progress);
                    } else {
                        // On completion both stored update dates are stamped. The field is also
                        // nulled so that showProgressDialog builds a new dialog for the next sync.
                        Settings.getInstance(AutoSyncActivity.this).setLastUpdateDate();
                        Settings.getInstance(AutoSyncActivity.this).setNewLastUpdateDate();
                        progressDialog.cancel();
                        progressDialog = null;
                        refreshContent();
                    }
                }
            }

            /**
             * show Error View which will finish activity..
             */
            private void showErrorDialogWithFinish() {
                // A new info dialog is made only when none is showing. Otherwise the one on screen
                // is reused.
                if ((dialog == null)
                        || (dialog != null && !dialog.isShowing())) {
                    dialog = Utils.showInfoDialog(
                            R.string.autosync_error_title,
                            R.string.autosync_error_title,
                            AutoSyncActivity.this);
                }
                // The listener is also attached to a reused dialog, so a dialog first shown by
                // showErrorDialog will finish the activity as well once it is dismissed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });
            }

            private void showErrorDialog() {
                if ((dialog == null)
                        || (dialog != null && !dialog.isShowing())) {
                    dialog = Utils.showInfoDialog(
                            R.string.autosync_error_title,
                            R.string.autosync_error_title,
                            AutoSyncActivity.this);
                }
            }
        };
    }
}
