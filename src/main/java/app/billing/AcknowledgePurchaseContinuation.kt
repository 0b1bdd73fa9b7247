/*
 * Logs the purchase, then passes its purchase token, wrapped by the u6e6u6d6u6eb_2 builder chain,
 * to the billing client. The client calls back with a result whose response code is logged as
 * success when OK and as an error otherwise.
 */
package app.billing

import app.strings.StringDecoder
import app.util.AppLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import u6e6u6d6u6ec.u6e6u6d6u6eb_2

internal class AcknowledgePurchaseContinuation(private val purchase: Purchase) {

    operator fun invoke() {
        AppLog.d(BillingFlow.tag, (StringDecoder.decode(-122595081227237L) + purchase))

        // handleAcknowledgement is passed as a function reference, so the outcome arrives later
        // through that callback rather than as a return value.
        BillingFlow.client.`ۦۖ۫`(u6e6u6d6u6eb_2.`ۦۖۨ`().`ۦۖۨ`(purchase.purchaseToken).`ۦۖ۫`(), ::handleAcknowledgement)
    }

    private fun handleAcknowledgement(
        billingResult: BillingResult
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppLog.d(BillingFlow.tag, StringDecoder.decode(-119365265820645L))
        } else {
            AppLog.e(BillingFlow.tag, StringDecoder.decode(-119790467582949L) + billingResult.responseCode)
        }
    }
}
