/*
 * Persists a single boolean reset flag in its own private SharedPreferences file; isResetStatus
 * reads false until setResetStatus has committed a value.
 */
package com.pelmevo.salewinn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ResetPrefs {
    private static final String TAG = ResetPrefs.class.getSimpleName();

    private Context context;
    private static String packageName;

    /**
     * Like the key below, fixed at class load while packageName is still null; the constructor's
     * assignment comes too late to change either.
     */
    private static final String LAUNCH_PREFS = "LaunchFlag" + packageName;
    private static final String KEY_RESET_STATUS = "IS_RESET_STATUS" + packageName;

    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public ResetPrefs(Context context) {
        this.context = context;
        packageName = context.getPackageName();

        prefs = context.getSharedPreferences(LAUNCH_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setResetStatus(boolean status) {
        editor.putBoolean(KEY_RESET_STATUS, status);
        editor.commit();
    }

    public boolean isResetStatus() { return prefs.getBoolean(KEY_RESET_STATUS, false); }

}
