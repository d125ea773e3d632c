/*
 * Keeps the user's coin balance as an int in a private SharedPreferences file; it reads with a
 * default of 0 and writes with a synchronous commit. addBalance reads the current value and writes
 * the sum. updateOfferToroBalance remembers the last OfferToro total it saw and credits only the
 * rise, so a cumulative total is counted once.
 */
package com.pelmevo.salewinn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class CurrencyStore {
    private static final String TAG = CurrencyStore.class.getSimpleName();

    private Context context;
    private static String packageName;

    /**
     * Built at class load, while packageName is still null, so the constructor's assignment never
     * changes the file or key names.
     */
    private static final String CURRENCY_PREFS = "CurrencyData" + packageName;

    public static final String KEY_BALANCE = "CurrencyBalance" + packageName;
    private static final String KEY_TAPJOY_BALANCE = "TapjoyCoinsBalance" + packageName;
    private static final String KEY_OFFERTORO_BALANCE = "OfferToroCoinsBalance" + packageName;

    private SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public CurrencyStore(Context context) {
        this.context = context;
        packageName = context.getPackageName();

        prefs = context.getSharedPreferences(CURRENCY_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void addBalance(int value) {
        editor.putInt(KEY_BALANCE, getBalance() + value);
        editor.commit();
    }

    public void setBalance(int amount) {
        editor.putInt(KEY_BALANCE, amount);
        editor.commit();
    }

    public int getBalance() {
        return prefs.getInt(KEY_BALANCE, 0);
    }

    // Get the balance from OfferToro and update user's account
    public void updateOfferToroBalance(int totalCredits){
        int storedValue = getOfferToroBalance();

        // Example: with 40 stored, a report of 100 credits 60 and stores 100; a later report of
        // 100 or 90 adds nothing.
        if (totalCredits > storedValue){
            // Credits earned since the stored total
            int newCredits = totalCredits - storedValue;

            // Remember the total and add the new part to user's balance
            editor.putInt(KEY_OFFERTORO_BALANCE, totalCredits);
            // Both edits share this editor, so the commit inside addBalance already writes the new
            // total as well.
            addBalance(newCredits);

            editor.commit();
        }
    }
    
    private int getOfferToroBalance(){
        return prefs.getInt(KEY_OFFERTORO_BALANCE, 0);
    }

}
