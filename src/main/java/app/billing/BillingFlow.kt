package app.billing

import android.app.Activity
import app.util.AppLog
import app.util.ApplicationUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ralralor.touchcontrols.youtube.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import u6e6u6d6u6ec.StandInBillingClient

/**
 * The purchase flow: sets the billing client up, queries the product, launches its purchase, then
 * handles and acknowledges what was bought, which opens the premium gate.
 */
object BillingFlow {
    const val tag = "BillingFlow"

    /** Created on first use; billingReadyObserver is registered with it. */
    val client: StandInBillingClient by lazy {
        ObservableFieldKt.observe(LaunchGuard.ready, billingReadyObserver)
        StandInBillingClient(ApplicationUtils.currentApplication, ::onPurchasesUpdated)
    }

    private var pending: Pair<Activity, SkuDetailsParams>? = null
    private var purchaseActivity: Activity? = null

    /** Sets the client up once; BillingSetupListener marks it ready. */
    fun connect() {
        if (!client.isReady) {
            client.startConnection(BillingSetupListener())
        }
    }

    fun launchBillingFlow(activity: Activity, params: SkuDetailsParams) {
        pending = activity to params
        if (LaunchGuard.ready.get()) {
            onBillingReady()
        } else {
            connect()
        }
    }

    /** Restores the purchases the user owns, then queries the product whose purchase waits. */
    fun onBillingReady() {
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchases ->
            purchases.forEach { launch { HandlePurchaseContinuation(it)() } }
        }
        val (activity, params) = pending ?: return
        pending = null
        client.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            launch { LaunchPurchaseFlowContinuation(activity, billingResult, skuDetailsList)() }
        }
    }

    fun querySkuDetails(activity: Activity, billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        SkuDetailsContinuation(billingResult, skuDetailsList, activity)()
    }

    fun startPurchase(activity: Activity, skuDetails: SkuDetails) {
        purchaseActivity = activity
        val billingResult = client.launchBillingFlow(activity, skuDetails)
        AppLog.d(tag, "startPurchase; responseCode: " + billingResult.responseCode)
    }

    /** A purchased product is acknowledged when it is not yet, and opens the premium gate. */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        if (!purchase.isAcknowledged) {
            AcknowledgePurchaseContinuation(purchase)()
        }
        LaunchGuard.sState.premiumFlag.set(false)
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { launch { HandlePurchaseContinuation(it)() } }
        } else if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
            purchaseActivity?.let { SnackbarHelper.showShort(it, R.string.billing_error_message) }
        }
    }

    private fun launch(block: suspend () -> Unit) {
        block.startCoroutine(Continuation(EmptyCoroutineContext) { result ->
            result.exceptionOrNull()?.let { AppLog.e(tag, it) }
        })
    }
}
