package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for Android Image Slider's (com.github.smarteist:autoimageslider, not served) pager:
 * the ViewPager inside a SliderView.
 */
public class SliderPager extends ViewPager {
    public SliderPager(Context context) {
        super(context);
    }

    public SliderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
