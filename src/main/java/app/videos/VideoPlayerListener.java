package app.videos;

import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosDetailsActivity;

// A player listener of the video screen; ActionRunnable case 10 starts its activity's player.
public abstract class VideoPlayerListener {
    public FeaturedVideosDetailsActivity activity;
}
