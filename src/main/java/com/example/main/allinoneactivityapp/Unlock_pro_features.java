/*
 * Sells the single in-app item "unlock.pro" through the Play Billing client. onCreate connects the
 * client; once setup reports OK, it queries the item's details and only then wires the Buy button.
 * A tap before that, or after a failed query, therefore does nothing. buy_click launches the
 * purchase flow with the stored details. The client then delivers the outcome to
 * onPurchasesUpdated, which records the unlock in the "unlock" preferences.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Upsell screen: the Buy button starts the purchase of "unlock.pro"; a purchase writes
 * "unlock"/"pro" = false, which every pro screen reads.
 */
public class Unlock_pro_features extends Activity implements PurchasesUpdatedListener {
    static final String ITEM_SKU = "unlock.pro";
    BillingClient mBillingClient;
    /**
     * This field is set only by the details query. buy_click needs it to be non-null, which the
     * late wiring of the button ensures.
     */
    SkuDetails skuDetails;
    SharedPreferences sp1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pro_features);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ITEM_SKU);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    mBillingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // The query asks for one SKU, so the first entry is taken as its
                            // details.
                            skuDetails = skuDetailsList.get(0);
                            findViewById(R.id.unlock_buy).setOnClickListener(Unlock_pro_features.this::buy_click);
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void buy_click(View v) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        mBillingClient.launchBillingFlow(this, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                // Purchases in any other state, such as pending, are skipped here; only PURCHASED
                // ones unlock.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // commit() writes synchronously, so the flag is stored before finish() closes
                    // this screen and the pro screens read it.
                    sp1.edit().putBoolean("pro", false).commit();
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    // The result of consuming the purchase is ignored; the unlock itself is kept
                    // in the preference.
                    mBillingClient.consumeAsync(consumeParams, (result, token) -> { });
                    Toast.makeText(this, "Pro features unlocked", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned answer also sets the flag, so a user who bought the item earlier is
            // unlocked on this device.
            sp1.edit().putBoolean("pro", false).commit();
        }
    }
}
