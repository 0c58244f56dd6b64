/*
 * Shows the login form and checks network, input and storage permissions before signing the user
 * in with ApiCall.login on a background task. On success it stores the login in the
 * user_preferences store and replaces itself with DashboardActivity. Creating the view also
 * prepares the local database. Below Android P it copies the bundled Advantage.sqlite into place
 * when needed; from P on it only calls DBContentProvider.onCreateTable.
 */
package com.sw.advantage.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.activities.DashboardActivity;
import com.sw.advantage.common.PermissionChecker;
import com.sw.advantage.common.Utils;
import com.sw.advantage.customview.LinearLayoutThatDetectsSoftKeyboard;
import com.sw.advantage.db.DBContentProvider;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.LoginResponse;
import com.sw.advantage.settings.Settings;
import com.sw.advantage.webclient.ApiCall;

import java.io.IOException;

public class LoginFragment extends Fragment implements LinearLayoutThatDetectsSoftKeyboard.Listener {

    private EditText mUserNameEdt ;
    private EditText mPasswordEdt ;
    private View mRootView ;
    private Button mLoginBtn ;
    private Activity mActivity ;
    private TextView forgotPassView;
    private LinearLayoutThatDetectsSoftKeyboard mainLayout;
    private static final String TAG = LoginFragment.class.getSimpleName();
    SharedPreferences userPrefs;
    private PermissionChecker permissionChecker;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.login, null);
        mActivity = getActivity();
        // Keeps the soft keyboard hidden when the form first appears.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        userPrefs = mActivity.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        permissionChecker = new PermissionChecker(getActivity());

        // check for required permissions
        permissionChecker.setAppPermissionsList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        initViews();

        // On P and above the bundled database file is never copied; only onCreateTable runs.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.P)
            initDB();
        else
        {
            DBContentProvider.onCreateTable();
        }


        return mRootView ;

    }

    private void initViews() {
        mUserNameEdt = mRootView.findViewById(R.id.username_et) ;
        mPasswordEdt = mRootView.findViewById(R.id.password_et) ;
        mPasswordEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;

                // The password field's Go key hides the keyboard and then takes the same path as
                // tapping the login button.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager in = (InputMethodManager) mActivity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(mPasswordEdt.getWindowToken(), 0);
                    mLoginBtn.performClick();
                    handled = true;
                }
                return handled;
            }
        });
        mLoginBtn = mRootView.findViewById(R.id.login_bt) ;
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network, input, then permissions. A missing permission
                // starts a request instead of a login, and onRequestPermissionsResult does not
                // retry the login, so the user must tap again.
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (validateLogin()) {
                        if (permissionChecker.isAllPermissionsGranted()) {
                            login(mUserNameEdt.getText().toString(), mPasswordEdt.getText().toString());
                        } else {
                            permissionChecker.checkAllPermssions();
                        }
                    }

                } else {
                    Utils.showInfoDialog(R.string.nointernetconnection,
                            R.string.nointernetmessage,
                            getActivity());
                }
                // The keyboard is hidden whichever branch ran.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mUserNameEdt.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mPasswordEdt.getWindowToken(), 0);
            }
        });

        forgotPassView = mRootView.findViewById(R.id.forgotPass);
        forgotPassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The forgot-password page opens in whatever app handles the URL from the string
                // resource.
                String url = mActivity.getResources().getString(R.string.url_forgot_password);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });


        mainLayout = (LinearLayoutThatDetectsSoftKeyboard) mRootView.findViewById(R.id.ll_main);
        mainLayout.setListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only the first failing field is reported, so an empty username hides any password problem.
     * Returns true only when both fields pass Utils.validateEmptyText.
     */
    private boolean validateLogin() {
        String username = mUserNameEdt.getText().toString();
        String password = mPasswordEdt.getText().toString();
        if (Utils.validateEmptyText(username)) {
            if (Utils.validateEmptyText(password)) {
                return true;
            } else {
                Utils.showInfoDialog(R.string.passwordErrorTitle,
                        R.string.passwordErrorSubtitle,
                        getActivity());
            }
        } else {
            Utils.showInfoDialog(R.string.usernameErrorTitle,
                    R.string.usernameErrorSubtitle,
                    getActivity());
        }
        return false;
    }


    private void login(final String username, final String password) {
        new AsyncTask<Void, Void, LoginResponse>() {
            private ProgressDialog dialog;

            protected void onPreExecute() {
                dialog = new ProgressDialog(mActivity);
                dialog.setMessage(getString(R.string.verifying));
                // Back can dismiss the dialog but a touch outside cannot; dismissing it does not
                // cancel the request.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                try {
                    // Exceptions from showing or dismissing the dialog, such as when the window is
                    // gone, are ignored.
                    dialog.show();
                } catch (Exception e) {
                }
            }

            @Override
            protected LoginResponse doInBackground(Void... params) {
                // Runs off the main thread; a null result is handled in checkLoginResponse.
                return ApiCall.login(mActivity, username, password);

            }

            @Override
            protected void onPostExecute(LoginResponse response) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                checkLoginResponse(response);
            }

        }.execute();
    }

    /**
     * A null response shows the connection error. A missing activity raises an exception, which is
     * caught and only logged.
     */
    private void checkLoginResponse(LoginResponse loginResponse) {
        try {
            if (loginResponse == null) {
                Utils.showNoNetworkDialog(mActivity);
                return;
            }
            int returnCode = loginResponse.getReturn_code();
            // Code 1 stores login=ok with a synchronous commit before the dashboard starts and
            // this activity finishes. Code 0 shows the credentials error. Any other code shows
            // nothing.
            if (returnCode == 1) { // Success
                SharedPreferences.Editor ed = userPrefs.edit();
                ed.putString("login", "ok");
                ed.commit();
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();

            } else if (returnCode == 0) {
                Utils.showInfoDialog(R.string.usernamePasswordIncorrect,
                        R.string.usernamePasswordIncorrectDesc, mActivity);
            }
        } catch (Exception e) {
            Log.e("LoginException", e.getMessage());
        }
    }

    /**
     * Copies the bundled Advantage.sqlite from assets only when no copy exists or the stored
     * version flag marks it out of date; an outdated file is deleted first. If the copy throws
     * IOException, the flag is not set and onCreateTable is skipped, so the next call deletes and
     * copies again.
     */
    private void initDB() {
        if (mActivity.getDatabasePath("Advantage.sqlite").exists()) {
            Logger.d(TAG, "db exists version: ");
            if (!Settings.getInstance(mActivity).isDBVersionUpdated()) {
                mActivity.getDatabasePath("Advantage.sqlite").delete();
            } else {
                Logger.d(TAG, "dbversionupdated");
                return;
            }
        }
        try {
            Logger.d(TAG, "copyDbToInternal");
            Utils.copyDbToInternal(mActivity, mActivity.getAssets().open("Advantage.sqlite"));
            // The version flag is set only after a successful copy, and the tables are then
            // created on the new file.
            Settings.getInstance(mActivity).updateDBVersion();
            DBContentProvider.onCreateTable();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onSoftKeyboardShown(boolean isShowing) {

    }
}
