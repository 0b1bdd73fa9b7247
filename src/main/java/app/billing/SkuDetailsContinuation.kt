/*
 * Holds the result of a SKU details query together with the activity it belongs to. invoke logs
 * the response code and the list, then branches either to BillingFlow.startPurchase or to an error
 * dialog shown on that activity.
 */
package app.billing

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.strings.StringDecoder
import app.util.AppLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.ralralor.touchcontrols.youtube.R

internal class SkuDetailsContinuation(
    private val billingResult: BillingResult,
    private val skuDetailsList: List<SkuDetails>?,
    private val activity: Activity
) {

    // Starts the purchase of the first SKU, or shows an error dialog when none could be loaded.
    operator fun invoke(): Any {
        val responseCode = billingResult.responseCode
        AppLog.d(BillingFlow.tag, StringDecoder.decode(-120945813785573L) + responseCode + StringDecoder.decode(-120778310061029L) + skuDetailsList)
        // A null list, an empty list or any non-OK code all fall through to the dialog. When
        // several SKUs arrive, only the first is used.
        if (responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
            BillingFlow.startPurchase(activity, skuDetailsList.first())
            return Unit
        }
        // Returns the shown dialog, which is why invoke is typed Any. The OK button has no
        // listener, so pressing it just closes the dialog.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.billing_error_title)
            .setMessage(R.string.billing_error_message)
            .setPositiveButton(
                android.R.string.ok,
                null
            )
            .show()
    }
}
