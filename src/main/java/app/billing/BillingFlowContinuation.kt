/*
 * Builds a query for exactly one product id, using a type from decoded text, and hands it to
 * BillingFlow.launchBillingFlow along with the activity from a coroutine.
 */
package app.billing

import android.app.Activity
import app.strings.StringDecoder
import com.android.billingclient.api.SkuDetailsParams

internal class BillingFlowContinuation(private val activity: Activity, private val productId: String) {

    suspend operator fun invoke() {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(productId))
            .setType(StringDecoder.decode(-120666640911333L))
            .build()
        StringDecoder.decode(-120640871107557L)
        BillingFlow.launchBillingFlow(activity, skuDetailsParams)
    }
}
