/*
 * Handles pull-to-refresh and fetch completion for MatchDetailsScorecardFragment. onRefresh stops
 * the spinner and asks the hosting MatchDetailsActivity to fetch, passing a new listener with
 * position 1 whatever this one holds. onLoaded skips fragments no longer added and otherwise calls
 * updateUi; the switch has only a default branch, so every position ends there.
 */
package app.matchdetails.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;

public final class ScorecardRefreshListener implements SwipeRefreshLayout.OnRefreshListener, MatchDetailsActivity.LoadCallback {

    public final int position;
    public final MatchDetailsScorecardFragment fragment;

    public ScorecardRefreshListener(final MatchDetailsScorecardFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefresh.setRefreshing(false);
        ((MatchDetailsActivity) fragment.context).fetchMatchData(new ScorecardRefreshListener(fragment, 1));
    }

    @Override
    public void onLoaded() {
        // A fragment closed while the fetch ran is not redrawn, so its refresh loop ends.
        if (!fragment.isAdded()) return;
        switch (position) {
            default:
                fragment.updateUi();
                break;
        }
    }
}
