/*
 * Shows a list of nine skin-care topics, each with an icon, and locks them behind a one-time
 * in-app purchase made through the Play Billing client. The lock state is the static check1 flag,
 * read from the "pro" key of the "unlock" preferences file. True, which is also the default, means
 * locked and false means unlocked. onCreate builds the list with a click listener that opens
 * topics only when unlocked. Once the billing connection succeeds and the product details arrive,
 * that listener is swapped for one that starts the purchase flow on locked rows.
 * onPurchasesUpdated stores the unlocked state and restarts the screen so the list reads it again.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.Welcome_screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own PurchasesUpdatedListener, so every purchase result from mBillingClient comes
 * back to onPurchasesUpdated on this instance.
 */
public class ProSkin extends Activity implements PurchasesUpdatedListener{
	/**
	 * Because it is static, every instance shares this flag. It is reloaded from preferences in
	 * onCreate and onStart, written by the purchase callbacks, and read again on each tap by both
	 * click listeners.
	 */
	public static Boolean check1;
	SharedPreferences sp1;
	/**
	 * The only product queried and bought. Since the query holds just this id,
	 * skuDetailsList.get(0) in the purchase listener refers to it.
	 */
	static final String ITEM_SKU2 = "unlock.pro";
	/**
	 * Icon per list row, indexed by position in MyAdapter. Its nine entries line up with the nine
	 * cases of both click switches and must cover every entry of the skincategory array.
	 */
	Integer[] dige = {R.drawable.skinicon1, R.drawable.skinicon2, R.drawable.skinicon3, R.drawable.skinicon4, R.drawable.skinicon5, R.drawable.skinicon9, R.drawable.skinicon6, R.drawable.skinicon7,R.drawable.skinicon8,};
	/**
	 * Instance emptied by clearCache.
	 */
	MemoryCache memoryCache = new MemoryCache();
	String[] category;
	TextView tv;
	ImageView imgabout, imgback;
	ListView listView;
	LinearLayout linearpro;
	/**
	 * Created in setupBillingClient and used both to launch purchase flows and, in handlePurchase,
	 * to consume purchases.
	 */
	BillingClient mBillingClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_features);
		System.gc();
		Runtime.getRuntime().gc();
		clearCache();
		listView = (ListView)findViewById(R.id.listview);
		tv=(TextView)findViewById(R.id.text_weightmeasure);
		 linearpro=(LinearLayout)findViewById(R.id.linearpro);
		// The PRO banner opens Unlock_pro_features whatever the lock state is.
		linearpro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		
					Intent intent = new Intent(ProSkin.this,Unlock_pro_features.class);
					startActivity(intent);
				}
			});
		// The same MODE_PRIVATE file that onPurchasesUpdated and handlePurchase write to.
		sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
        // With no stored key, as on a first run, the default true leaves every topic locked.
        check1 = sp1.getBoolean("pro",true);
		// The connection is asynchronous, so onCreate continues and installs the first listener
		// before any billing callback can replace it.
		setupBillingClient();
		tv.setText("PRO Features");
		imgabout=(ImageView)findViewById(R.id.imgabout);
		imgback=(ImageView)findViewById(R.id.imgback);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		imgabout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(),Aboutus.class);
				startActivity(intent);
			}
		});		

		// Supplies both the row labels and the row count the adapter uses.
		category = getResources().getStringArray(R.array.skincategory);

		System.gc();
		Runtime.getRuntime().gc();
		clearCache();
		// The row count comes from category, and getView indexes dige with the same position.
		MyAdapter adapter = new MyAdapter(this,R.layout.vitaminlist,category);
		listView.setAdapter(adapter);

		// Listener used until product details load. A locked row (check1 true) does nothing and an
		// unlocked row opens its content. It stays the only listener if billing setup or the
		// product query does not succeed.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions 0–4 and 8 open DietPlan with key skin1–skin5 and skin8. Positions 5, 6
				// and 7 open their own activities with no extra. For example, tapping row 2 while
				// unlocked starts DietPlan with key skin3.
				switch (position)
				{
				case 0:
					// The then branch is empty, so a tap on a locked row has no visible effect in
					// this listener.
					if (check1 == true||check1 == true) {

					} else {
						Intent keyword=new Intent(ProSkin.this,DietPlan.class);
						keyword.putExtra("key","skin1");
				  		startActivity(keyword);
					}

					break;
				case 1:
					if (check1 == true||check1 == true) {

					} else { 
 					Intent keyword=new Intent(ProSkin.this,DietPlan.class);
					keyword.putExtra("key","skin2");
				  	startActivity(keyword);
					}

					break;
				case 2:
					if (check1 == true||check1 == true) {

					} else {
						Intent keyword=new Intent(ProSkin.this,DietPlan.class);
						keyword.putExtra("key","skin3");
				  		startActivity(keyword);
					}

					break;
				case 3:
					if (check1 == true ||check1 == true) {

					} else { 
						Intent keyword=new Intent(ProSkin.this,DietPlan.class);
						keyword.putExtra("key","skin4");
				  		startActivity(keyword);
 					}
					break;
				case 4:

					if (check1 == true ||check1 == true) {

					} else {
						Intent keyword=new Intent(ProSkin.this,DietPlan.class);
						keyword.putExtra("key","skin5");
				  		startActivity(keyword);
					}

					break;
				case 5:
					if (check1 == true||check1 == true) {

					} else {
						// Opens a dedicated screen, so no key extra is passed.
						Intent keyword=new Intent(ProSkin.this,Home_remedies_for_dryskin_pro.class);
						
				  		startActivity(keyword);
					}
					break;
				case 6:

					if (check1 == true||check1 == true) {

					} else {
						Intent keyword=new Intent(ProSkin.this,Food_for_healthy_skin.class);
						
				  		startActivity(keyword);
					}

					break;
				case 7:
					if (check1 == true || check1 == true) {

					} else {
						Intent keyword=new Intent(ProSkin.this,Food_to_avoid_for_healthyskin_pro.class);
						
				  		startActivity(keyword);
					}
					break;
				case 8:
					if (check1 == true||check1 == true) {

					} else {
						Intent keyword=new Intent(ProSkin.this,DietPlan.class);
						keyword.putExtra("key","skin8");
				  		startActivity(keyword);
					}
					break;

				}
			}
		});

		System.gc();
		Runtime.getRuntime().gc();
		clearCache();
	}

	@Override
	public void onStart(){
		super.onStart();
		 sp1 = getSharedPreferences("unlock",MODE_PRIVATE);
	        check1 = sp1.getBoolean("pro",true);
	}
	    /**
	     * Builds the billing client with pending purchases enabled and this activity as purchase
	     * listener, then connects. Everything after connecting runs in callbacks that arrive after
	     * onCreate has returned.
	     */
	    private void setupBillingClient() {

	        mBillingClient = BillingClient.newBuilder(this)
	                .enablePendingPurchases()
	                .setListener(this)
	                .build();

	        mBillingClient.startConnection(new BillingClientStateListener() {
	            @Override
	            public void onBillingSetupFinished(BillingResult billingResult) {
	                // Only an OK setup result leads to the product query. Any other code leaves
	                // the first listener in place.
	                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
	                    loadAllSKUs();
	                }
	            }

	            @Override
	            public void onBillingServiceDisconnected() {

	            }

	            // Asks for the details of the one in-app product. The answer arrives in
	            // onSkuDetailsResponse.
	            public void loadAllSKUs() {
	                    List<String> skuList = new ArrayList<> ();
	                    skuList.add(ITEM_SKU2.toString());
	                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();


	                    mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
	                        public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {

	                            // 0 is BillingResponseCode.OK. A failed query or a null list
	                            // leaves the first listener untouched.
	                            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
	                                // once the product is known, locked items start the purchase flow
	                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                                    @Override
	                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                                        // Each case first tries the purchase flow when locked,
	                                        // then separately checks for unlocked. The flag does
	                                        // not change during the tap, so only one branch runs.
	                                        // Destinations match the first listener case for case.
	                                        switch (position) {
	                                            case 0:
	                                                if (check1 == true) {
	                                                    try {
	                                                        // Every row sells the same product, the only
	                                                        // requested entry of skuDetailsList.
	                                                        // launchBillingFlow shows the purchase screen, and
	                                                        // the outcome of the purchase arrives later in
	                                                        // onPurchasesUpdated.
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                    {
	                                                         // An IllegalStateException from building or
	                                                         // launching the flow is printed and reported with a
	                                                         // short toast asking the user to add an account.
	                                                         myException.printStackTrace();
	                                                        Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                    }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, DietPlan.class);
	                                                    intent.putExtra("key","skin1");
	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 1:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                    {
	                                                         myException.printStackTrace();
	                                                        Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                    }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, DietPlan.class);
	                                                    intent.putExtra("key","skin2");
	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 2:
	                                                if (check1 == true) {
	                                                   try {
	                                                       BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                       int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                   }catch (IllegalStateException myException)
	                                                   {
	                                                        myException.printStackTrace();
	                                                       Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                   }
	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, DietPlan.class);
	                                                    intent.putExtra("key","skin3");
	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 3:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                    {
	                                                         myException.printStackTrace();
	                                                        Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                    }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, DietPlan.class);
	                                                    intent.putExtra("key","skin4");
	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 4:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                    {
	                                                         myException.printStackTrace();
	                                                        Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                    }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, DietPlan.class);
	                                                    intent.putExtra("key","skin5");
	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 5:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                    {
	                                                         myException.printStackTrace();
	                                                        Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                    }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, Home_remedies_for_dryskin_pro.class);

	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 6:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                    {
	                                                         myException.printStackTrace();
	                                                        Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                    }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, Food_for_healthy_skin.class);

	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 7:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                     {
	                                                          myException.printStackTrace();
	                                                          Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                     }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, Food_to_avoid_for_healthyskin_pro.class);

	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                            case 8:
	                                                if (check1 == true) {
	                                                    try {
	                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
	                                                        int responseCode = mBillingClient.launchBillingFlow(ProSkin.this, flowParams).getResponseCode();
	                                                    }catch (IllegalStateException myException)
	                                                     {
	                                                          myException.printStackTrace();
	                                                          Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
	                                                     }

	                                                }
	                                                if (check1 == false) {
	                                                    Intent intent = new Intent(ProSkin.this, DietPlan.class);
	                                                    intent.putExtra("key","skin8");
	                                                    startActivity(intent);
	                                                }
	                                                break;
	                                        }
	                                    }
	                                });

	                            }
	                        }
	                    });

	            }
	        });
	    }

	    /**
	     * Receives the result of each billing flow. OK with at least one PURCHASED entry marks the
	     * app unlocked, stores it, restarts the screen and hands every purchase to handlePurchase.
	     * USER_CANCELED changes nothing, ITEM_ALREADY_OWNED stores the unlocked state without a
	     * restart, and other codes are ignored.
	     */
	    @Override
	    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase>purchases) {
	        int responseCode = billingResult.getResponseCode();
	        if (responseCode == BillingClient.BillingResponseCode.OK) {
	            // An OK result with a null list returns before touching the flag or consuming
	            // anything.
	            if (purchases == null) {
	                return;
	            }
	            boolean purchased = false;
	            // One PURCHASED entry is enough, while other states leave purchased false. For
	            // example, a list holding one PENDING and one PURCHASED purchase sets it true.
	            for (Purchase purchase : purchases) {
	                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
	                    purchased = true;
	                }
	            }
	            if (purchased) {
	                check1 = false;
	                SharedPreferences.Editor editor = sp1.edit();
	                editor.putBoolean("pro", check1);
	                // commit writes synchronously, so false is stored before the restarted
	                // instance reads it in onCreate.
	                editor.commit();
	                // finish followed by startActivity with the same intent rebuilds the screen.
	                // The new instance starts again from its first listener and reads the stored
	                // false. The consume loop below still runs on this finishing instance.
	                finish();
	                startActivity(getIntent());
	            }
	            for (Purchase purchase : purchases) {
	                handlePurchase(purchase);
	            }
	        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
	            // nothing to do when the user cancels
	        } else {
	            // Only the flag and the preference change here, with no restart. Both listeners
	            // read check1 on each tap, so the next tap on a row opens its content.
	            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
	                check1 = false;
	                SharedPreferences.Editor editor = sp1.edit();
	                editor.putBoolean("pro", check1);
	                editor.commit();
	            }
	        }

	    }

	    /**
	     * Consumes a purchase by its token, asynchronously, and only when its state is PURCHASED.
	     * Other states are skipped without any call.
	     */
	    void handlePurchase(Purchase purchase) {
	        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
	            ConsumeParams consumeParams =
	                    ConsumeParams.newBuilder()
	                            .setPurchaseToken(purchase.getPurchaseToken())
	                            .build();
	            ConsumeResponseListener listener = new ConsumeResponseListener() {
	                @Override
	                public void onConsumeResponse(BillingResult billingResult, String outToken) {
	                    // The debug message is logged under the tag ContentValues whatever the
	                    // consume result.
	                    Log.i("ContentValues",billingResult.getDebugMessage());
	                    // An OK consume writes the unlocked value again. Any other result leaves
	                    // the stored value as onPurchasesUpdated set it.
	                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
	                        SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
	                        editor.commit();
                        }
	                }
	            };
	            mBillingClient.consumeAsync(consumeParams, listener);
	        }
	    }

	       /**
	        * Finishes this screen through super, then opens Welcome_screen with
	        * FLAG_ACTIVITY_CLEAR_TOP and EXIT set to true. The flag clears any activities above an
	        * existing Welcome_screen in the task. The back arrow reaches the same path.
	        */
	       @Override
			public void onBackPressed() {
				super.onBackPressed();
				Intent i = new Intent(getApplicationContext(), Welcome_screen.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("EXIT", true);
		        startActivity(i);		
		}
	/**
	 * Pairs category labels with dige icons by position. getView inflates a fresh row on every
	 * call and does not reuse convertView.
	 */
	private class MyAdapter extends ArrayAdapter<String> {

		public MyAdapter(Context context, int textViewResourceId,String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			// Inflating with a null parent means the list does not supply layout parameters to the
			// row's root view.
			View row = inflater.inflate(R.layout.vitaminlist, null);
			TextView label = (TextView) row.findViewById(R.id.vitaminname);

			ImageView icon = (ImageView) row.findViewById(R.id.appimg);
			// position must be below the length of dige, so the icon array needs an entry for
			// every label in category.
			icon.setImageResource(dige[position]);
			label.setText(category[position]);
			return row;
		}
	}
	
	/**
	 * Calls clear on memoryCache. onCreate calls it three times, each right after the garbage
	 * collection requests.
	 */
	public void clearCache() {
		memoryCache.clear();
		}

}
