/*
 * Forwards a tap on a dashboard row to the owning DashboardAdapter's listener as
 * onDashboardClicked with the bound model; the kind the adapter passes (0, 1 or 2) changes
 * nothing, since every branch makes the same call.
 */
package app.feed;

import android.view.View;

import tasks.ClickEffect;
import com.melnofen.dream.app.Models.RestApi.DashboardModel;

public final class DashboardClickListener implements ClickEffect.Observer {
	public final int kind;
	public final DashboardAdapter owner;
	public final DashboardModel dashboard;

	public DashboardClickListener(final DashboardAdapter owner2, final DashboardModel dashboard, final int kind) {
		this.kind = kind;
		this.owner = owner2;
		this.dashboard = dashboard;
	}

	@Override
	public final void onClickEnabled(final View view) {
		// The listener is read from the owner at tap time, not at construction, so it must be set
		// on the adapter by then.
		switch (this.kind) {
			default: {
				final DashboardAdapter owner = this.owner;
				final DashboardModel dashboard = this.dashboard;
				final DashboardAdapter.DashboardListener listener = owner.listener;
				listener.onDashboardClicked(dashboard);
				return;
			}
			case 0: {
				final DashboardAdapter owner2 = this.owner;
				final DashboardModel dashboard2 = this.dashboard;
				final DashboardAdapter.DashboardListener listener2 = owner2.listener;
				listener2.onDashboardClicked(dashboard2);
				return;
			}
			case 1: {
				final DashboardAdapter owner3 = this.owner;
				final DashboardModel dashboard3 = this.dashboard;
				final DashboardAdapter.DashboardListener listener3 = owner3.listener;
				listener3.onDashboardClicked(dashboard3);
				return;
			}
		}
	}
}
