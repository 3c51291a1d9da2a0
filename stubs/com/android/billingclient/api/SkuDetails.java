// Stand-in for the Google Play Billing Library (not served here): the details of one SKU (holds its id only).
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
