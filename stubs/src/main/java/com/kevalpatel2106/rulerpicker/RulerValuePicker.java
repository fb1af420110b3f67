package com.kevalpatel2106.rulerpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for RulerValuePicker (com.kevalpatel2106:ruler-picker, not served): a plain view; the
 * code only casts to it.
 */
public class RulerValuePicker extends FrameLayout {
    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
