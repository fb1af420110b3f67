package com.kevalpatel2106.rulerpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for RulerValuePicker (com.kevalpatel2106:ruler-picker, not served): a plain view that
 * keeps its range and picked value and tells its listener of a pick.
 */
public class RulerValuePicker extends FrameLayout {
    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the picked value. */
    public interface ValuePickerListener {
        void onValueChange(int value, RulerValuePicker picker);
    }

    private int min;
    private int max;
    private int value;
    private ValuePickerListener listener;

    public void setMinMaxValue(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void selectValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        if (listener != null) {
            listener.onValueChange(this.value, this);
        }
    }

    public void setValuePickerListener(ValuePickerListener listener) {
        this.listener = listener;
    }
}
