package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Stand-in for Android Image Slider's (com.github.smarteist:autoimageslider, not served) indicator
 * animation kinds; the stand-in's indicator draws plain dots for each.
 */
public enum IndicatorAnimationType {
    /**
     * Only WORM; the library's enum has more kinds.
     */
    WORM
}
