/*
 * Stores a timer length in milliseconds and a boolean flag in a private SharedPreferences file.
 * The length defaults to DEFAULT_DURATION and the flag to false until they are set.
 */
package com.pelmevo.salewinn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class TimerPrefs {
    private static final String TAG = TimerPrefs.class.getSimpleName();

    private Context context;
    private static String packageName;

    /**
     * This file name and the keys below are fixed at class load, while packageName is still null.
     */
    private static final String TIMER_PREFS = TimerPrefs.class.getSimpleName() + packageName;

    private static final String KEY_TIMER_MILLIS = "Timer_1" + packageName;

    public static final String KEY_TIMER_FLAG = "TimerFlag" + packageName;
    /**
     * 180 minutes through minutesToMillis: 180 × 60 × 1000 = 10,800,000 ms.
     */
    public static final long DEFAULT_DURATION = minutesToMillis(180);

    private SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public TimerPrefs(Context context) {
        this.context = context;
        packageName = context.getPackageName();

        prefs = context.getSharedPreferences(TIMER_PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setTimerMillis(long timer){
        editor.putLong(KEY_TIMER_MILLIS, timer);
        editor.commit();
    }

    public long getTimerMillis(){
        return prefs.getLong(KEY_TIMER_MILLIS, DEFAULT_DURATION);
    }

    public void setTimerFlag(boolean status) {
        editor.putBoolean(KEY_TIMER_FLAG, status);
        editor.commit();
    }

    private static long minutesToMillis(long minutes)
    {
        // minutes is a long, so the product is computed in long and does not overflow at the int
        // limit the way an int product would.
        return minutes * 60l * 1000l;
    }

    public boolean isTimerFlag() { return prefs.getBoolean(KEY_TIMER_FLAG, false); }
}
