package com.melnofen.dream.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;

import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPreferences;
import app.ui2.AdManager;
import core.BaseApplication;
import locale.LocaleUtils;

/** The dashboard tests' steps: the app started as a first-time user does, and taps that settle the app. */
final class DashboardRun {
    private DashboardRun() {
    }

    /** A new process, then from the launcher icon through the language dialog to the dashboard. */
    static DashboardActivity open() throws Exception {
        AppPreferences.instance = null;
        AdManager.instance = null;
        LocaleUtils.setLocale(BaseApplication.locales.get(0));
        AppLauncher.startServer();
        AppLauncher.launchApp();
        AppLauncher.settle();
        tap("Confirm");
        return (DashboardActivity) AppLauncher.top();
    }

    static void tap(String label) throws Exception {
        assertTrue("nothing shown is " + label, AppLauncher.tap(label));
        AppLauncher.settle();
    }

    static void back() throws Exception {
        AppLauncher.back();
        AppLauncher.settle();
    }

    /** An intent for another app (a link, a chooser), which the host's task stack cannot show. */
    static Intent takeOutsideIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
