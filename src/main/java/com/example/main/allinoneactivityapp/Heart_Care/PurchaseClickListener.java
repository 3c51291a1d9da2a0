/*
 * Click handler for the diet-chart button, installed by queryProducts once SKU details load: it
 * launches a Play Billing purchase flow for the first SkuDetails in the list through the
 * activity's billingClient, so the result reaches Activityhr7.onPurchasesUpdated.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

class PurchaseClickListener
     implements View.OnClickListener {
    final Activityhr7 activity;
    final List skuList;

    PurchaseClickListener(Activityhr7 activity, List skuList) {
        super();
        this.activity = activity;
        this.skuList = skuList;
    }

    @Override
    public void onClick(View view) {
        // An empty list or a non-SkuDetails entry throws here; the exception is printed and no
        // flow starts.
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuList.get(0))
                    .build();
            BillingClient client = activity.billingClient;
            Activityhr7 host = activity;
            BillingResult result = client.launchBillingFlow(host, params);
            result.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
