package u6e6u6d6u6ec;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in (stubs/): the billing client's connection-state listener, under the hidden names that
 * the app calls.
 */
public interface u6e6u6d6u6e2_2 {
    /** Setup finished with the given result. */
    void ۦۖۨ(BillingResult billingResult);

    /** The billing service was disconnected. */
    void ۦۖ۫();
}
