/*
 * Launches the Play Billing purchase flow for the first entry of the product list it was given,
 * using the activity's billing client.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

class FirstSkuClickListener implements View.OnClickListener {
    final Activitydi1 activity;
    final List skus;
    FirstSkuClickListener(Activitydi1 activity, List skus) {
        this.activity = activity;
        this.skus = skus;
    }

    @Override
    public void onClick(View v) {
        // An empty list throws here and is only printed, so the click does nothing.
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skus.get(0))
                    .build();
            activity.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
