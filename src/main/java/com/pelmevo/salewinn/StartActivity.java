/*
 * Chooses between Google sign-in and going straight to MainActivity. A stored user id skips this
 * screen; otherwise onStart tries a silent sign-in, and the login button starts the interactive
 * flow. Both paths end in handleSignInResult, which stores the account values in UserPrefs and
 * opens MainActivity on success.
 */
package com.pelmevo.salewinn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.pelmevo.salewinn.prefs.UserPrefs;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

public class StartActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = StartActivity.class.getSimpleName();
    private UserPrefs userStore;
    private GoogleApiClient apiClient;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userStore = new UserPrefs(this);

        //Checking is userId equals null
        if (userStore.getUserId() != null) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }

        setContentView(R.layout.activity_start);

        //Login button
        findViewById(R.id.btnLogin).setOnClickListener(this);

        //Google api options
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.d)
                .b()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes connection failures to onConnectionFailed, which only logs them.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void startSignIn() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // Request code 7 must match the check in onActivityResult; results with other request
        // codes are not handled there.
        startActivityForResult(intent, 7);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // On failure nothing is stored or opened, so the user stays on this screen and can press
        // the login button.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            final GoogleSignInAccount acct = result.getSignInAccount();
            String personName = acct.c();
            String personId = acct.a();
            Log.i(TAG, "Name: " + personName + "\nId: " + personId);
            // The value from c() is saved through setEmail and the one from a() as the user id; a
            // non-null id is what onCreate checks to skip this screen next time.
            userStore.setEmail(personName);
            userStore.setUserId(personId);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(apiClient);
        // This runs on every onStart: when opr.a() is true, the result from opr.b() is handled at
        // once; otherwise the progress dialog stays up until the callback hands over the result.
        if (opr.a()) {
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.b();
            handleSignInResult(result);
        } else {
            showProgress();
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult result) {
                    hideProgress();
                    handleSignInResult(result);
                }
            });
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    private void showProgress() {
        // The dialog is created once and shown again after hideProgress dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(true);
        }

        progressDialog.show();
    }

    private void hideProgress() {
        // Has no effect if the dialog was never created or is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            startSignIn();
        }
    }

}
