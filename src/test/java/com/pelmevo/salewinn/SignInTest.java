/*
 * Covers StartActivity's sign-in and MainActivity's sign-out under Robolectric, with UserPrefs as
 * the shared record of who is signed in. A stored user id sends StartActivity straight on to
 * MainActivity. Without one, the login button launches a sign-in screen for a result, and only an
 * OK result carrying an account name and id is saved before moving on. Sign-out clears both values
 * and returns to StartActivity.
 */
package com.pelmevo.salewinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.pelmevo.salewinn.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInStoresAccountAndOpensMain() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        // Built step by step and stopped before resume, so the progress dialog can be seen while
        // the silent sign-in is pending.
        StartActivity activity = controller.create().start().get();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        controller.resume();
        // Resuming and draining the looper lets the silent sign-in fail, and that failure must
        // dismiss the progress dialog.
        ShadowLooper.idleMainLooper();
        assertFalse("the failed silent sign-in ends the progress", progress.isShowing());

        activity.findViewById(R.id.btnLogin).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 7 is the request code StartActivity uses for sign-in; receiveResult below is matched
        // back to the request by it.
        assertEquals(7, request.requestCode);
        // A startActivityForResult is recorded on both lists, so it is also removed from the plain
        // one; that way the later getNextStartedActivity returns MainActivity.
        shadowOf(activity).getNextStartedActivity();

        Intent data = new Intent()
                .putExtra(GoogleSignInApi.EXTRA_ACCOUNT_NAME, "ann@example.com")
                .putExtra(GoogleSignInApi.EXTRA_ACCOUNT_ID, "42");
        // Delivers the result to onActivityResult as if the sign-in screen had returned.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);

        UserPrefs user = new UserPrefs(activity);
        assertEquals("ann@example.com", user.getEmail());
        assertEquals("42", user.getUserId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultWithoutAccountStaysOnLogin() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.btnLogin).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();

        // A cancelled result with null data must save nothing and start nothing.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);

        assertNull(new UserPrefs(activity).getUserId());
        // Null here means no activity was started, so the user stays on the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returningUserGoesToMain() {
        // A stored user id alone is enough to count as a returning user.
        new UserPrefs(Robolectric.setupActivity(Activity.class)).setUserId("42");

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signOutClearsUserAndOpensStart() {
        UserPrefs user = new UserPrefs(Robolectric.setupActivity(Activity.class));
        user.setEmail("ann@example.com");
        user.setUserId("42");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.btnAnotherAccount).performClick();
        // Runs anything the sign-out posted before the stored values are checked.
        ShadowLooper.idleMainLooper();

        assertNull(user.getEmail());
        assertNull(user.getUserId());
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
