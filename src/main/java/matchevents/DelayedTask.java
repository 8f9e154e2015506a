package matchevents;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchListActivity;
import com.melnofen.dream.app.R;

/**
 * Moves the progress text on while the series matches load: code 0 after 1 s, 1 after 3 s.
 */
public final class DelayedTask implements Runnable {
    public final MatchListActivity activity;
    public final int code;

    public DelayedTask(MatchListActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            activity.updateProgressMessage(activity.getResources().getString(R.string.fetching_data));
        } else {
            activity.updateProgressMessage(activity.getResources().getString(R.string.almost_done));
        }
    }
}
