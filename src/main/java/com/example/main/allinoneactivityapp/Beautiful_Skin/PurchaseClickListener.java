/*
 * Launches the purchase flow for the first entry of the product details list through Activitysk1's
 * billing client; bindPurchaseButtons attaches it to dietitianButton once the details arrive.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

class PurchaseClickListener implements View.OnClickListener {
    final Activitysk1 activity;
    final List skuDetailsList;

    PurchaseClickListener(Activitysk1 activitysk1, List list) {
        this.activity = activitysk1;
        this.skuDetailsList = list;
    }

    @Override
    public void onClick(View view) {
        // An empty list or a non-SkuDetails entry throws here, and the catch prints the error.
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) this.skuDetailsList.get(0))
                    .build();
            Activitysk1 target = this.activity;
            target.billingClient.launchBillingFlow(target, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
