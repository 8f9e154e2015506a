/*
 * Each constructor stores its argument as target and fixes a kind code, and each callback casts
 * target back to the type its kind carries. onComplete and onClickEnabled check kind first and
 * ignore the kinds they do not serve. onMatchClick, onFullscreen, onSkuDetailsResponse and
 * onSuccess cast without checking, so an instance must only be registered for the callbacks of its
 * own kind. The outcomes go straight into the owning screens' fields and methods.
 */
package app.ui.actions;

import android.content.IntentSender;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.LoginModule.SplashActivity;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.TeamDetailsActivity;
import com.melnofen.dream.app.Activity.UserModule.StoryListActivity;
import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosDetailsActivity;
import com.google.android.youtube.player.YouTubePlayer;

import app.callbacks.ActionCallback;
import app.dashboard.DashboardMatchFragment;
import app.dashboard.DashboardNewsFragment;
import app.feed.LiveMatchAdapter;
import app.feed.MatchAdapter;
import app.feed.MatchTypeAdapter;
import app.feed.NewsAdapter;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;
import notifications.NotificationCategoryCallback;
import stories.StoryListLoadCallback;
import videos.VideoCategoryCallback;
import purchase.DashboardBillingCallback;
import tasks.ClickEffect;

import java.util.List;

// Listener of several roles; the constructor used decides which one (kind), as in ActionRunnable.
public class CategoryClickListener implements ActionCallback, ClickEffect.Observer, OnSuccessListener<AppUpdateInfo>, SkuDetailsResponseListener,
        MatchTypeAdapter.OnCategorySelectedListener, YouTubePlayer.OnFullscreenListener, NewsAdapter.OnNewsClickListener,
        MatchAdapter.OnMatchClickListener, LiveMatchAdapter.OnLiveMatchClickListener {
    /**
     * Set once per constructor and read only by the switches in onComplete and onClickEnabled.
     */
    public final int kind;
    public final Object target;

    /**
     * Target is null here, so only onItemClick and the default branches of onComplete and
     * onClickEnabled run without dereferencing it.
     */
    public CategoryClickListener() {
        this.kind = -1;
        this.target = null;
    }

    public CategoryClickListener(SplashActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public CategoryClickListener(AlertDialog target) {
        this.kind = 1;
        this.target = target;
    }

    public CategoryClickListener(MatchDetailsActivity target) {
        this.kind = 20;
        this.target = target;
    }

    public CategoryClickListener(TeamDetailsActivity target) {
        this.kind = 21;
        this.target = target;
    }

    public CategoryClickListener(DashboardBillingCallback target) {
        this.kind = 30;
        this.target = target;
    }

    public CategoryClickListener(NotificationCategoryCallback target) {
        this.kind = 10;
        this.target = target;
    }

    public CategoryClickListener(StoryListLoadCallback target) {
        this.kind = 11;
        this.target = target;
    }

    public CategoryClickListener(StoryListActivity.StoriesCallback target) {
        this.kind = 40;
        this.target = target;
    }

    public CategoryClickListener(VideoCategoryCallback target) {
        this.kind = 41;
        this.target = target;
    }

    public CategoryClickListener(FeaturedVideosDetailsActivity.PlayerListener target) {
        this.kind = 42;
        this.target = target;
    }

    public CategoryClickListener(DashboardNewsFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public CategoryClickListener(DashboardMatchFragment.RefreshListener target) {
        this.kind = 12;
        this.target = target;
    }

    // Kind -1: an anonymous listener's own handling of a selected category chip.
    public void onItemClick(CategoryMasterModel model) {
    }

    // Kind 12: a row of the Matches tab opens its match.
    @Override
    public void onMatchClick(EntityMatchModel matchModel) {
        // Needs kind 12: the target's fragment is handed to the static
        // DashboardMatchFragment.openMatch.
        DashboardMatchFragment.openMatch(((DashboardMatchFragment.RefreshListener) this.target).fragment, matchModel);
    }

    @Override
    public void openMatch(EntityMatchModel matchModel) {
        // Routes this entry point to the same kind-12 handling as onMatchClick.
        onMatchClick(matchModel);
    }

    // Kind 42: the player entered or left full screen, which Back reads on the video screen.
    @Override
    public void onFullscreen(boolean isFullscreen) {
        ((FeaturedVideosDetailsActivity.PlayerListener) this.target).activity.isFullscreen = isFullscreen;
    }

    // Kind 30: the store's answer for the subscription; each product found opens its purchase screen.
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        DashboardBillingCallback callback = (DashboardBillingCallback) this.target;
        // A non-OK code or a null list launches nothing, and an empty list also launches nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // One billing flow is launched per product returned, so two products start two flows
            // one after the other.
            for (SkuDetails skuDetails : skuDetailsList) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The callback's activity hosts the purchase screen.
                ApplicationClass.getBillingClient().launchBillingFlow(callback.activity, flowParams);
            }
        }
    }

    // Kind 0: the update check's answer; a flexible update starts its flow, otherwise the splash goes on.
    @Override
    public void onSuccess(AppUpdateInfo info) {
        SplashActivity splash = (SplashActivity) this.target;
        // Both must hold: an update is available, and SplashActivity.UPDATE_TYPE is an allowed
        // type for it.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(SplashActivity.UPDATE_TYPE)) {
            try {
                // The install-state listener is registered before the flow starts, so state
                // changes from this flow reach the splash.
                splash.appUpdateManager.registerListener(splash.installStateListener);
                // 653 is passed as the request code that the splash's activity result will carry.
                splash.appUpdateManager.startUpdateFlowForResult(info, SplashActivity.UPDATE_TYPE, splash, 653);
                // Returning skips navigateToNextScreen once the flow has started.
                return;
            } catch (IntentSender.SendIntentException e) {
                // A flow that fails to start only logs the trace and falls through, so the splash
                // moves on as if no update existed.
                e.printStackTrace();
            }
        }
        // Also reached when no update is available or the type is not allowed.
        splash.navigateToNextScreen();
    }

    // After the interstitial: kind 20 shows the match details fragment of the selected tab, kind 21
    // lists the selected team's players.
    @Override
    public void onComplete() {
        // Only kinds 20 and 21 act; every other kind returns without effect.
        switch (kind) {
            case 20: {
                MatchDetailsActivity activity = (MatchDetailsActivity) this.target;
                // Index of the tab selected at the moment onComplete runs.
                int position = activity.tabLayout.getSelectedTabPosition();
                // Live matches have four tabs: live feed, score card, info, commentary; the others
                // start with info, then score card.
                if (activity.tabLayout.getTabCount() == 4) {
                    // For example, four tabs with position 3 shows commentaryFragment, and any
                    // position past 2 falls to commentary.
                    activity.showFragment(position == 0 ? activity.liveFragment : position == 1 ? activity.scorecardFragment : position == 2 ? activity.infoFragment : activity.commentaryFragment);
                } else {
                    // Any tab count other than 4 uses this branch: position 0 shows info, and 1 or
                    // any other position shows the scorecard.
                    activity.showFragment(position == 0 ? activity.infoFragment : activity.scorecardFragment);
                }
                return;
            }
            case 21:
                ((TeamDetailsActivity) this.target).updateList();
                return;
            default:
        }
    }

    @Override
    public void onClickEnabled(View view) {
        // Only kind 1 acts, dismissing its dialog; other kinds ignore the click.
        switch (kind) {
            case 1:
                ((AlertDialog) this.target).dismiss();
                return;
            default:
        }
    }
}
