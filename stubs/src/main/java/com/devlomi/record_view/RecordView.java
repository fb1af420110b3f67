package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for RecordView's RecordView (com.devlomi.record-view:record-view, not served): the
 * panel shown while a voice note records. The stand-in records nothing.
 */
public class RecordView extends RelativeLayout {
    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
