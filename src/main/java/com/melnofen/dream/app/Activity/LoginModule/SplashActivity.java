/*
 * Runs the splash screen: init prepares the views and update manager, saves the device id and
 * applies the saved locale, and onResume requests the app config through ApiClient with a
 * SplashConfigCallback bound to this activity. checkForUpdate asks the Play update service for
 * update info, handing success to a CategoryClickListener and treating failure as no update.
 * navigateToNextScreen asks for a language when none is saved and then opens the dashboard, or
 * else posts an ActionRunnable after one second. Install states and the result of request 653 both
 * lead back to navigateToNextScreen or to another update check.
 */
package com.melnofen.dream.app.Activity.LoginModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.nijomeetech.core_android_framework.NetworkCalls.NetworkReceiver;

import app.ui.BaseActivity;

import java.util.concurrent.Executor;

import app.content.GenericErrorCallback;
import content.ConfigResponseListener;
import content.ConfigCallback;
import app.content.ContentRepository;

import app.ui.actions.ActionRunnable;
import app.ui.actions.CategoryClickListener;
import app.ui.actions.SplashConfigCallback;

import app.network.ApiClient;
import locale.LocaleUtils;
import core.BaseApplication;
import app.prefs.AppPreferences;

public class SplashActivity extends BaseActivity {
    public static final int UPDATE_TYPE = 0;
    public TextView versionText;
    public ProgressBar progressBar;
    public AppUpdateManager appUpdateManager;
    /**
     * Reacts to install progress from the update manager: status 11 finishes the update and status
     * 4 moves on; other states are ignored.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {

        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == 11) {
                showMessage("Update downloaded");
                appUpdateManager.completeUpdate();
                return;
            }
            if (installState.installStatus() == 4) {
                AppUpdateManager manager = appUpdateManager;
                if (manager != null) {
                    // Unregistering first stops this listener from receiving more states after it
                    // has moved on.
                    manager.unregisterListener(installStateListener);
                }
                navigateToNextScreen();
            }
        }
    };

    @Override
    public void loadData() {
    }

    @Override
    public void onViewClicked(View view) {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void init() {
        getSupportActionBar().hide();
        progressBar = findViewById(R.id.Splash_pbDialog);
        // Shows the bar at 40 with animation before any loading starts.
        progressBar.setProgress(40, true);
        appUpdateManager = AppUpdateManagerFactory.create(this.activity);
        versionText = findViewById(R.id.Splash_tvVersion);
        versionText.setText("v1.9");
        versionText.setVisibility(View.VISIBLE);
        // Saves the device's Android ID in the shared preferences on every launch of this screen.
        String deviceId = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.ANDROID_ID);
        ApplicationClass.getPreferenceManager().setDeviceId(deviceId);
        ApplicationClass.getPreferenceManager().getSharedPreferences().edit().putBoolean("UserJsonViewercom.google.androd.gns.appiad", false).apply();
        // Same locale rule as application start: "hi" in any case picks index 1, anything else
        // index 0.
        LocaleUtils.setLocale(BaseApplication.locales.get(ApplicationClass.getPreferenceManager().getLanguageCode().equalsIgnoreCase("hi")?1:0));
    }

    @Override
    public int getRefreshLayoutId() {
        return 0;
    }

    public final void navigateToNextScreen() {
        // An empty saved code means no language was chosen yet, so the dialog is shown first.
        if(ApplicationClass.getPreferenceManager().getLanguageCode().isEmpty()) {
            showLanguageDialog(new BaseActivity.LanguageChangeListener() {
                @Override
                public void onLanguageSelected(String s) {
                    AppPreferences preferences = ApplicationClass.getPreferenceManager();
                    // The choice is saved before the locale is applied, so the next launch skips
                    // the dialog and takes the delayed path.
                    preferences.putString("LanguageCode", s);
                    LocaleUtils.setLocale(BaseApplication.locales.get(s.equalsIgnoreCase("hi")?1:0));
                    // NEW_TASK with CLEAR_TASK makes the dashboard the only activity in the task,
                    // so Back does not return here.
                    startActivity(new Intent(context, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }

                @Override
                public void onDismiss() {
                    // Dismissing opens the dashboard without saving a code, so the code stays
                    // empty and the dialog returns on the next launch.
                    startActivity(new Intent(context, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            });
        }else {
            // Waits 1000 ms on the current thread's looper before running the runnable built with
            // this activity.
            new Handler().postDelayed(new ActionRunnable(this), 1000L);
        }
    }

    public final void checkForUpdate() {

        // When offline, the no-internet dialog is shown and no update check or navigation happens.
        if (NetworkReceiver.isConnected(context)) {
            progressBar.setVisibility(View.VISIBLE);
            versionText.setText("V1.9");
            Task<AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("", "");
                    // A failed check goes on as when no update is available.
                    navigateToNextScreen();
                }
            };
            updateInfoTask.addOnFailureListener(failureListener);
            CategoryClickListener successListener = new CategoryClickListener(this);
            // Success is handled by a CategoryClickListener built with this activity.
            updateInfoTask.addOnSuccessListener(successListener);

        } else {
            noInternetAlertDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
        ContentRepository contentRepository = ApplicationClass.getMainRepository();
        SplashConfigCallback configCallback = new SplashConfigCallback(this);
        ConfigCallback loader = new ConfigCallback(contentRepository, configCallback);
        // Runs on every resume, so returning from another screen or from the update flow sends the
        // config request again; the error and response handlers share the same repository and
        // loader.
        ApiClient.getInstance().request(null, this.activity, contentRepository.api.getAppConfig(), 11, new GenericErrorCallback(contentRepository, loader), new ConfigResponseListener(contentRepository, loader));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 653 a RESULT_OK continues; RESULT_CANCELED or RESULT_FIRST_USER runs the
        // update check again, and any other result does nothing.
        if (requestCode == 653 && resultCode == Activity.RESULT_OK) {
            navigateToNextScreen();
        } else if (requestCode == 653 && (resultCode == Activity.RESULT_FIRST_USER || resultCode == Activity.RESULT_CANCELED)) {
            checkForUpdate();
        }
    }
}
