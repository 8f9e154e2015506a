package app.matchdetails.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;

/**
 * Pull-to-refresh handler that also acts as the load callback, redrawing the live line tab once
 * the activity reports the data loaded.
 */
public final class LiveLineRefreshListener
	implements
		SwipeRefreshLayout.OnRefreshListener,
		MatchDetailsActivity.LoadCallback
{
	public final LiveLineFragment fragment;
	
	public LiveLineRefreshListener(final LiveLineFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// The refresh that ActionRunnable starts while the match is live.
	public LiveLineRefreshListener(final LiveLineFragment fragment, final int position)
	{
		this(fragment);
	}
	
	@Override
	public void onRefresh()
	{
		// The spinner is cleared before the fetch starts, so it never waits for the load to
		// finish.
		fragment.swipeRefresh.setRefreshing(false);
		((MatchDetailsActivity) fragment.context).fetchMatchData(
				new LiveLineRefreshListener(fragment));
	}
	
	@Override
	public void onLoaded()
	{
		// A fragment closed while the fetch ran is not redrawn, so its refresh loop ends.
		if (!fragment.isAdded()) return;
		fragment.updateView();
	}
}
