package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import g1.g_2;

import java.util.ArrayList;
import java.util.List;

import utilsads.AdHelper;
import utilsads.NativeAdLoader;

import w2.b_2;

import x0.f_2;
import x0.h_2;
import x0.k_2;

public class Activityha15 extends Activity implements k_2 {

    ImageView header_image;

    LinearLayout ad_Layout;
   LinearLayout promo_Layout;
    Button stop_ads, Pro, dietitian_consultation, diet_chart;
    TextView  read_more1, read_more2;
    int state;
    String st1;
    String title;
    int delay;
    int state1;
    String st2;
    SharedPreferences myPrefs, delaySP, dietitianSP, diet_chartSP, prefss, other;
    t1.a_2 interstitialAd;
    private AdView adView;
    Boolean boolean1, boolean2;

    BillingClient billingClient;
    int pending = 0;
    FrameLayout ad_Container; // Ad Container
  String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    AdHelper AdAdapter = new AdHelper();

    public void initAdManager() {
        AdAdapter.init();
    }

    @Override
    public void onBackPressed() {
        AdAdapter.init();
        if (state == 3) {
            showExitDialog();
        } else {
            if (interstitialAd != null) {
                interstitialAd.e(Activityha15.this);
            }
            else {
                finish();
            }
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityha15);


        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();


        title = getResources().getString(R.string.app_name);

        dietitianSP = getSharedPreferences("orderinfo", MODE_PRIVATE);
        st1 = dietitianSP.getString("dietitian", "");
        st2 = dietitianSP.getString("info", "");

        diet_chartSP = getSharedPreferences("orderinfo", MODE_PRIVATE);
        st1 = diet_chartSP.getString("diet.chart", "");
        st2 = diet_chartSP.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        state = myPrefs.getInt("key", 0);// 0 is default value
        state1 = myPrefs.getInt("key1", 0);// 0 is default value
        delaySP = getSharedPreferences("delay", MODE_PRIVATE);
        delay = delaySP.getInt("ads", 1); // 1 is by default
        prefss = getSharedPreferences("payment", MODE_PRIVATE);
        boolean1 = prefss.getBoolean("stop_add", true);
        other = getSharedPreferences("unlock", MODE_PRIVATE);
        boolean2 = other.getBoolean("pro", true);

        initBillingClient();
        header_image = (ImageView)findViewById(R.id.header_image);


        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
        header_image.setImageResource(R.drawable.ha15);


        dietitian_consultation = (Button) findViewById(R.id.dietitian_consultation);
        diet_chart = (Button) findViewById(R.id.diet_chart);
        stop_ads = (Button) findViewById(R.id.stop_ads);
        Pro = (Button) findViewById(R.id.pro);


        diet_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending = 4;
            }
        });
        dietitian_consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending = 3;
            }
        });
        stop_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pending = 3;
            }
        });

        ImageView back = (ImageView) findViewById(R.id.back);
        Button share_info = (Button) findViewById(R.id.share_info);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        share_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Activityha15.this,
                        Choose_Bussiness_support.class);
                startActivity(i);
            }
        });


        title = getResources().getString(R.string.app_name);
        read_more1 = (TextView) findViewById(R.id.read_more1);
        read_more2 = (TextView) findViewById(R.id.read_more2);

        read_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activityha15.this,
                  Activityha14.class);
                startActivity(i);

                finish();
            }
        });


        read_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activityha15.this,
                        Activityha16.class);
                startActivity(i);

                finish();
            }
        });


        read_more1.setVisibility(View.GONE);
        read_more2.setVisibility(View.GONE);

        ad_Layout = (LinearLayout) findViewById(R.id.ad_Layout);
         ad_Layout.setVisibility(View.GONE);
        promo_Layout = (LinearLayout) findViewById(R.id.promo_Layout);
        promo_Layout.setVisibility(View.GONE);
        Pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activityha15.this, Prohair.class);
                startActivity(i);

            }
        });
        if (boolean1) {


            g_2 adRequest = new g_2.a_2().g();
            t1.a_2.b(this,
                    getString(R.string.interstitial1), adRequest,
                    new t1.b_2() {
                        @Override
                        public void b(Object o) {
                            onAdLoaded((t1.a_2) o);
                        }

                        public void onAdLoaded(t1.a_2 ad) {
                            // The interstitialAd reference stays null until
                            // an ad is loaded.
                            interstitialAd = ad;
                            interstitialAd.c(new g1.k_2() {
                                @Override
                                public void b() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    finish();

                                    interstitialAd = null;
                                }

                                @Override
                                public void c(g1.b_2 adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    interstitialAd = null;
                                }

                                @Override
                                public void e() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });


                        }
                    });



            adView=(AdView)findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            g_2 adRequest_large = new g_2.a_2().g();
            adView.b(adRequest_large);
            adView.setAdListener(new g1.d_2() {
                @Override
                public void h() {
                    super.h();
                    adView.setVisibility(View.VISIBLE);
                    ad_Layout.setVisibility(View.VISIBLE);

                }
            });


            LinearLayout adView = findViewById(R.id.llNativeAd);

            ad_Container = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.load(Activityha15.this, ad_Container, adView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        header_image.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initBillingClient() {
        billingClient = BillingClient.c(this)
                .b()
                .d(this)
                .a();
        billingClient.f(new f_2() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void b() {
            }
        });
    }

    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.c();
        skuDetailsParams.b(skuList).c(BillingClient.SkuType.INAPP);


        billingClient.e(skuDetailsParams.a(), (billingResult, skuDetailsList) -> {

                if (billingResult.b() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    dietitian_consultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .a()
                                        .b((SkuDetails) skuDetailsList.get(1))
                                        .a();
                                int responseCode = billingClient.b(Activityha15.this, flowParams).b();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    stop_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .a()
                                        .b((SkuDetails) skuDetailsList.get(1))
                                        .a();
                                int responseCode = billingClient.b(Activityha15.this, flowParams).b();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    diet_chart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .a()
                                        .b((SkuDetails) skuDetailsList.get(0))
                                        .a();
                                int responseCode = billingClient.b(Activityha15.this, flowParams).b();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
        });
    }

    public void showExitDialog() {
        try {
            AlertDialog show = new AlertDialog.Builder(Activityha15.this).create();
            show.show();
            show.setContentView(R.layout.myexit);
            show.setCancelable(false);
            Button btnlater = (Button) show.findViewById(R.id.later);
            Button  btnexit = show.findViewById(R.id.exit);
            Button btnrate = show.findViewById(R.id.rate);
            btnlater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show.dismiss();
                    finish();
                    state = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", state);
                    editor.apply();
                }
            });
            LinearLayout btnMonthlyOk = (LinearLayout) show.findViewById(R.id.rateapp);
            btnMonthlyOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (state1 == 0) {
                        checkPurchases();
                        show.dismiss();
                    } else {
                        show.dismiss();
                        finish();
                        state = 4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", state);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            btnrate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (state1 == 0) {
                        checkPurchases();
                        show.dismiss();
                    } else {
                        show.dismiss();
                        finish();
                        state = 4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", state);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            btnexit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    state = 0;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", state);
                    editor.apply();
                    show.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void checkPurchases() {

        w2.c_2 client = w2.d_2.a(Activityha15.this);

        client.a().b(task -> {
                if (task.m()) {
                    client.b(Activityha15.this, (b_2) task.j()).b(result -> {
                            if (result.m()) {
                                state1 = 3;
                            } else {
                                state1 = 0;
                            }
                            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putInt("key1", state1);
                            editor.apply();
                            finish();
                    });
                } else {
                    state1 = 0;
                }});
        }
    @Override
        public void a(BillingResult billingResult, List list) {

            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                if (pending == 2) {
                    if (boolean1) {
                        prefss.edit().putBoolean("stop_add", false).apply();
                    }
                } else if (pending == 1) {
                    if (boolean2) {
                        other.edit().putBoolean("pro", false).apply();
                    }
                } else if (pending == 3) {
                    dietitianSP.edit().putString("dietitian", st1).apply();
                    dietitianSP.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    st1 = dietitianSP.getString("dietitian", " ");
                    st2 = dietitianSP.getString("info", " ");
                } else if (pending == 4) {
                    diet_chartSP.edit().putString("diet.chart", "").apply();
                    diet_chartSP.edit().putString("info1", "").apply();
                    st1 = diet_chartSP.getString("diet.chart", "");
                    st2 = diet_chartSP.getString("info1", "");
                }
                finish();
                startActivity(getIntent());
                if (list != null) {
                    for (Purchase it : (List<Purchase>) list) {
                        handlePurchase(it);
                    }
                }

            } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d("a", "a");
            } else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (pending == 2) {
                    if (boolean1) {
                        prefss.edit().putBoolean("stop_add", false).apply();
                    }
                } else if (pending == 1) {
                    if (boolean2) {
                        other.edit().putBoolean("pro", false).apply();
                    }
                } else if (pending == 3) {
                    dietitianSP.edit().putString("dietitian", st1).apply();
                    dietitianSP.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                    st1 = dietitianSP.getString("dietitian", " ");
                    st2 = dietitianSP.getString("info", " ");
                } else if (pending == 4) {
                    diet_chartSP.edit().putString("diet.chart", "").apply();
                    diet_chartSP.edit().putString("info1", "").apply();
                    st1 = diet_chartSP.getString("diet.chart", "");
                    st2 = diet_chartSP.getString("info1", "");
                }
            }
        }
        void handlePurchase (Purchase purchase){
            if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
                h_2 params = h_2.b().b(purchase.d()).a();
                x0.i_2 listener = (billingResult, s) -> {
                        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                            if (pending == 2) {
                                if (boolean1) {
                                    prefss.edit().putBoolean("stop_add", false).apply();
                                }
                            } else if (pending == 1) {
                                if (boolean2) {
                                    other.edit().putBoolean("pro", false).apply();
                                }
                            } else if (pending == 3) {
                                dietitianSP.edit().putString("dietitian", st1).apply();
                                dietitianSP.edit().putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-").apply();
                                st1 = dietitianSP.getString("dietitian", " ");
                                st2 = dietitianSP.getString("info", " ");
                            } else if (pending == 4) {
                                diet_chartSP.edit().putString("diet.chart", "").apply();
                                diet_chartSP.edit().putString("info1", "").apply();
                                st1 = diet_chartSP.getString("diet.chart", "");
                                st2 = diet_chartSP.getString("info1", "");
                            }
                        }
                };

                billingClient.a(params, listener);
            }
        }
    }
