package com.android.billingclient.api;

/**
 * Part of the billing service stand-in (the store's billing service is not rebuilt here); see
 * BillingClient.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
