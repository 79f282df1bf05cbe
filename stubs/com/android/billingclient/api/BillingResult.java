package com.android.billingclient.api;

/**
 * Part of the billing service stand-in (the store's billing service is not rebuilt here); see
 * BillingClient.
 */
public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
