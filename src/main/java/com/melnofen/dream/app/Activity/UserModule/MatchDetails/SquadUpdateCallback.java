/*
 * Finishes the match-then-squad chain started by MatchFetchCallback: it stores the squad on that
 * callback's activity and signals its load callback. The error path stores an empty
 * EntitySquadModel instead and shows the message.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;

import app.callback.DashboardCallback;

public class SquadUpdateCallback implements DashboardCallback {
    public final MatchFetchCallback callback;

    public SquadUpdateCallback(MatchFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t, boolean retry) {
        callback.activity.hideProgress();

        callback.activity.setSquad(new EntitySquadModel());

        callback.activity.showMessage(t, retry);
    }

    @Override
    public void onSuccess(Object data) {
        EntitySquadModel model = (EntitySquadModel) data;

        callback.activity.setSquad(model);

        callback.activity.hideProgress();

        // onLoaded fires only after the squad is set and progress is hidden. The error and retry
        // paths never call it.
        callback.callback.onLoaded();
    }

    @Override
    public void onRetry() {
        callback.activity.hideProgress();
    }
}
