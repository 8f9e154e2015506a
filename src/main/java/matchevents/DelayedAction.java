/*
 * A Runnable that the match details screen schedules to update its loading text. The code picks
 * which string resource is shown.
 */
package matchevents;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.R;

/**
 * Moves the progress text on while the match details load: code 0 after 2 s, 1 after 4 s, 2 after
 * 6 s.
 */
public final class DelayedAction implements Runnable {
    public final MatchDetailsActivity activity;
    public final int code;

    public DelayedAction(MatchDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // Any code other than 0 or 1, including negative codes, falls to the almost-done message.
        switch (code) {
            case 0:
                // The text is read from the activity's resources, so it follows that activity's
                // configuration and language.
                activity.updateProgressMessage(activity.getResources().getString(R.string.creating_layouts));
                break;
            case 1:
                activity.updateProgressMessage(activity.getResources().getString(R.string.fetching_data));
                break;
            default:
                activity.updateProgressMessage(activity.getResources().getString(R.string.almost_done));
                break;
        }
    }
}
