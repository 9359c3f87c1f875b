package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows one store item with its price and the user's coin balance. On purchase it deducts the
 * cost, stores the new balance under "Coins" and returns the item's position to the caller.
 */
public class PurchaseStoreItemActivity extends Activity {
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String cost = "";
    private String itemName = "";
    private String desc = "";
    private int pos = 0;
    private int coins = 0;

    private TextView coinsText;
    private TextView getCoinsText;
    private TextView nameText;
    private TextView headerText;
    private TextView purchaseText;
    private RelativeLayout purchaseContainer;


    /**
     * Static so the anonymous click listener can refresh the label through the outer instance.
     */
    static void updateCoinsText(PurchaseStoreItemActivity activity) {
        activity.coinsText.setText(activity.coins + "");
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is used for both launches of GoldPurchaseActivity below. The balance is
        // re-read from preferences, not from the result intent, so coins bought there are picked
        // up.
        if (requestCode == 100) {
            // Update the total coins
            coins = prefs.getInt("Coins", 0);
            coinsText.setText(coins + "");
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_store_item);

        // get and initialise the preferences
        prefs = getSharedPreferences("Santaspref", 0);
        prefsEditor = prefs.edit();

        // Get all the views
        coinsText = (TextView) findViewById(R.id.available_coins);
        getCoinsText = (TextView) findViewById(R.id.tv_getcoins);
        nameText = (TextView) findViewById(R.id.tv_name);
        headerText = (TextView) findViewById(R.id.tv_header);
        purchaseText = (TextView) findViewById(R.id.tv_purchase_withcoins);
        purchaseContainer = (RelativeLayout) findViewById(R.id.tv_purchase_withcoins_container);

        // get the extras (the item info and the allocated coins)
        Intent intent = getIntent();
        // cost is kept as a string and parsed with Integer.parseInt on every purchase tap, so it
        // must hold a plain integer.
        cost = intent.getStringExtra("cost");
        itemName = intent.getStringExtra("name");
        desc = intent.getStringExtra("desc");
        pos = intent.getIntExtra("pos", 0);
        // The starting balance comes from the caller. Preferences are read only after returning
        // from the gold purchase screen.
        coins = intent.getIntExtra("totalcoins", 0);

        // set the values of the coin texts and the different headers
        coinsText.setText(String.valueOf(coins));
        nameText.setText(desc);
        headerText.setText(itemName);
        purchaseText.setText(String.valueOf(cost));

        // set the on click listener for the get coins button so when clicked it starts the gold purchase activity
        getCoinsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GoldPurchaseActivity.class);
                intent.putExtra("totalcoins", coins);
                startActivityForResult(intent, 100);
            }
        });

        // set the purchase click listener for the purchase button which purchases the item
        purchaseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // if the user has too few coins, we just start the gold purchase activity
                if (coins < Integer.parseInt(cost)) {
                    Intent intent = new Intent(getApplicationContext(), GoldPurchaseActivity.class);
                    intent.putExtra("totalcoins", coins);
                    startActivityForResult(intent, 100);
                } else {
                    // otherwise we purchase the item, remove the correct number of coins from the user and return the position as result
                    coins = coins - Integer.parseInt(cost);
                    prefsEditor.putInt("Coins", coins);
                    prefsEditor.commit();
                    updateCoinsText(PurchaseStoreItemActivity.this);
                    Intent intent = new Intent();
                    // The caller identifies the bought item by pos, which is 0 if the extra was
                    // absent.
                    intent.putExtra("pos", pos);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
