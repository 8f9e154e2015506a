package dashboardevents;

import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;

/**
 * Posted by DashboardActivity; kind 0 opens the tab the screen was started with, kind 1 shows the selected tab.
 */
public final class DashboardTask implements Runnable {

    public final DashboardActivity activity;
    public final int kind;

    public DashboardTask(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.selectTab(activity.startFragmentPosition);
        } else {
            activity.showTabFragment(activity.selectedTab);
        }
    }
}
