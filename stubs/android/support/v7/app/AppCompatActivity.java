/*
 * Stand-in for the support library's AppCompatActivity (android.support.v7.app), which is served
 * only as an AAR that Maven can't put on a class path: a plain Activity.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * The support library's class extends FragmentActivity and requires an AppCompat theme; this one
 * checks no theme.
 */
public class AppCompatActivity extends Activity {
}
