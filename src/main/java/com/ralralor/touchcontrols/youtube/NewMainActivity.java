package com.ralralor.touchcontrols.youtube;

import android.os.Bundle;
import android.preference.Preference;

import app.billing.BillingFlowContinuation;
import app.coroutines.CoroutinesKt;
import app.util.AppLog;
import app.util.ApplicationUtils;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import util.appcompat.ToolbarSettingsActivity;

/**
 * The settings screen: the preferences that the accessibility service reads, and the purchase of
 * premium.
 */
public class NewMainActivity extends ToolbarSettingsActivity {
    private static final String TAG = "NewMainActivity";
    static final String PRODUCT_ID = "premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationUtils.setApplication(getApplication());
        addPreferencesFromResource(R.xml.preferences);
        final Preference buyPremium = findPreference("buy_premium");
        buyPremium.setOnPreferenceClickListener(preference -> {
            startPurchase();
            return true;
        });
    }

    private void startPurchase() {
        final BillingFlowContinuation purchase = new BillingFlowContinuation(this, PRODUCT_ID);
        CoroutinesKt.startCoroutineCancellable((Object receiver, Continuation<? super kotlin.Unit> continuation) -> purchase.invoke(continuation),
                null, new Continuation<kotlin.Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                        if (result instanceof Result.Failure) {
                            AppLog.e(TAG, ((Result.Failure) result).exception);
                        }
                    }
                }, null);
    }
}
