package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for RecordView's RecordButton (com.devlomi.record-view:record-view, not served): the
 * button held to record a voice note: pressing it starts its RecordView, letting go ends it.
 */
public class RecordButton extends ImageButton {
    private RecordView recordView;

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
        setOnTouchListener((v, event) -> {
            if (this.recordView == null) return false;
            // Moves are ignored, so sliding never cancels, unlike the library, which passes moves
            // to RecordView for slide-to-cancel.
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) this.recordView.onActionDown();
            else if (event.getAction() == android.view.MotionEvent.ACTION_UP) this.recordView.onActionUp();
            else if (event.getAction() == android.view.MotionEvent.ACTION_CANCEL) this.recordView.onActionCancel();
            return true;
        });
    }

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
