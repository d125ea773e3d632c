/*
 * Gift card redemption screen with three cards priced at 11999, 19999 and 25999 tokens. A purchase
 * deducts the price from CurrencyStore and shows BasicActivity's success dialog. When the balance
 * is short, nothing is deducted and the failure dialog sends the user to MoreCoinsActivity. A
 * SharedPreferences listener, registered in onCreate and unregistered in onDestroy, keeps the
 * balance label in step while the screen is open.
 */
package com.pelmevo.salewinn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.salewinn.prefs.CurrencyStore;

public class SingleCardActivity extends BasicActivity implements View.OnClickListener {

    private CurrencyStore tokenWallet;
    /**
     * Kept as a field because SharedPreferences holds listeners weakly, and onDestroy needs this
     * same instance to unregister it.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    private TextView balanceView;
    private TextView cardNameView;

    private ImageView cardImage1;
    private ImageView cardImage2;
    private ImageView cardImage3;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_card);

        tokenWallet = new CurrencyStore(this);

        cardImage1 = findViewById(R.id.imgCard_1);
        cardImage2 = findViewById(R.id.imgCard_2);
        cardImage3 = findViewById(R.id.imgCard_3);
        balanceView = findViewById(R.id.balance);
        cardNameView = findViewById(R.id.nameCard);

        // Decoded once, and the same bitmap is shared by all three card images.
        Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

        cardImage1.setImageBitmap(pic);
        cardImage2.setImageBitmap(pic);
        cardImage3.setImageBitmap(pic);

        cardNameView.setText("AliExpress Gift Card Generator");

        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only changes to the balance key refresh the label.
                if (key.equals(CurrencyStore.KEY_BALANCE)) {
                    String currency = String.valueOf(tokenWallet.getBalance());
                    balanceView.setText(currency);

                }
            }
        };
        tokenWallet.prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
        // Sets the starting value, because the listener reports only later changes.
        balanceView.setText(tokenWallet.getBalance() + "");

        // Set onClick Listener
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.card_1).setOnClickListener(this);
        findViewById(R.id.card_2).setOnClickListener(this);
        findViewById(R.id.card_3).setOnClickListener(this);
        findViewById(R.id.btnEarnMoreTokens).setOnClickListener(this);

        setupBanner();


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnBack) {
            finish();
        }
        else if (id == R.id.card_1) {
            // The check is >=, so an exact balance is enough. For example, 12500 passes and leaves
            // 501, and 11999 passes and leaves 0. The balance is read once for the check and again
            // for the subtraction.
            if (tokenWallet.getBalance() >= 11999) {
               tokenWallet.setBalance(tokenWallet.getBalance() - 11999);
                // The success message includes the card name currently shown in cardNameView.
                showBuyStatusDialog(true, "You will get your 25$ " + cardNameView.getText().toString() + " to your e-mail within 48 hours.");


            } else {
                // The failure dialog ignores the description and shows its own fixed text, so null
                // is passed.
                showBuyStatusDialog(false, null);
            }
        }
        else if (id == R.id.card_2) {
            // For example, a balance of 20000 passes and leaves 1; a balance of 19998 goes to the
            // failure dialog with nothing deducted.
            if (tokenWallet.getBalance() >= 19999) {
                tokenWallet.setBalance(tokenWallet.getBalance() - 19999);
                showBuyStatusDialog(true, "You will get your 50$ " + cardNameView.getText().toString() + " to your e-mail within 48 hours.");


            } else {
                showBuyStatusDialog(false, null);
            }
        }
        else if (id == R.id.card_3) {
            // For example, a balance of 30000 passes and leaves 4001.
            if (tokenWallet.getBalance() >= 25999) {
                tokenWallet.setBalance(tokenWallet.getBalance() - 25999);
                showBuyStatusDialog(true, "You will get your 100$ " + cardNameView.getText().toString() + " to your e-mail within 48 hours.");


            } else {
                showBuyStatusDialog(false, null);
            }
        }
        else if (id == R.id.btnEarnMoreTokens) {
            Intent intent = new Intent(this, MoreCoinsActivity.class);
            startActivity(intent);
            // Finishing replaces this screen, so Back from MoreCoinsActivity does not come back
            // here.
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the instance stored in onCreate, so the preferences stop calling into this
        // activity's views.
        tokenWallet.prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroy();
    }
}
