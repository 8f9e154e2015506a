package app.video;

import app.feed.FeaturedVideoAdapter;
import video.VideoDetailsCallback;

/**
 * Listener of the related-videos list; a tapped row reaches the details screen through owner.
 */
public final class VideoDetailsBinder implements FeaturedVideoAdapter.VideoClickCallback {

    public final VideoDetailsCallback owner;

    public VideoDetailsBinder(VideoDetailsCallback owner) {
        this.owner = owner;
    }
}
