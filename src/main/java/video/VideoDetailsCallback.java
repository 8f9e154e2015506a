/*
 * Handles the related-videos response on the video details screen. It always hides progress first,
 * then shows either the list card with an adapter or the no-data layout. The adapter gets a
 * VideoDetailsBinder holding this callback, so taps on a related video go back to the same
 * activity.
 */
package video;

import android.view.View;

import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosDetailsActivity;
import com.melnofen.dream.app.Models.RestApi.VideoModel;

import app.callback.DashboardCallback;
import app.feed.FeaturedVideoAdapter;
import app.video.VideoDetailsBinder;

import java.util.ArrayList;

/**
 * Shows the related videos below the player; a tapped one plays in the same player.
 */
public class VideoDetailsCallback implements DashboardCallback<ArrayList<VideoModel>> {

    public final FeaturedVideosDetailsActivity activity;

    public VideoDetailsCallback(FeaturedVideosDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<VideoModel> videos) {
        // Progress is hidden before either branch, so both an empty and a non-empty result clear
        // it.
        activity.hideProgress();
        if (videos.size() > 0) {
            // The binder wraps this callback and gives the adapter's taps a way back to the
            // activity.
            activity.relatedList.setAdapter(new FeaturedVideoAdapter(activity.context, videos, new VideoDetailsBinder(this)));
            activity.listCard.setVisibility(View.VISIBLE);
            // The no-data layout is hidden here in case an earlier empty result showed it.
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.listCard.setVisibility(View.GONE);
            // An empty list hides the card and shows the no-data layout.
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
}
