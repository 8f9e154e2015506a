/*
 * Handles a squad response for a request owned by a DetailsMatchCallback. Three parent hops from
 * the presenter reach an object with the activity and its load callback. On success it stores the
 * squad, hides progress and signals onLoaded. On error it stores an empty squad, so the activity
 * still has one, and shows the message. On retry it only hides progress.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;

import app.callback.DashboardCallback;
import callbacks.DetailsMatchCallback;

public class SquadFetchCallback implements DashboardCallback {
    public final DetailsMatchCallback presenter;

    public SquadFetchCallback(DetailsMatchCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String t, boolean retry) {
        presenter.parent.parent.parent.activity.hideProgress();

        presenter.parent.parent.parent.activity.setSquad(new EntitySquadModel());

        presenter.parent.parent.parent.activity.showMessage(t, retry);
    }

    @Override
    public void onSuccess(Object data) {
        EntitySquadModel model = (EntitySquadModel) data;

        presenter.parent.parent.parent.activity.setSquad(model);

        presenter.parent.parent.parent.activity.hideProgress();

        presenter.parent.parent.parent.callback.onLoaded();
    }

    @Override
    public void onRetry() {
        presenter.parent.parent.parent.activity.hideProgress();
    }
}
