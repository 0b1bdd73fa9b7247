/*
 * Holds an activity, a billing result and a possibly null SKU list, and on invoke forwards all
 * three unchanged to BillingFlow.querySkuDetails from a coroutine.
 */
package app.billing

import android.app.Activity
import app.strings.StringDecoder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

internal class LaunchPurchaseFlowContinuation(
    private val activity: Activity,
    private val billingResult: BillingResult,
    private val skuDetailsList: List<SkuDetails>?
) {

    suspend operator fun invoke() {
        StringDecoder.decode(-120292978756581L)
        BillingFlow.querySkuDetails(activity, billingResult, skuDetailsList)
    }
}
