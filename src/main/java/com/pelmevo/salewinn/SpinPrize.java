/*
 * Holds a prize's coin amount and its stop angle, and builds the two rotations that a spin plays:
 * four full 900 ms wheel turns, then a 900 ms rotation from 0 to the stop angle, both about the
 * image centre.
 */
package com.pelmevo.salewinn;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class SpinPrize {
    private int amount;
    private int angle;
    private final int tier = 0;

    private RotateAnimation animation;

    public SpinPrize(int amount, int angle) {
        this.amount = amount;
        this.angle = angle;

    }

    public int getAmount() {
        return amount;
    }

    public RotateAnimation createSpinAnimation() {
        // tier is always 0, so the end angle equals angle; for example, angle 324 rotates from 0
        // to 324 degrees and stays there because fillAfter is set.
        animation = new RotateAnimation(0, angle + tier * 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setDuration(900);
        return animation;
    }

    public static RotateAnimation createWheelAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(900);
        // repeatCount 3 plays the turn four times, 3600 ms in total.
        animation.setRepeatCount(3);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }


}
