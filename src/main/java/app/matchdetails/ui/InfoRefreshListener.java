package app.matchdetails.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;

/**
 * Pull-to-refresh handler that also acts as the load callback, redrawing the info fragment through
 * updateUi once the activity reports the data loaded.
 */
public final class InfoRefreshListener
	implements
		SwipeRefreshLayout.OnRefreshListener,
		MatchDetailsActivity.LoadCallback
{
	public final MatchDetailsInfoFragment fragment;
	
	public InfoRefreshListener(final MatchDetailsInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// The refresh that ActionRunnable starts while the match is live.
	public InfoRefreshListener(final MatchDetailsInfoFragment fragment, final int position)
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
				new InfoRefreshListener(fragment));
	}
	
	@Override
	public void onLoaded()
	{
		// A fragment closed while the fetch ran is not redrawn, so its refresh loop ends.
		if (!fragment.isAdded()) return;
		fragment.updateUi();
	}
}
