/*
 * Keeps a static reference to the running application object, set in onCreate, and lets callers
 * register a connectivity listener by writing it into a static field of ConnectivityReceiver. It
 * also offers a static helper that, when told the device is offline, shows a dialog that can't be
 * cancelled and whose only button closes it and sends the user to the home screen.
 */
package com.pelmevo.salewinn.network_access;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelmevo.salewinn.R;

public class MyApplication extends Application {


    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Until onCreate runs, mInstance stays null, so any earlier call to getInstance returns
        // null.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        // Only one listener is held at a time; each call replaces the previous one.
        ConnectivityReceiver.listener = listener;
    }

    public static void showNoInternetDialog(boolean connected, final Context context) {

        // When connected is true nothing happens, so callers can pass every connectivity result
        // straight in.
        if (!connected) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_buy_status);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps can't close it, so the button is the only way out.
            dialog.setCancelable(false);


            TextView title = dialog.findViewById(R.id.title);
            TextView description = dialog.findViewById(R.id.description);
            ImageButton btnOk = dialog.findViewById(R.id.btnOk);

            title.setText("No Internet Connection");
            description.setText("Please Check your Internet Connection.");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    // Starting an activity from a context that is not an Activity needs a new
                    // task, and the context here may be any kind.
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startMain);
                }
            });
            dialog.show();


        }
    }
}
