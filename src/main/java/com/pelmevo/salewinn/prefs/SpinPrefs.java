/*
 * Counts remaining spins in a private SharedPreferences file, starting at 3 when nothing is
 * stored.
 */
package com.pelmevo.salewinn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SpinPrefs {
    private static final String TAG = SpinPrefs.class.getSimpleName();

    private static String packageName;

    private static final String SPIN_PREFS = "SpinLeftPrefManager" + packageName;

    public static final String KEY_SPIN_LEFT = "SpinLeft" + packageName;

    private SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public SpinPrefs(Context context) {
        packageName = context.getPackageName();

        prefs = context.getSharedPreferences(SPIN_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Stores one less and returns true only when at least one spin is left. From the default 3,
     * three calls succeed and the fourth returns false, leaving 0.
     */
    public boolean consumeSpin(){
        if (getSpinsLeft() > 0){
            editor.putInt(KEY_SPIN_LEFT, getSpinsLeft() - 1);
            editor.commit();

            return true;
        } else {
            return false;
        }
    }

    /**
     * No range check: a negative count makes consumeSpin refuse, just as 0 does.
     */
    public void setSpinsLeft(int num) {
        editor.putInt(KEY_SPIN_LEFT, num);
        editor.commit();
    }

    public int getSpinsLeft() {
        return prefs.getInt(KEY_SPIN_LEFT, 3);
    }
}
