/*
 * Handles clicks on the post-pregnancy diet entry once bindPurchaseButtons installs it after
 * product details arrive. It reads the static Pregnancy.proUnlocked at tap time. While that flag
 * is true, it launches the billing flow for the first SkuDetails in the captured list through the
 * activity's billingClient. Once the flag is false, it opens DietPlan with key preg14 through the
 * activity.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.example.main.allinoneactivityapp.DietPlan;

import java.util.List;

/**
 * Keeps the activity and the product list passed in by bindPurchaseButtons for as long as the
 * listener is attached.
 */
class PregnancyDietClickListener implements View.OnClickListener {
    final Pregnancy pregnancy;
    final List skuList;

    PregnancyDietClickListener(Pregnancy pregnancy, List skuList) {
        this.pregnancy = pregnancy;
        this.skuList = skuList;
    }

    @Override
    public void onClick(View v) {
        // Reading the static flag on each click means that a purchase which sets proUnlocked to
        // false takes effect without rebinding. The list must hold at least one entry for get(0).
        if (Pregnancy.proUnlocked) {
            try {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuList.get(0)).build();
                pregnancy.billingClient.launchBillingFlow(pregnancy, flowParams).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(pregnancy, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!Pregnancy.proUnlocked) {
            // Stores the intent in the activity's package-visible i field, as the activity's own
            // purchase methods do.
            pregnancy.i = new Intent(pregnancy, DietPlan.class);
            pregnancy.i.putExtra("key", "preg14");
            pregnancy.startActivity(pregnancy.i);
        }
    }
}
