/*
 * Click listener the consultation button receives once product details arrive. It starts a Play
 * Billing purchase flow for the first product in the queried list through the activity's
 * billingClient.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

class FirstSkuPurchaseListener implements View.OnClickListener {
    final Activityt3 activity;
    final List skus;

    FirstSkuPurchaseListener(Activityt3 activityt, List list) {
        activity = activityt;
        skus = list;
    }

    /**
     * An empty list makes get throw; the catch prints the exception and no flow starts.
     */
    @Override
    public void onClick(View v) {
        try {
            BillingFlowParams purchaseFlowRequest = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skus.get(0))
                    .build();
            activity.billingClient.launchBillingFlow(activity, purchaseFlowRequest).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
