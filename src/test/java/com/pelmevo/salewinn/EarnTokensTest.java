/*
 * Drives MoreCoinsActivity's earn buttons under Robolectric and reads each result back from
 * CurrencyStore and from the on-screen balance. Every click is followed by draining the main
 * looper, so posted reward callbacks land before the asserts run. The watchToEnd flags decide
 * whether a video counts as watched. The OfferToro and NativeX rewards are triggered by calling
 * grantCredits and redeemRewards directly.
 */
package com.pelmevo.salewinn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fyber.h.b_2;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.pelmevo.salewinn.prefs.CurrencyStore;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EarnTokensTest {

    private MoreCoinsActivity activity;
    private CurrencyStore wallet;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MoreCoinsActivity.class);
        // Reads the balance that the activity writes, so the asserts rely on both going through
        // the same stored value.
        wallet = new CurrencyStore(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Rewards may arrive through posted messages; idling the looper runs them before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private String balanceText() {
        return ((TextView) activity.findViewById(R.id.balance)).getText().toString();
    }

    @Test
    public void videosCredit150Each() {
        click(R.id.watch_video);
        assertEquals(150, wallet.getBalance());
        click(R.id.daily_video);
        assertEquals(300, wallet.getBalance());
        click(R.id.bonus_video);
        assertEquals(450, wallet.getBalance());
        assertEquals("450", balanceText());
    }

    @Test
    public void skippedVideosCreditNothing() {
        // These flags outlive the test, so they are restored in finally; otherwise a failing click
        // would leave later tests with skipped videos.
        VunglePub.getInstance().watchToEnd = false;
        com.applovin.adview.d.watchToEnd = false;
        try {
            click(R.id.watch_video);
            click(R.id.bonus_video);
        } finally {
            VunglePub.getInstance().watchToEnd = true;
            com.applovin.adview.d.watchToEnd = true;
        }
        assertEquals(0, wallet.getBalance());
    }

    @Test
    public void offerToroAddsOnlyTheNewPartOfItsTotal() {
        click(R.id.bonus_tokens);
        // The second argument is the running total. Only the part not yet credited is added: 100
        // from 0, then 30 more at 130, then nothing when the total repeats.
        com.offertoro.sdk.sdk.a_2.a().grantCredits(100, 100);
        assertEquals(100, wallet.getBalance());
        com.offertoro.sdk.sdk.a_2.a().grantCredits(30, 130);
        assertEquals(130, wallet.getBalance());
        com.offertoro.sdk.sdk.a_2.a().grantCredits(0, 130);
        assertEquals("130", balanceText());
    }

    @Test
    public void nativeXAddsWholeRewardAmounts() {
        click(R.id.tons_of_tokens);
        // Fractional amounts are cut down, not rounded: 2.7 adds 2 and 5 adds 5, for a total of 7.
        MonetizationManager.redeemRewards(new Reward("coins", "1", 2.7), new Reward("coins", "2", 5));
        assertEquals(7, wallet.getBalance());
        assertEquals("7", balanceText());
    }

    @Test
    public void buttonsStartTheirScreens() {
        click(R.id.quick_tokens);
        // getNextStartedActivity takes and removes the next recorded intent, so each click's
        // intent is read right after that click.
        assertEquals(b_2.ACTION_OFFER_WALL, shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pelmevo.salewinn", rate.getDataString());
        click(R.id.spins_for_tokens);
        assertEquals(SpinActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
