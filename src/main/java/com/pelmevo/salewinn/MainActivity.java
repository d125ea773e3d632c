/*
 * Home screen that shows the signed-in user's email and token balance, with buttons that lead to
 * gift cards, to earning tokens, or to signing in with another account. onCreate builds a
 * GoogleApiClient for Google Sign-In, and signOut later uses it to end the session. The balance is
 * read again from CurrencyStore on every resume, so spending or earning done on other screens
 * shows up when the user returns.
 */
package com.pelmevo.salewinn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.pelmevo.salewinn.prefs.UserPrefs;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class MainActivity extends BasicActivity implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    private UserPrefs accountStore;
    private CurrencyStore tokenWallet;

    /**
     * enableAutoManage ties this client to this activity, so it connects and disconnects with the
     * activity's lifecycle.
     */
    private GoogleApiClient googleApiClient;
    private TextView emailView;
    private TextView balanceView;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // SETUP BANNER
        setupBanner();

        tokenWallet = new CurrencyStore(this);
        accountStore = new UserPrefs(this);

        emailView = findViewById(R.id.userEmail);
        balanceView = findViewById(R.id.balance);


        // Filled once from UserPrefs; it is not refreshed on resume, unlike the balance.
        emailView.setText(accountStore.getEmail());


        findViewById(R.id.btnGetGiftCards).setOnClickListener(this);
        findViewById(R.id.btnEarnTokens).setOnClickListener(this);
        findViewById(R.id.btnAnotherAccount).setOnClickListener(this);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .a(accountStore.getUserId())
                .b()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, null)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }


    /**
     * The sign-out result is only logged. The caller clears the stored session data itself.
     */
    private void signOut() {
        Auth.h.c(googleApiClient)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.i(TAG, "SignOut Success");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than only in onCreate, so tokens spent in SingleCardActivity
        // or earned in MoreCoinsActivity appear on return; concatenating the empty string turns
        // the number into text.
        balanceView.setText(tokenWallet.getBalance() + "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGetGiftCards) {
            Intent i = new Intent(this, SingleCardActivity.class);
            startActivity(i);

        } else if (id == R.id.btnEarnTokens) {
            Intent i = new Intent(this, MoreCoinsActivity.class);
            startActivity(i);

        } else if (id == R.id.btnAnotherAccount) {
            // Drop user session
            signOut();
            // The stored email and user id are cleared right after sign-out is requested, without
            // waiting for its asynchronous result.
            accountStore.setEmail(null);
            accountStore.setUserId(null);

            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            // Finishing means Back cannot return to the home screen of the account that was just
            // dropped.
            finish();

        }
    }

}
