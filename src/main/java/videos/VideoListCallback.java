/*
 * Handles a category's video list on the featured videos screen and also listens for taps on that
 * list. A response always hides progress, then shows either the list or the no-data layout. Only a
 * video tap leads anywhere: after an interstitial, an ActionClickListener built from the activity
 * and the tapped model runs. The other dashboard events have empty handlers.
 */
package videos;

import android.view.View;

import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosListActivity;
import com.melnofen.dream.app.Models.EntitySports.EntitySeriesModel;
import com.melnofen.dream.app.Models.RestApi.DashboardModel;
import com.melnofen.dream.app.Models.RestApi.VideoModel;

import app.callback.DashboardCallback;
import app.dashboard.ActionClickListener;
import app.dashboard.ListCopier;
import app.feed.DashboardAdapter;
import app.feed.FeaturedVideosAdapter;
import app.ui2.AdManager;

import java.util.ArrayList;

/**
 * Shows the chosen category's videos full width; a tapped video opens its details after an
 * interstitial.
 */
public class VideoListCallback implements DashboardCallback<ArrayList<VideoModel>>, DashboardAdapter.DashboardListener {

    public final FeaturedVideosListActivity activity;

    public VideoListCallback(FeaturedVideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<VideoModel> videos) {
        // Progress is hidden before either branch, so every response clears it.
        activity.hideProgress();
        if (videos.size() > 0) {
            // The adapter receives the list returned by ListCopier.copyList, the flag true and
            // this object as listener, so its taps come back to onVideoClicked.
            activity.listView.setAdapter(new FeaturedVideosAdapter(activity.context, ListCopier.copyList(videos), true, this));
            activity.listView.setVisibility(View.VISIBLE);
            // The no-data layout is hidden here in case an earlier empty category showed it.
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.listView.setVisibility(View.GONE);
            // An empty category hides the list and shows the no-data layout.
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        activity.hideProgress();
        // allowRetry is passed on, so the screen decides whether to offer a retry.
        activity.showMessage(message, allowRetry);
    }

    @Override
    public void onRetry() {
        activity.hideProgress();
    }

    @Override
    public void onVideoClicked(VideoModel videoModel, int videoIndex, int videoResult) {
        // Only the model is used; videoIndex and videoResult are ignored. The interstitial runs
        // before the ActionClickListener opens the tapped video.
        AdManager.getInstance().showInterstitial(activity, false, new ActionClickListener(activity, videoModel));
    }

    /**
     * This handler is empty, so a featured view-all event does nothing on this screen.
     */
    @Override
    public void onFeaturedViewAllClicked() {
    }

    /**
     * This handler is empty, so a news view-all event does nothing on this screen.
     */
    @Override
    public void onNewsViewAllClicked() {
    }

    /**
     * This handler is empty, so a series tap does nothing on this screen.
     */
    @Override
    public void onSeriesClicked(EntitySeriesModel model) {
    }

    /**
     * This handler is empty, so a series view-all event does nothing on this screen.
     */
    @Override
    public void onSeriesViewAllClicked() {
    }

    /**
     * This handler is empty, so a dashboard item tap does nothing on this screen.
     */
    @Override
    public void onDashboardClicked(DashboardModel model) {
    }
}
