/*
 * After a token request succeeds, asks for the match details of the activity's current match and
 * passes a MatchDetailsCallback that wraps this object. The success data itself is ignored. On
 * error it hides progress and shows the message with its retry flag.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import com.melnofen.dream.app.Activity.ApplicationClass;

import app.callback.DashboardCallback;
import callbacks.MatchDetailsCallback;

public class TokenFetchCallback implements DashboardCallback {
    public final MatchDetailsActivity activity;
    public final MatchDetailsActivity.LoadCallback callback;

    public TokenFetchCallback(MatchDetailsActivity activity, MatchDetailsActivity.LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(String t, boolean retry) {
        activity.hideProgress();

        activity.showMessage(t, retry);
    }

    @Override
    public void onSuccess(Object data) {
        // getMatch() must already be non-null, because its id is read without a check.
        ApplicationClass.getApiRepository().getMatchDetails(activity.getMatch().getMatchId(), new MatchDetailsCallback(this));
    }

    @Override
    public void onRetry() {

    }
}
