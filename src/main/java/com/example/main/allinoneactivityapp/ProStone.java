/*
 * Shows a list of kidney and gallbladder stone topics that is locked behind a one-time in-app
 * purchase, and opens the matching content screen once it is unlocked. The lock state lives in the
 * "pro" key of the "unlock" preferences: it is copied into check1 in onCreate and onStart, and
 * every click handler reads check1 at click time. onCreate installs a click listener that only
 * navigates when unlocked; once billing connects and the SKU query succeeds, loadAllSKUs installs
 * a second listener that launches the purchase flow for locked rows. onPurchasesUpdated and
 * handlePurchase write the unlocked state back to preferences and to check1.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

public class ProStone extends Activity implements PurchasesUpdatedListener {

    /**
     * Row labels, loaded from R.array.stonecategory in onCreate; MyAdapter and the list both index
     * it by row position, so its length sets the row count.
     */
    String category[];
    /**
     * Row icons by position, eleven entries for positions 0 to 10, matching the cases of both
     * click switches; getView indexes this array with the same position as category, so the string
     * array must not have more than eleven entries.
     */
    Integer[] dige={R.drawable.stoneicon1, R.drawable.stoneicon2, R.drawable.stoneicon3, R.drawable.stoneicon4, R.drawable.stoneicon5, R.drawable.stoneicon6,
	                R.drawable.stoneicon7, R.drawable.stoneicon8, R.drawable.stoneicon9, R.drawable.stoneicon10,R.drawable.stoneicon11
	                 };
    ListView listView;
    TextView tv;
    /**
     * True means locked, which is also the default when the preference is missing; false means
     * unlocked. Being static, one value is shared by every instance of this activity and is
     * readable from other classes.
     */
    public static  Boolean check1;

    ImageView imgabout;
    ImageView imgback;
    LinearLayout linearpro;

    /**
     * Created in setupBillingClient and later used to query SKU details, launch the purchase flow
     * and consume purchases; this activity is registered as its purchase listener.
     */
    BillingClient mBillingClient;
    /**
     * The only product queried in loadAllSKUs; the first entry of the details returned for it is
     * passed to every purchase flow.
     */
    static final String ITEM_SKU2="unlock.pro";
    MemoryCache memoryCache=new MemoryCache();
    /**
     * Handle to the "unlock" preferences file, whose "pro" key holds the lock state;
     * onPurchasesUpdated and handlePurchase write through this field, so it must be assigned
     * before any billing callback can arrive.
     */
    SharedPreferences sp1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pro_features);


        listView = (ListView) findViewById(R.id.listview);

        // Requests a garbage collection and empties memoryCache before the list is built; the same
        // three calls are made again after the adapter is set and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        tv=(TextView)findViewById(R.id.text_weightmeasure);


        linearpro=(LinearLayout)findViewById(R.id.linearpro);
        // Tapping the banner opens Unlock_pro_features whatever the current lock state is.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentproviderlist = new Intent(ProStone.this, Unlock_pro_features.class);
                startActivity(intentproviderlist);
            }
        });
        //shared preference
        sp1 = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        //in app biling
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
            public void onClick(View v) {
                Intent aboutusintent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(aboutusintent);
            }
        });

        // The number of entries in this array decides how many rows the adapter shows.
        category = getResources().getStringArray(R.array.stonecategory);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // The row layout id passed here is only handed to the superclass, because getView inflates
        // R.layout.vitaminlist itself.
        MyAdapter adapter = new MyAdapter(this,R.layout.vitaminlist, category);
        listView.setAdapter(adapter);


        // locked items do nothing until the SKU details have loaded
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent myintent;
                // Positions 0 to 6 open DietPlan with the key "stone" plus position plus one, so
                // position 3 sends "stone4"; positions 7 to 10 each open their own food screen
                // without any extra.
                switch (position)
                {

                    case 0:

                        if(check1) {


                        } else if(!check1) {

                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone1");
                            startActivity(myintent);
                        }
                        break;

                    case 1:

                        if(check1) {


                        } else if(!check1) {


                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone2");
                            startActivity(myintent);
                        }

                        break;


                    case 2:

                        if(check1) {


                        } else if(!check1) {

                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone3");
                            startActivity(myintent);
                        }

                        break;

                    case 3:

                        if(check1) {


                        } else if(!check1) {


                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone4");
                            startActivity(myintent);
                        }

                        break;

                    case 4:

                        if(check1) {


                        } else if(!check1) {


                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone5");
                            startActivity(myintent);
                        }

                        break;

                    case 5:

                        if(check1) {


                        } else if(!check1) {


                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone6");
                            startActivity(myintent);
                        }

                        break;

                    case 6:

                        if(check1) {


                        } else if(!check1) {


                            myintent = new Intent(ProStone.this, DietPlan.class);
                            myintent.putExtra("key", "stone7");
                            startActivity(myintent);
                        }

                        break;



                    case 7:

                        if(check1) {


                        } else if(!check1) {

                            myintent = new Intent(ProStone.this, Food_avoid_during_gallblader_stones.class);
                            startActivity(myintent);
                        }

                        break;

                    case 8:

                        if(check1) {


                        } else if(!check1) {

                            myintent = new Intent(ProStone.this, Food_avoid_during_kidney_stones.class);
                            startActivity(myintent);
                        }

                        break;


                    case 9:

                        if(check1) {


                        } else if(!check1) {

                            myintent = new Intent(ProStone.this, Food_eat_in_gallblader_stones.class);
                            startActivity(myintent);
                        }

                        break;

                    case 10:

                        if(check1) {


                        } else if(!check1) {

                            myintent = new Intent(ProStone.this, Food_eat_in_kidney_stones.class);
                            startActivity(myintent);
                        }

                        break;



        }
    }
});
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

   }


    /**
     * Adapter over the category labels that pairs each label with the icon at the same index in
     * dige.
     */
    private class MyAdapter extends ArrayAdapter<String>{

			public MyAdapter(Context context, int textViewResourceId,
					String[] objects) {
				super(context, textViewResourceId, objects);
			}


			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated on every call, with no parent attached, and convertView is
				// never used.
				View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
				
				TextView name = (TextView) row.findViewById(R.id.vitaminname);
				
				ImageView img = (ImageView) row.findViewById(R.id.appimg);
				
				// Position 0 gets stoneicon1 and position 10 gets stoneicon11; any position past
				// 10 would throw ArrayIndexOutOfBoundsException.
				img.setImageResource(dige[position]);  

				
				name.setText(category[position]); 
				
				return row;
			}
			
		
			}




    /**
     * onStart runs after onCreate and again every time the activity becomes visible, so re-reading
     * the preference here means that coming back from another screen picks up an unlock stored
     * while this one was hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        sp1 = this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds the billing client with this activity as its purchase listener and connects; the
     * library requires enablePendingPurchases before build. A successful connection leads to
     * loadAllSKUs, which swaps in the purchase-aware click listener.
     */
    private void setupBillingClient() {
       mBillingClient = BillingClient.newBuilder(this)
              .enablePendingPurchases().setListener(this).build();

     mBillingClient.startConnection(new BillingClientStateListener() {
          @Override
          public void onBillingSetupFinished(BillingResult billingResult) {
              // Any response code other than OK skips the SKU query, so locked rows stay inert for
              // the life of this instance.
              if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                     loadAllSKUs();
              }
          }

          // No reconnect is attempted after a disconnect, and the listener already installed stays
          // in place.
          @Override
         public void onBillingServiceDisconnected() {

           }

           // Queries the details of the single in-app SKU ITEM_SKU2; the returned list is captured
           // by the click listener installed below and used when a purchase is launched.
           public void loadAllSKUs() {
                       SkuDetailsParams params = SkuDetailsParams
                               .newBuilder().setSkusList(new ArrayList<String>()
                              {{          add(ITEM_SKU2);        }
                                                             })
                              .setType(SkuDetails.SkuType.INAPP)
                               .build();

               mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                                     @Override
                                        public void onSkuDetailsResponse(BillingResult billingResult,
                                       List<SkuDetails> skuDetailsList) {
                                      // Only a successful response with a non-null list replaces
                                      // the click listener; otherwise the onCreate listener
                                      // remains in force.
                                      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                              && skuDetailsList != null) {


                                                   // Same position-to-screen mapping as the listener
                                                   // set in onCreate, except that a locked row now
                                                   // starts the purchase flow instead of doing nothing.
                                                   listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                      @Override
                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                     Intent myintent;
                                         switch (position) {

                                      case 0:

                                      if(check1) {
                                      try{
                                        // Every row requests the same product, so
                                        // skuDetailsList.get(0) is used whichever position was
                                        // tapped.
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                      .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
                                       .build();

                                   int responseCode = mBillingClient
                                       .launchBillingFlow(ProStone.this, flowParams)
                                                 .getResponseCode();
                                     }catch(IllegalStateException e){e.printStackTrace();
                                     // An IllegalStateException from building or launching the
                                     // flow is caught here and answered with a toast asking the
                                     // user to add an account; the purchase result otherwise
                                     // arrives later in onPurchasesUpdated.
                                     Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}

                                      } else if(!check1) {
                                      myintent = new Intent(ProStone.this, DietPlan.class);
                                      myintent.putExtra("key", "stone1");
                                      startActivity(myintent);
                                      }
                                      break;

                                      case 1:

                                      if(check1) {
                                      try{
                                      BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                       .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
                                      .build();

                                      int responseCode = mBillingClient
                                     .launchBillingFlow(ProStone.this, flowParams)
                               .getResponseCode();
                                      }catch(IllegalStateException e){e.printStackTrace();
                                     Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
                                     } else if(!check1) {
                                  // Unlocked rows navigate exactly as in onCreate, here position 1
                                  // to DietPlan with key "stone2".
                                  myintent = new Intent(ProStone.this, DietPlan.class);
                                  myintent.putExtra("key", "stone2");
                                  startActivity(myintent);
                              }
                              break;



              // Positions 2 to 6 repeat the pattern of positions 0 and 1, passing the keys
              // "stone3" to "stone7".
              case 2:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, DietPlan.class);
              myintent.putExtra("key", "stone3");
              startActivity(myintent);
              }
              break;

              case 3:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, DietPlan.class);
              myintent.putExtra("key", "stone4");
              startActivity(myintent);
              }
              break;

              case 4:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, DietPlan.class);
              myintent.putExtra("key", "stone5");
              startActivity(myintent);
              }
              break;

              case 5:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, DietPlan.class);
              myintent.putExtra("key", "stone6");
              startActivity(myintent);
              }
              break;

              case 6:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, DietPlan.class);
              myintent.putExtra("key", "stone7");
              startActivity(myintent);
              }
              break;



              // Positions 7 to 10 use the same purchase branch but, once unlocked, open a
              // dedicated food screen with no extra attached.
              case 7:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, Food_avoid_during_gallblader_stones.class);
              startActivity(myintent);
              }

              break;

              case 8:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, Food_avoid_during_kidney_stones.class);
              startActivity(myintent);
              }

              break;


              case 9:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, Food_eat_in_gallblader_stones.class);
              startActivity(myintent);
              }

              break;

              case 10:

              if(check1) {
              try{
              BillingFlowParams flowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetailsList.get(0))         //just because the list has only one item
              .build();

              int responseCode = mBillingClient
              .launchBillingFlow(ProStone.this, flowParams)
              .getResponseCode();
              }catch(IllegalStateException e){e.printStackTrace();
              Toast.makeText(ProStone.this,"Please add your google account",Toast.LENGTH_SHORT).show();}
              } else if(!check1) {
              myintent = new Intent(ProStone.this, Food_eat_in_kidney_stones.class);
              startActivity(myintent);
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
     * Callback for results of the purchase flow. When the result is OK with a non-null list that
     * holds at least one PURCHASED entry, it stores the unlock, clears check1, restarts the screen
     * and then passes every purchase to handlePurchase. ITEM_ALREADY_OWNED stores the unlock
     * without a restart, and USER_CANCELED and all other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            boolean purchased = false;
            // Any single PURCHASED entry is enough: with a list holding one PENDING and one
            // PURCHASED purchase the flag ends up true, while a list of only PENDING purchases
            // leaves it false and leads to no restart.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }

            if (purchased) {
                Boolean bool = false;
                // commit writes synchronously, so the restarted instance reads false for "pro" in
                // its onCreate.
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", bool);
                editor.commit();


                Boolean bool2 = false;
                check1 = bool2;

                // restart this screen so it shows the unlocked state
                finish();
                startActivity(getIntent());
            }

            // finish does not end this method, so every purchase still reaches handlePurchase
            // after the restart has been requested; handlePurchase ignores entries that are not
            // PURCHASED.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);

            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Here the stored value and check1 become unlocked without a restart; since both click
            // listeners read check1 at click time, the next tap already navigates.
            Boolean bool = false;
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", bool);
            editor.commit();


            Boolean bool2 = false;
            check1 = bool2;


        }
    }

    /**
     * Consumes a PURCHASED purchase through its token and, when consumption reports OK, writes the
     * unlocked value to preferences a second time; purchases in any other state are left alone.
     */
    void handlePurchase(Purchase purchases) {

        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {


            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // The debug message is logged for every consume result, successful or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {

                        Boolean bool = false;                          // pro = false means the lock is not shown
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", bool);
                        editor.commit();
                    }
                }
            };

            // Consumption is asynchronous; its outcome arrives only in the listener above, so the
            // preference write there can happen after the screen has already restarted.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Finishes this activity through the superclass and then opens MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and an "EXIT" extra set to true; it is also called directly by the
     * back icon's click handler.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    /**
     * Empties the memoryCache field; onCreate calls it three times while setting up the list.
     */
    public void clearCache()
    {
        memoryCache.clear();
    }
}
