package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart, not served): the easing curves of an animation. */
public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) return 0.5f * input * input;
        input -= 1f;
        return -0.5f * (input * (input - 2f) - 1f);
    };
}
