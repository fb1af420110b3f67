package com.smarteist.autoimageslider;

/**
 * Stand-in for Android Image Slider's (com.github.smarteist:autoimageslider, not served) page
 * transformations; the stand-in pages without a transformation.
 */
public enum SliderAnimations {
    /**
     * Only this one of the library's many transformations.
     */
    SIMPLETRANSFORMATION
}
