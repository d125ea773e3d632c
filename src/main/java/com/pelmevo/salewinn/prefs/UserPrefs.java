/*
 * Stores the user's id and email as strings in a private SharedPreferences file, and each setter
 * commits synchronously. Both getters return null until a value has been stored.
 */
package com.pelmevo.salewinn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keys are fixed at class load, so the constructor's assignment of packageName does not
 * change them.
 */
public class UserPrefs {
    private static final String TAG = UserPrefs.class.getSimpleName();

    private Context context;
    private static String packageName;

    private static final String USER_PREFS = UserPrefs.class.getSimpleName() + packageName;

    public static final String KEY_USER_ID = "UserId" + packageName;
    public static final String KEY_USER_EMAIL = "UserEmail" + packageName;

    private SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public UserPrefs(Context context) {
        this.context = context;
        packageName = context.getPackageName();

        prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Under SharedPreferences, putting null removes the key, so getEmail returns null again
     * afterwards.
     */
    public void setEmail(String email) {
        editor.putString(KEY_USER_EMAIL, email);
        editor.commit();
    }

    /**
     * The same rule as setEmail applies: passing null clears the stored id.
     */
    public void setUserId(String userId) {
        editor.putString(KEY_USER_ID, userId);
        editor.commit();
    }

    public String getEmail() {
        return prefs.getString(KEY_USER_EMAIL, null);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }
}
