/*
 * Handles taps for two adapters: kind 0 plays or opens a FeaturedVideoAdapter video on
 * FeaturedVideosDetailsActivity, and any other kind shows a player dialog for a PlayerAdapter row.
 * Each constructor sets the kind for its adapter type, and both branches look the item up by the
 * stored index only when tapped.
 */
package app.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tasks.ClickEffect;
import app.ui2.PlayerDetailsDialog;
import app.video.VideoDetailsBinder;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.TeamDetailsActivity.PlayerClickHandler;
import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityPlayerModel;
import com.melnofen.dream.app.Models.RestApi.VideoModel;

public final class ItemClickListener implements ClickEffect.Observer {
	public final int kind;
	public final Object owner;
	public final int index;

	public ItemClickListener(final FeaturedVideoAdapter owner, final int index) {
		this.kind = 0;
		this.owner = owner;
		this.index = index;
	}

	public ItemClickListener(final PlayerAdapter owner, final int index) {
		this.kind = 1;
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClickEnabled(final View view) {
		switch (this.kind) {
			case 0: {
				final FeaturedVideoAdapter featuredVideoAdapter = (FeaturedVideoAdapter)this.owner;
				final int index = this.index;
				final FeaturedVideoAdapter.VideoClickCallback listener = featuredVideoAdapter.listener;
				final VideoModel video = featuredVideoAdapter.videos.get(index);
				// The adapter's listener must be a VideoDetailsBinder; it gives access to the
				// activity whose player and text views change.
				final VideoDetailsBinder videoDetailsBinder = (VideoDetailsBinder)listener;
				final FeaturedVideosDetailsActivity activity = videoDetailsBinder.owner.activity;
				// Set first because the URL fallback and the title and time updates below all read
				// activity.video.
				activity.video = video;
				// play in the embedded player when there is one, otherwise open the video URL
				if (activity.youtubePlayer != null) {
					final String youtubeVideoKey = video.getYoutubeVideoKey();
					activity.youtubePlayer.cueVideo(youtubeVideoKey);
					videoDetailsBinder.owner.activity.youtubePlayer.play();
				}
				else {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoDetailsBinder.owner.activity.video.getVideoUrl())));
				}
				final FeaturedVideosDetailsActivity activity2 = videoDetailsBinder.owner.activity;
				activity2.titleText.setText(activity2.video.getVideoTitle());
				final FeaturedVideosDetailsActivity activity3 = videoDetailsBinder.owner.activity;
				activity3.timeText.setText(activity3.video.getPublishedOn());
				return;
			}
			default: {
				// Only the PlayerAdapter constructor sets a non-zero kind, so here owner is a
				// PlayerAdapter whose listener must be a PlayerClickHandler.
				final PlayerAdapter playerAdapter = (PlayerAdapter)this.owner;
				final int index2 = this.index;
				final PlayerAdapter.OnPlayerClickListener listener2 = playerAdapter.listener;
				final EntityPlayerModel selectedPlayer = playerAdapter.players.get(index2);
				final PlayerClickHandler playerClickHandler = (PlayerClickHandler)listener2;
				// The dialog is attached to the click handler's outer activity and shows the
				// player at the stored index.
				PlayerDetailsDialog.showPlayerDetails(playerClickHandler.outer.activity, selectedPlayer);
				return;
			}
		}
	}
}
