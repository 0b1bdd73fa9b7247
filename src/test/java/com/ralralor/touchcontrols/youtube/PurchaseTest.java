package com.ralralor.touchcontrols.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import app.billing.LaunchGuard;
import u6e6u6d6u6ec.StandInBillingClient;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** A store where the user buys the product: set by this test alone. */
    static final StandInBillingClient.Store PAID = new StandInBillingClient.Store() {
        @Override
        public List<SkuDetails> querySkuDetails(SkuDetailsParams params) {
            try {
                return Collections.singletonList(new SkuDetails("{\"productId\":\"" + params.getSkusList().get(0)
                        + "\",\"type\":\"inapp\",\"price\":\"1.99\",\"title\":\"Premium\"}"));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public List<Purchase> purchase(SkuDetails skuDetails) {
            try {
                return Collections.singletonList(new Purchase("{\"productId\":\"" + skuDetails.getSku()
                        + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}", "signature"));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public List<Purchase> queryPurchases(String skuType) {
            return Collections.emptyList();
        }
    };

    @Before
    @After
    public void unpaid() {
        StandInBillingClient.store = StandInBillingClient.UNPAID;
        LaunchGuard.sState.getPremiumFlag().set(true);
    }

    private static void buyPremium() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        MainScreenTest.clickRow(activity, "buy_premium");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tap action that the running service applies after the preference changes. */
    private static Object tapActionAfterChange() {
        AccessibilityServiceYouTube service = Robolectric.setupService(AccessibilityServiceYouTube.class);
        service.onServiceConnected();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        prefs.edit().putString("tap_action", "PLAY_PAUSE").commit();
        service.onSharedPreferenceChanged(prefs, "tap_action");
        return ReflectionHelpers.getField(service, "mSingleTapAction");
    }

    @Test
    public void unpaidPurchaseEndsInErrorDialogAndPremiumStaysOff() {
        buyPremium();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Purchase not available", title.getText().toString());
        assertTrue(LaunchGuard.sState.getPremiumFlag().get());
        assertEquals(AccessibilityServiceYouTube.TapAction.NONE, tapActionAfterChange());
    }

    @Test
    public void paidPurchaseTurnsOnPremium() {
        StandInBillingClient.store = PAID;
        buyPremium();
        assertFalse(LaunchGuard.sState.getPremiumFlag().get());
        assertEquals(AccessibilityServiceYouTube.TapAction.PLAY_PAUSE, tapActionAfterChange());
    }
}
