/*
 * Turns view-all taps on dashboard rows into DashboardListener calls: kind 1 to
 * onFeaturedViewAllClicked, 2 to onNewsViewAllClicked, any other value to onSeriesViewAllClicked,
 * reading the owner's listener at tap time.
 */
package app.feed;

import android.view.View;

import tasks.ClickEffect;

public final class ViewAllClickListener implements SeriesAdapter.SeriesListener, ClickEffect.Observer {
	public final int kind;
	public final DashboardAdapter owner;

	public ViewAllClickListener(final DashboardAdapter owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClickEnabled(final View view) {
		switch (this.kind) {
			default: {
				this.owner.listener.onSeriesViewAllClicked();
				return;
			}
			case 1: {
				this.owner.listener.onFeaturedViewAllClicked();
				return;
			}
			case 2: {
				this.owner.listener.onNewsViewAllClicked();
				return;
			}
		}
	}
}
