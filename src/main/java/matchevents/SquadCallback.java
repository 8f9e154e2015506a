package matchevents;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;

import app.callback.DashboardCallback;

/**
 * Last step of the first load: stores the squad, then builds and shows the tabs' fragments. An
 * error still shows them, with an empty squad, after the message.
 */
public final class SquadCallback implements DashboardCallback<EntitySquadModel> {
    public final MatchDetailsActivity activity;

    public SquadCallback(MatchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntitySquadModel data) {
        activity.setSquad(data);
        activity.hideProgress();
        MatchDetailsActivity.chooseFragment(activity);
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        activity.hideProgress();
        activity.setSquad(new EntitySquadModel());
        activity.showMessage(message, allowRetry);
        MatchDetailsActivity.chooseFragment(activity);
    }

    @Override
    public void onRetry() {
        activity.hideProgress();
    }
}
