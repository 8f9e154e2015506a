/*
 * Receives the match response for MatchDetailsActivity, stores it on the activity, and then starts
 * the team-squad request, whose result goes to a SquadUpdateCallback that wraps this object.
 * SquadUpdateCallback reads the activity and load-callback fields, so both are fixed at
 * construction.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

import app.callback.DashboardCallback;

public class MatchFetchCallback implements DashboardCallback {
    public final MatchDetailsActivity activity;
    public final MatchDetailsActivity.LoadCallback callback;

    public MatchFetchCallback(MatchDetailsActivity activity, MatchDetailsActivity.LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(String t, boolean retry) {
        activity.hideProgress();

        activity.showMessage(t, retry);

        // The activity's back handling runs after the message, so a failed match fetch never
        // starts the squad request. onRetry does nothing.
        activity.onBackPressed();
    }

    @Override
    public void onSuccess(Object data) {
        EntityMatchModel model = (EntityMatchModel) data;

        activity.match = model == null ? new EntityMatchModel() : model;

        // The squad request uses the stored match, so a null response asks with the empty model's id.
        ApplicationClass.getApiRepository().getTeamSquad(activity.match.getMatchId(), new SquadUpdateCallback(this));
    }

    @Override
    public void onRetry() {

    }
}
