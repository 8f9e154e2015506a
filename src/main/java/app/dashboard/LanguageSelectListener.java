/*
 * Acts on the language chosen from the More screen's dialog. It saves the code under
 * "LanguageCode", selects the default dashboard tab, starts SplashActivity and then finishes the
 * current activity. Dismissing the dialog does nothing.
 */
package app.dashboard;

import android.content.Intent;

import com.melnofen.dream.app.Activity.LoginModule.SplashActivity;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;

import app.prefs.AppPreferences;
import app.ui.BaseActivity;

public class LanguageSelectListener implements BaseActivity.LanguageChangeListener {

    public final DashboardMoreFragment moreFragment;

    public LanguageSelectListener(DashboardMoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onLanguageSelected(String languageCode) {
        AppPreferences.store.putString("LanguageCode", languageCode);
        ((DashboardActivity) moreFragment.context).selectTab(DashboardMoreFragment.defaultTab);
        moreFragment.context.startActivity(new Intent(moreFragment.context, SplashActivity.class));
        // finish is called after startActivity, so the old activity leaves the stack once the
        // splash screen has been launched.
        moreFragment.activity.finish();
    }

    @Override
    public void onDismiss() {
    }
}
