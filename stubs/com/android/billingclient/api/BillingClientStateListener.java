package com.android.billingclient.api;

/**
 * Part of the billing service stand-in (the store's billing service is not rebuilt here); see
 * BillingClient.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
