/*
 * Static screen that shows the privacy policy, taken from a string resource and rendered as HTML,
 * between two banners. init does all the setup, and only the back icon is registered for clicks;
 * it follows the same interstitial route as the system back press. The default back action is
 * reached only through callSuperOnBackPressed.
 */
package com.melnofen.dream.app.Activity.UserModule;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.R;

import app.ui2.AdManager;
import callbacks.PrivacyPolicyAdListener;
import app.ui.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {
    public MaxAdView topAdView, bottomAdView;
    public ImageView backIcon;
    public TextView titleView;

    // Gives the back-press callback access to the default back behaviour.
    public static void callSuperOnBackPressed(PrivacyPolicyActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void init() {
        //loads ADS
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.PrivacyPolicy_adsContainerTop), new PrivacyPolicyAdListener(this, 0));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.PrivacyPolicy_adsContainerBottom), new PrivacyPolicyAdListener(this, 1));

        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = findViewById(R.id.ActionBar_tvTitle);
        // The right-hand action-bar icon has no use on this screen, so it is hidden.
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);

        // Local rather than a field, since the text is set once here and never changed.
        TextView privacyData = findViewById(R.id.PrivacyPolicy_tvPivacyPolicy);
        // Tags in the resource are rendered, not displayed as text.
        privacyData.setText(Html.fromHtml(context.getResources().getString(R.string.privacy_policy_data), Html.FROM_HTML_MODE_LEGACY));
        titleView.setText(context.getResources().getString(R.string.privacy_policy));
    }

    /**
     * Does not call super; the screen stays open until callSuperOnBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().showInterstitial(activity, true, new PrivacyPolicyAdListener(this, 2));
    }

    @Override
    public void setupViews() {
        setClickEvent(backIcon);
    }

    @Override
    public void onViewClicked(View view) {
        if (view == backIcon) {
            onBackPressed();
        }
    }

    /**
     * No body: the content is a fixed resource, so there is nothing to load.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public Context getActivityContext() {
        return PrivacyPolicyActivity.this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.PrivacyPolicy_swipeRefreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing in this class assigns the ad views, hence the null checks.
        if (topAdView != null)
            topAdView.destroy();

        if (bottomAdView != null)
            bottomAdView.destroy();
    }

    /**
     * Private wrapper, because super.onBackPressed is reachable only from inside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
