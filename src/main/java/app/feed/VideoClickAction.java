package app.feed;

import android.view.View;

import app.controller.FeedController;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import tasks.ClickEffect;
import com.google.android.datatransport.runtime.TransportContext;
import com.melnofen.dream.app.Models.RestApi.VideoModel;

/**
 * There are two constructors, and each of the two entry points assumes one of them. execute() needs
 * the FeedController and TransportContext form. onClickEnabled needs the FeaturedVideosAdapter and
 * VideoModel form. Calling the other one throws ClassCastException.
 */
public final class VideoClickAction implements ClickEffect.Observer, SynchronizationGuard.CriticalSection<Object> {
	public final Object owner;
	public final Object model;
	public final int index;

	public VideoClickAction(final FeedController owner, final TransportContext model, final int index) {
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
	public final Object execute() {
		final FeedController feedController = (FeedController)this.owner;
		final TransportContext transportContext = (TransportContext)this.model;
		// The attempt number is one-based, so index 0 is passed as 1.
		feedController.listener.schedule(transportContext, index + 1);
		return null;
	}

	@Override
	public final void onClickEnabled(final View view) {
		final FeaturedVideosAdapter featuredVideosAdapter = (FeaturedVideosAdapter)this.owner;
		final VideoModel videoModel = (VideoModel)this.model;
		// videoIndex is always 0 here, and the bound position goes in as the third argument.
		featuredVideosAdapter.listener.onVideoClicked(videoModel, 0, index);
	}
}
