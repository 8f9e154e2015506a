/*
 * A single shared listener for purchase-acknowledge responses. Its callback is empty, so the
 * BillingResult it receives is ignored.
 */
package purchase;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    /**
     * The result code is not checked, so a failed acknowledgement triggers nothing here.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
