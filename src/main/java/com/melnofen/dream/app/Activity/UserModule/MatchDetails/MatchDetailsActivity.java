/*
 * Shows one match's details under tabs chosen from the match state, with banner ads at the top and
 * bottom and an interstitial ad on every tab change and on back. init reads the match models from
 * the intent, substituting empty models when they are absent. It then builds the tabs, shows
 * progress, schedules three DelayedAction steps at 2, 4 and 6 seconds, and starts a squad request
 * for upcoming matches or a scoreboard request otherwise. chooseFragment creates the fragments for
 * the state and shows the first one. The screen stays on only while the activity is resumed.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.content.MatchRepository;
import app.content.TokenCallback;
import app.matchdetails.ui.CommentaryFragment;
import app.matchdetails.ui.LiveLineFragment;
import app.matchdetails.ui.MatchDetailsInfoFragment;
import app.matchdetails.ui.MatchDetailsScorecardFragment;
import matchevents.DelayedAction;
import matchevents.MatchDetailsAdCallback;
import matchevents.ScoreboardCallback;
import matchevents.SquadCallback;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.actions.CategoryClickListener;
import app.ui2.AdManager;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;
import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;
import com.melnofen.dream.app.R;
import com.google.android.material.tabs.TabLayout;

import app.api.ApiEndpoints;

public class MatchDetailsActivity extends BaseActivity {

    /**
     * Destroyed in onDestroy when non-null; this class never assigns them itself.
     */
    public MaxAdView topAdView;
    public MaxAdView bottomAdView;

    public ImageView leftIcon;
    public TextView titleView;

    public TabLayout tabLayout;
    public static final int INITIAL_TAB = 0;

    public EntityMatchDetailsModel matchDetails;
    public EntitySquadModel squad;
    public EntityScoreboardModel scoreboard;
    /**
     * Replaced by an empty model in init when the intent lacks it, so the state checks below can
     * run without a null model.
     */
    public EntityMatchModel match;

    public LiveLineFragment liveFragment;
    public MatchDetailsInfoFragment infoFragment;
    public CommentaryFragment commentaryFragment;
    public MatchDetailsScorecardFragment scorecardFragment;

    public interface LoadCallback {
        void onLoaded();
    }

    // Lets callbacks run the default back handling
    public static void callSuperOnBackPressed(MatchDetailsActivity activity) {
        // superOnBackPressed is private, so this static bridge is the route outside code can take
        // to the platform's default back, skipping the interstitial override below.
        activity.superOnBackPressed();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {
        // Widget Inits
        leftIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = findViewById(R.id.ActionBar_tvTitle);
        ImageView rightIcon = findViewById(R.id.ActionBar_ivRightIcon);

        rightIcon.setVisibility(View.GONE);

        // Load Top Ad
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.MatchDetails_adsContainerTop), new MatchDetailsAdCallback(this, 0));
        // Same call as the top banner, but for the bottom container, with the flag set to true and
        // callback code 1 instead of 0.
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.MatchDetails_adsContainerBottom), new MatchDetailsAdCallback(this, 1));

        tabLayout = findViewById(R.id.MatchDetails_tbTabLayout);

        matchDetails = (EntityMatchDetailsModel) getIntent().getSerializableExtra("matchDetailsModel");
        match = (EntityMatchModel) getIntent().getSerializableExtra("matchModel");
        if (matchDetails == null) {
            matchDetails = new EntityMatchDetailsModel();
        }
        if (match == null) {
            match = new EntityMatchModel();
        }
        titleView.setText(match.getShortName());

        if (getMatch().isLive()) {
            // The second argument is true only while the tab count is still 0, so exactly the
            // first tab added becomes selected. For a live match the order is live feed,
            // scorecard, info, commentary.
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.live_feed)), tabLayout.getTabCount() == 0);
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.score_card)), tabLayout.getTabCount() == 0);
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.info)), tabLayout.getTabCount() == 0);
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.commentry)), tabLayout.getTabCount() == 0);

        } else if (getMatch().isUpcoming()) {
            // An upcoming match gets only the info tab.
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.info)), tabLayout.getTabCount() == 0);
        } else {
            // Any match neither live nor upcoming gets info then scorecard, with no commentary
            // tab.
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.info)), tabLayout.getTabCount() == 0);
            tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.score_card)), tabLayout.getTabCount() == 0);
        }

        int matchId = getMatch().getMatchId();
        showProgress();
        // Three separate steps, codes 0, 1 and 2, fire at 2 s, 4 s and 6 s after progress is
        // shown.
        new Handler().postDelayed(new DelayedAction(this, 0), 2000);
        new Handler().postDelayed(new DelayedAction(this, 1), 4000);
        new Handler().postDelayed(new DelayedAction(this, 2), 6000);

        // An upcoming match has no scoreboard, so only its squad is requested; every other match
        // requests the scoreboard, and the id is also handed to that callback.
        if (getMatch().isUpcoming()) {
            ApplicationClass.getApiRepository().getTeamSquad(
                    matchId,
                    new SquadCallback(this)
            );
        } else {
            ApplicationClass.getApiRepository().getScoreboard(
                    matchId,
                    new ScoreboardCallback(this, matchId)
            );
        }
    }

    /**
     * Live creates all four fragments and shows the live one. Upcoming creates only info.
     * Otherwise info, scorecard and commentary are created and info is shown. Fragment fields a
     * branch doesn't touch keep their earlier values, which are null on the first call.
     */
    public static void chooseFragment(MatchDetailsActivity activity) {
        BaseFragment fragment;
        if (activity.getMatch().isLive()) {
            activity.liveFragment = new LiveLineFragment();
            activity.infoFragment = new MatchDetailsInfoFragment();
            activity.scorecardFragment = new MatchDetailsScorecardFragment();
            activity.commentaryFragment = new CommentaryFragment();
            fragment = activity.liveFragment;
        } else if (activity.getMatch().isUpcoming()) {
            fragment = activity.infoFragment = new MatchDetailsInfoFragment();
        } else {
            activity.infoFragment = new MatchDetailsInfoFragment();
            activity.scorecardFragment = new MatchDetailsScorecardFragment();
            activity.commentaryFragment = new CommentaryFragment();
            fragment = activity.infoFragment;
        }
        activity.showFragment(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here stops the screen being held on while the activity is in the
        // background; onResume sets it again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setupViews() {
        setClickEvent(leftIcon);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab selection shows an interstitial with flag false. The selected tab is
                // not passed on; the listener only gets the activity.
                AdManager.getInstance().showInterstitial(activity, false, new CategoryClickListener(MatchDetailsActivity.this));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never calls super here; default back happens only if the callback code 2 path uses
        // callSuperOnBackPressed.
        AdManager.getInstance().showInterstitial(activity, true, new MatchDetailsAdCallback(this, 2));
    }

    @Override
    public void onViewClicked(View eventView) {
        if (eventView == leftIcon) {
            // The action-bar icon goes through the same interstitial path as the hardware back.
            onBackPressed();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_details;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getRefreshLayoutId() {
        return 0;
    }

    /**
     * Null is ignored. The commit is scheduled, not immediate, and like replaceFragment on the
     * dashboard it must not run after state is saved.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.MatchDetails_frameLayout, fragment);
            transaction.commit();
        }
    }

    /**
     * Upcoming matches refetch the match itself; others go through the token-then-details path
     * with progress shown.
     */
    public void fetchMatchData(LoadCallback callback) {
        if (getMatch().isUpcoming()) {
            showProgress();
            ApplicationClass.getApiRepository().getMatch(getMatch().getMatchId(), new MatchFetchCallback(this, callback));
        } else {
            fetchMatchDetails(true, callback);
        }
    }

    /**
     * With isProgress false only a debug line is logged and no spinner appears. The token request
     * is enqueued asynchronously using the ApiEndpoints credentials. TokenCallback receives the
     * repository and a TokenFetchCallback bound to this activity and the caller's LoadCallback.
     */
    public void fetchMatchDetails(boolean isProgress, LoadCallback callback) {
        if (isProgress) {
            showProgress();
        } else {
            Log.d("AndroidRun", "timer start");
        }
        MatchRepository repository = ApplicationClass.getApiRepository();
        TokenFetchCallback tokenCallback = new TokenFetchCallback(this, callback);

        repository.api.requestToken(ApiEndpoints.TOKEN_ID, ApiEndpoints.TOKEN_SECRET, 1).enqueue(new TokenCallback(repository, tokenCallback));
    }

    public EntityMatchModel getMatch() {
        // Never returns null, but if match were null each call would return a different empty
        // model, so changes made to it would be lost. init prevents that by filling match.
        return match == null ? new EntityMatchModel() : match;
    }

    public void setScoreboard(EntityScoreboardModel scoreboard) {
        // Null becomes an empty model, so readers of scoreboard never see null after this setter.
        this.scoreboard = scoreboard == null ? new EntityScoreboardModel() : scoreboard;
    }

    public void setSquad(EntitySquadModel squad) {
        this.squad = squad == null ? new EntitySquadModel() : squad;
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
