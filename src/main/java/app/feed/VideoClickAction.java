package app.feed;

import android.view.View;

import app.controller.FeedController;
import app.db.DatabaseOps;
import tasks.AsyncTaskHost;
import app.model.FeedItem;
import com.melnofen.dream.app.Models.RestApi.VideoModel;

/**
 * There are two constructors, and each of the two entry points assumes one of them. call() needs
 * the FeedController and FeedItem form. onClickEnabled needs the FeaturedVideosAdapter and
 * VideoModel form. Calling the other one throws ClassCastException.
 */
public final class VideoClickAction implements AsyncTaskHost.Observer, DatabaseOps.Listener {
	public final Object owner;
	public final Object model;
	public final int index;

	public VideoClickAction(final FeedController owner, final FeedItem model, final int index) {
		this.owner = owner;
		this.model = model;
		this.index = index;
	}

	public VideoClickAction(final FeaturedVideosAdapter owner, final VideoModel model, final int index) {
		this.owner = owner;
		this.model = model;
		this.index = index;
	}

	@Override
	public final Object call() {
		final FeedController feedController = (FeedController)this.owner;
		final FeedItem feedItem = (FeedItem)this.model;
		final int index = this.index;
		// The index is reported one-based, so position 0 is passed as 1.
		feedController.listener.onItemSelected(feedItem, index + 1);
		return null;
	}

	@Override
	public final void onClickEnabled(final View view) {
		final FeaturedVideosAdapter featuredVideosAdapter = (FeaturedVideosAdapter)this.owner;
		final VideoModel videoModel = (VideoModel)this.model;
		final int index = this.index;
		// videoIndex is always 0 here, and the bound position goes in as the third argument.
		featuredVideosAdapter.listener.onVideoClicked(videoModel, 0, index);
	}
}
