/*
 * Shows a match prediction in two tabs, preview and team, each a fragment built once in init from
 * the MatchPredictionModel passed in the intent. The selectedTab codes drive showFragment: 1 picks
 * the preview fragment and 3 picks the team fragment, which is then swapped into the frame layout.
 * setupViews fires a preview click that shows the fragment directly. Every later tab click sets
 * selectedTab and shows an interstitial with a PredictionDetailsCallback tagged with its own code.
 * Back presses also go through an interstitial. The default back navigation runs only through
 * superOnBackPressed.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Models.RestApi.MatchPredictionModel;
import com.melnofen.dream.app.R;

import app.ui2.AdManager;
import callbacks.PredictionDetailsCallback;
import app.matchdetails.ui.PredictionDetailsPreviewFragment;
import fragments.PredictionDetailsTeamFragment;
import app.ui.BaseActivity;

public class PredictionDetailsActivity extends BaseActivity {
    /**
     * Both are destroyed in onDestroy only when non-null. This class never assigns them itself.
     */
    public MaxAdView topAd;
    public MaxAdView bottomAd;

    public PredictionDetailsPreviewFragment previewFragment;
    public PredictionDetailsTeamFragment teamFragment;

    /**
     * init overwrites this default with the "predictionModel" extra, so the caller must supply it.
     * A missing extra leaves null, and the getMatchName call then throws.
     */
    public MatchPredictionModel predictionModel = new MatchPredictionModel();

    /**
     * Read by showFragment: 1 is the preview tab, 3 is the team tab, and any other value,
     * including this initial 0, shows nothing.
     */
    public int selectedTab = 0;
    public static final int DEFAULT_INDEX = 0;

    public ImageView backIcon;
    public TextView titleText;

    public CardView previewTabCard;
    public ImageView previewTabIcon;
    public TextView previewTabText;
    public LinearLayout previewTabLayout;

    public CardView teamTabCard;
    public ImageView teamTabIcon;
    public TextView teamTabText;
    public LinearLayout teamTabLayout;

    /**
     * Lets the automatic preview click from setupViews skip the interstitial. Every later
     * preview click goes through it.
     */
    public boolean firstLoad = true;

    @Override
    public Context getActivityContext() {
        return PredictionDetailsActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prediction_details;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.PredictionDetails_swipeRefreshView;
    }

    @Override
    public void loadData() {
        // A reload does not fetch anything. It re-attaches whichever fragment selectedTab names.
        showFragment();
    }

    @Override
    public void init() {
        // Starts on the preview code, so showFragment picks the preview fragment until a tab click
        // changes it.
        selectedTab = 1;

        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleText = findViewById(R.id.ActionBar_tvTitle);
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);

        previewTabCard = findViewById(R.id.PredictionDetails_cvPreviewTab);
        previewTabIcon = findViewById(R.id.PredictionDetails_ivPreviewTab);
        previewTabLayout = findViewById(R.id.PredictionDetails_llPreviewTab);
        previewTabText = findViewById(R.id.PredictionDetails_tvPreviewTab);

        teamTabCard = findViewById(R.id.PredictionDetails_cvTeamTab);
        teamTabIcon = findViewById(R.id.PredictionDetails_ivTeamTab);
        teamTabLayout = findViewById(R.id.PredictionDetails_llTeamTab);
        teamTabText = findViewById(R.id.PredictionDetails_tvTeamTab);

        // Each banner gets its own callback, tagged 0 for the top one and 1 for the bottom one.
        AdManager.getInstance().loadBanner(activity,false, findViewById(R.id.PredictionDetails_adsContainerTop), new PredictionDetailsCallback(this, 0));
        AdManager.getInstance().loadBanner(activity,true, findViewById(R.id.PredictionDetails_adsContainerBottom), new PredictionDetailsCallback(this, 1));

        predictionModel = (MatchPredictionModel) getIntent().getSerializableExtra("predictionModel");

        titleText.setText(predictionModel.getMatchName());
        // Both fragments are created only here. showFragment returns early for a null fragment, so
        // calling it before init attaches nothing.
        previewFragment = new PredictionDetailsPreviewFragment(predictionModel);
        teamFragment = new PredictionDetailsTeamFragment(predictionModel);
    }

    @Override
    public void setupViews() {
        setClickEvent(backIcon);
        setClickEvent(previewTabCard);
        setClickEvent(teamTabCard);

        // The click reaches onViewClicked while firstLoad is still true, so the preview appears
        // without an interstitial.
        previewTabCard.performClick();
    }

    public final void showFragment(){
        // replace swaps out any fragment already in the frame. For example, with selectedTab 3 the
        // team fragment replaces the preview.
        switch (selectedTab){
            case 1:
                if (previewFragment == null)
                    return;

                getSupportFragmentManager().beginTransaction().replace(R.id.PredictionDetails_frameLayout, previewFragment).commit();
                break;
            case 3:
                if (teamFragment == null)
                    return;

                getSupportFragmentManager().beginTransaction().replace(R.id.PredictionDetails_frameLayout, teamFragment).commit();
                break;
        }
    }

    @Override
    public void onViewClicked(View v) {
        // Actionbar's actions
        if (v == backIcon) {
            onBackPressed();
        }

        //Card Tab actions
        else if (v == previewTabCard){
            // Only the click fired from setupViews takes this branch, because it clears the flag
            // at once.
            if (firstLoad) {
                // For first time loading Fragment only
                firstLoad = false;

                highlightTab(previewTabCard, false);
                selectedTab = 1;

                showFragment();
            } else {
                // Subsequent calls to this function
                highlightTab(previewTabCard, false);
                selectedTab = 1;

                // Unlike the first load, showFragment is not called here. selectedTab is set
                // before the interstitial, so the callback tagged 3 sees the new tab.
                AdManager.getInstance().showInterstitial(context, false, new PredictionDetailsCallback(this, 3));
            }
        }
        else if (v == teamTabCard){
            highlightTab(teamTabCard, false);
            selectedTab = 3;

            // The team tab has no first-load shortcut. Every click shows an interstitial, with
            // callback code 4.
            AdManager.getInstance().showInterstitial(context, false, new PredictionDetailsCallback(this, 4));
        }
    }

    /**
     * Highlights the selected tab
     * @param selectedTab The selected TAB
     * @param defaultSelect Whether to only reset all tabs without highlighting the selected one
     */
    public final void highlightTab(CardView selectedTab, boolean defaultSelect) {
        // * Resetting all tabs to default
        // Preview Live
        previewTabCard.setAlpha(1);
        previewTabCard.setScaleX(1);
        previewTabCard.setScaleY(1);
        // Alpha and scale are 1 in both the reset pass and the highlight pass, so only the icon,
        // the background drawable and the text colour differ between the two looks.
        previewTabIcon.setImageResource(R.drawable.ic_live);
        previewTabLayout.setBackground(getResources().getDrawable(R.drawable.border_filter_live));
        previewTabText.setTextColor(getResources().getColor(R.color.colorLive));
        // Team
        teamTabCard.setAlpha(1);
        teamTabCard.setScaleX(1);
        teamTabCard.setScaleY(1);
        teamTabIcon.setImageResource(R.drawable.ic_team_primary);
        teamTabLayout.setBackground(getResources().getDrawable(R.drawable.border_filter_live));
        teamTabText.setTextColor(getResources().getColor(R.color.colorLive));

        // * Highlighting the selected tab by user
        // For preview
        if (selectedTab == previewTabCard && !defaultSelect) {
            // Preview
            previewTabCard.setAlpha(1);
            previewTabCard.setScaleX(1);
            previewTabCard.setScaleY(1);
            // This is reached only when the passed card is previewTabCard and defaultSelect is
            // false. Any other card, or true, leaves both tabs in the reset look.
            previewTabIcon.setImageResource(R.drawable.ic_live_white);
            previewTabLayout.setBackground(getResources().getDrawable(R.drawable.border_fill_primary2));
            previewTabText.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // For team
        else if (selectedTab == teamTabCard && !defaultSelect) {
            // Team
            teamTabCard.setAlpha(1);
            teamTabCard.setScaleX(1);
            teamTabCard.setScaleY(1);
            teamTabIcon.setImageResource(R.drawable.ic_team_white);
            teamTabLayout.setBackground(getResources().getDrawable(R.drawable.border_fill_primary2));
            teamTabText.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Banner views are released after the base class teardown.
        if (topAd != null)
            topAd.destroy();

        if (bottomAd != null)
            bottomAd.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The interstitial is shown with true, and the callback tagged
        // 2 is handed over.
        AdManager.getInstance().showInterstitial(context,true, new PredictionDetailsCallback(this, 2));
    }

    // Runs the default back navigation of the activity
    public static void superOnBackPressed(PredictionDetailsActivity activity) {
        // Public and static so that code outside the class can run the default navigation that the
        // override hides.
        activity.callSuperOnBackPressed();
    }

    private void callSuperOnBackPressed() {
        // Calling super skips this class's override, so navigation happens without showing another
        // interstitial.
        super.onBackPressed();
    }
}
