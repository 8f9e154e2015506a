/*
 * Plays one featured video passed in the intent in an embedded YouTube player and lists related
 * videos below it. init reads the VideoModel extra, fills the title and time, initializes the
 * player fragment with a key and asks the repository for videos through VideoDetailsCallback. When
 * the player is ready it is cued with the video's key, and a delayed ActionRunnable and a
 * full-screen listener are given the player listener, which exposes this activity through
 * PlayerListener. Back leaves full screen first while isFullscreen is true.
 */
package com.melnofen.dream.app.Activity.UserModule.VideoModule;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.RestApi.VideoModel;
import com.melnofen.dream.app.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import app.ui.BaseActivity;
import app.ui.actions.ActionRunnable;
import app.ui.actions.CategoryClickListener;
import video.VideoDetailsCallback;
import app.api.ApiEndpoints;

public class FeaturedVideosDetailsActivity extends BaseActivity {

    public LinearLayout noDataLayout;
    public LinearLayout upperDataLayout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView titleText;
    public TextView timeText;

    /**
     * Only read in this class, by onBackPressed, to decide between leaving full screen and
     * closing.
     */
    public boolean isFullscreen = false;

    public CardView listCard;
    public RecyclerView relatedList;

    public VideoModel video;
    public TextView titleView;
    public YouTubePlayerFragment youtubeFragment;

    public String filterKey = "";
    public YouTubePlayer youtubePlayer;


    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.FeaturedVideoDetails_swipeRefreshView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_featured_videos_details;
    }

    @Override
    public void init() {
        leftIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = findViewById(R.id.ActionBar_tvTitle);
        rightIcon = findViewById(R.id.ActionBar_ivRightIcon);
        rightIcon.setVisibility(View.GONE);
        //get child Fragment
        youtubeFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.FeaturedVideoDetails_youtubeFragment);
        titleText = findViewById(R.id.FeaturedVideoDetails_tvTitle);
        timeText = findViewById(R.id.FeaturedVideoDetails_tvTime);
        listCard = findViewById(R.id.FeaturedVideoDetails_cvListDataLayout);
        noDataLayout = findViewById(R.id.FeaturedVideoDetails_llNodataFound);

        upperDataLayout = findViewById(R.id.FeaturedVideoDetails_llUpperDataLayout);

        //Set RecyclerView for the related video list
        relatedList = findViewById(R.id.FeaturedVideoDetails_rvRelatedList);
        relatedList.setHasFixedSize(true);
        LinearLayoutManager eventLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        relatedList.setLayoutManager(eventLayoutManager);

        // Defaults to an empty model. If the extra exists it is replaced by getSerializableExtra,
        // which can return null, hence the null check below.
        video = new VideoModel();
        if (getIntent().hasExtra("videoModel")) {
            video = (VideoModel) getIntent().getSerializableExtra("videoModel");
        }
        filterKey = getIntent().getStringExtra("key");


        titleView.setText(context.getResources().getString(R.string.featured_videos));

        if (video != null) {
            titleText.setText(video.getVideoTitle());
            timeText.setText(video.getPublishedOn());
        }
        // Both loadVideos calls in this class read this field, so they use "all" after init.
        filterKey = "all";
        YouTubePlayer.OnInitializedListener initializedListener = new PlayerListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // The player is kept for onBackPressed and loadData; the field stays null until
                // this callback runs.
                youtubePlayer = player;
                // The style is set before the video is cued.
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                // cueVideo loads the video without starting playback. Here "this" is the listener,
                // not the activity, and ActionRunnable gets it 200 ms later on this thread.
                youtubePlayer.cueVideo(video.getYoutubeVideoKey());
                final Handler handler = new Handler();
                handler.postDelayed(new ActionRunnable(this), 200L);

                CategoryClickListener clickListener = new CategoryClickListener(this);
                // Full-screen changes from the player are reported to clickListener.
                youtubePlayer.setOnFullscreenListener(clickListener);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                // On failure only a message is shown and youtubePlayer stays null; the null check
                // in onBackPressed and the catch in loadData tolerate that.
                showMessage("error occured.");
            }

        };
        youtubeFragment.initialize(ApiEndpoints.youtubeKey, initializedListener);

        // Related videos are requested with filterKey right after player set-up starts, without
        // waiting for it.
        ApplicationClass.getMainRepository().loadVideos(activity, filterKey, new VideoDetailsCallback(this));
    }

    @Override
    public void onBackPressed() {
        //Leave fullscreen first
        if (isFullscreen) {
            // In full screen, back only leaves full screen when a player exists and never closes
            // the screen; closing takes another back once isFullscreen is false.
            if (youtubePlayer != null) {
                youtubePlayer.setFullscreen(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setupViews() {
        // The right icon is wired to the share chooser in onViewClicked.
        setClickEvent(leftIcon);
        setClickEvent(rightIcon);
    }

    @Override
    public void onViewClicked(View v) {
        if (v == leftIcon) {
            onBackPressed();
        } else if (v == rightIcon) {
            try {
                // Shares plain text with the app name as the subject; any exception from building
                // or starting the chooser is dropped and the screen stays as it is.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.melnofen.dream.app\n\n");
                startActivity(Intent.createChooser(shareIntent, "choose one"));

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void loadData() {
        // A refresh reloads the related videos and rewinds the player to 0 ms.
        showProgress();
        ApplicationClass.getMainRepository().loadVideos(activity, filterKey, new VideoDetailsCallback(this));
        try {
            // The catch absorbs a failure of the player, including a
            // null player, so a refresh never fails because of the player.
            youtubePlayer.seekToMillis(0);
        } catch (Exception e) {
        }
    }

    // Player set-up callback; the delayed play and the full-screen listener reach the activity through it.
    public abstract class PlayerListener implements YouTubePlayer.OnInitializedListener {
        /**
         * Lets code that holds only the listener, such as ActionRunnable and
         * CategoryClickListener, reach the outer activity.
         */
        public final FeaturedVideosDetailsActivity activity = FeaturedVideosDetailsActivity.this;
    }
}
