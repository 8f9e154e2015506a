/*
 * A billing callback that only holds the dashboard activity and adds no behaviour of its own.
 */
package purchase;

import billing.BillingCallback;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;

public class DashboardBillingCallback implements BillingCallback {

    public final DashboardActivity activity;

    public DashboardBillingCallback(DashboardActivity activity) {
        this.activity = activity;
    }
}
