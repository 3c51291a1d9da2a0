/*
 * Handles clicks on the healthy-hair foods entry. Hair creates it once product details have
 * loaded. It keeps the activity and the loaded SkuDetails list, and on each click it either starts
 * a Play purchase or opens Foods_for_healthy_hair, depending on the static Hair.proUnlocked flag.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

class FoodsForHealthyHairListener implements View.OnClickListener {
    final Hair hairActivity;
    final List foodsList;
    FoodsForHealthyHairListener(Hair hairActivity, List foodsList) {
        this.hairActivity = hairActivity;
        this.foodsList = foodsList;
    }

    @Override
    public void onClick(View v) {
        // Hair.proUnlocked starts true and is stored as false after a pro purchase is reported, so
        // true here means the purchase flow runs, with the first list element as the product.
        if (Hair.proUnlocked) {
            try {
                // Step 1 tells Hair's purchase callbacks that this flow is for the pro product, so
                // they clear "pro".
                hairActivity.purchaseStep = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) this.foodsList.get(0))
                        .build();

                BillingResult billingResult = hairActivity.billingClient.launchBillingFlow(hairActivity, billingFlowParams);
                billingResult.getResponseCode();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(hairActivity,  "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            hairActivity.intent = new Intent(hairActivity, Foods_for_healthy_hair.class);
            hairActivity.startActivity(hairActivity.intent);
        }
    }
}
