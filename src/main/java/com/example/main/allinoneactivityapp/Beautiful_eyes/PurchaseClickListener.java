/*
 * Click handler that Activitye8.conditions binds to the diet chart button once product details
 * arrive; it launches the activity's billing client with the element at index 0 of that list.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

class PurchaseClickListener implements View.OnClickListener {
    final List skusDetails;
    final Activitye8 activity;
    @Override
    public void onClick(View view) { try { BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skusDetails.get(0)).build(); activity.billingClient.launchBillingFlow(activity, flowParams).getResponseCode(); } catch (Exception e) { e.printStackTrace(); } }
    PurchaseClickListener(Activitye8 outerClass, List skusDetails) { activity = outerClass; this.skusDetails = skusDetails; }
}
