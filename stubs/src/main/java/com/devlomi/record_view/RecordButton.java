package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for RecordView's RecordButton (com.devlomi.record-view:record-view, not served): the
 * button held to record a voice note. The stand-in records nothing.
 */
public class RecordButton extends ImageButton {
    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
