/*
 * Logs each setup result and sets LaunchGuard.ready to true only when the response code is OK; the
 * second callback only logs.
 */
package app.billing

import app.strings.StringDecoder
import app.util.AppLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import u6e6u6d6u6ec.u6e6u6d6u6e2_2

class BillingSetupListener internal constructor() : u6e6u6d6u6e2_2 {

    override fun `ۦۖۨ`(billingResult: BillingResult) {
        StringDecoder.decode(-119184877194213L)
        AppLog.d(BillingFlow.tag, (StringDecoder.decode(-119262186605541L) + billingResult))

        // A non-OK code leaves the flag untouched, so this listener never resets it to false.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            LaunchGuard.ready.set(true)
        }
    }

    override fun `ۦۖ۫`() {
        AppLog.d(BillingFlow.tag, (StringDecoder.decode(-119159107390437L)))
    }
}
