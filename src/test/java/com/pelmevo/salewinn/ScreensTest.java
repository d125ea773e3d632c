/*
 * Robolectric checks of the main screen, the gift-card redeem flow and the setup common to every
 * screen. Stored state is seeded first through UserPrefs and CurrencyStore, using a plain Activity
 * only as a Context. The screen under test is started afterwards, so it reads that state during
 * its own setup. Results are read back from views, from the latest dialog and from the next
 * started activity.
 */
package com.pelmevo.salewinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.pelmevo.salewinn.prefs.UserPrefs;
import com.rollbar.android.Rollbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenShowsUserAndOpensScreens() {
        // The prefs must be written before MainActivity is created, since the asserts expect it to
        // show them straight away.
        Activity any = Robolectric.setupActivity(Activity.class);
        new UserPrefs(any).setEmail("ann@example.com");
        new CurrencyStore(any).setBalance(321);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("ann@example.com", text(activity, R.id.userEmail));
        assertEquals("321", text(activity, R.id.balance));
        activity.findViewById(R.id.btnGetGiftCards).performClick();
        assertEquals(SingleCardActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btnEarnTokens).performClick();
        assertEquals(MoreCoinsActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void redeemWithEnoughTokens() {
        CurrencyStore wallet = new CurrencyStore(Robolectric.setupActivity(Activity.class));
        wallet.setBalance(20000);
        // card_2 costs 19999 tokens: 20000 minus 19999 leaves 1, which both the store and the
        // balance view must show.
        SingleCardActivity activity = Robolectric.setupActivity(SingleCardActivity.class);

        activity.findViewById(R.id.card_2).performClick();

        assertEquals(1, wallet.getBalance());
        assertEquals("1", text(activity, R.id.balance));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations!", dialogText(dialog, R.id.title));
        assertEquals("You will get your 50$ AliExpress Gift Card Generator to your e-mail within 48 hours.",
                dialogText(dialog, R.id.description));
        // OK on the success dialog returns to MainActivity.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void redeemWithTooFewTokens() {
        CurrencyStore wallet = new CurrencyStore(Robolectric.setupActivity(Activity.class));
        // 11998 must fall short of card_1's price. Nothing is deducted, and the dialog's OK sends
        // the user to earn more.
        wallet.setBalance(11998);
        SingleCardActivity activity = Robolectric.setupActivity(SingleCardActivity.class);

        activity.findViewById(R.id.card_1).performClick();

        assertEquals(11998, wallet.getBalance());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Not Enough Tokens", dialogText(dialog, R.id.title));
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(MoreCoinsActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void eachScreenSetsUpBannerRollbarAndVungle() {
        Class<?>[] screens = {MainActivity.class, SingleCardActivity.class, MoreCoinsActivity.class, SpinActivity.class};
        for (Class<?> screen : screens) {
            // Clears the previous screen's logs, so each pass checks that this screen's own setup
            // logged Vungle's onSuccess.
            ShadowLog.clear();
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));

            FrameLayout banner = activity.findViewById(R.id.banner);
            // The screen name serves as the failure message, telling which screen broke.
            assertTrue(screen.getSimpleName(), banner.getChildAt(0) instanceof AppLovinAdView);
            float density = activity.getResources().getDisplayMetrics().density;
            // The banner must be 50 dp tall in pixels: at density 1.0 that is 50, and at 1.5 it is
            // round(75.0) = 75.
            assertEquals(Math.round(50 * density), banner.getChildAt(0).getLayoutParams().height);
            // Unlike the log, this is not reset inside the loop, so after the first screen it
            // reflects the setup of any screen so far.
            assertTrue(Rollbar.isInit());
            assertTrue(screen.getSimpleName(), ShadowLog.getLogsForTag("###VungleProvider").stream()
                    .anyMatch(log -> log.msg.equals("onSuccess")));
        }
    }
}
