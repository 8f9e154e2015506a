package billing;

/**
 * Whoever asks ApplicationClass.initBillingClient for a purchase; null means connect only.
 */
public interface BillingCallback {
}
