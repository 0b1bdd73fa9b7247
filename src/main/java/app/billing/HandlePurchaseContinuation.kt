/*
 * Suspending wrapper that forwards its stored purchase to BillingFlow.handlePurchase.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal class HandlePurchaseContinuation(private val purchase: Purchase) {

    suspend operator fun invoke() {
        BillingFlow.handlePurchase(purchase)
    }
}
