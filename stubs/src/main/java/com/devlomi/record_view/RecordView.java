package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for RecordView's RecordView (com.devlomi.record-view:record-view, not served): the
 * panel shown while a voice note records (hidden when it ends). It times the press and tells its listener; the
 * listener does the recording.
 */
public class RecordView extends RelativeLayout {
    private OnRecordListener listener;
    private RecordPermissionHandler permissionHandler;
    private long startTime;
    private boolean recording;

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public void setRecordPermissionHandler(RecordPermissionHandler permissionHandler) {
        this.permissionHandler = permissionHandler;
    }

    void onActionDown() {
        if (permissionHandler != null && !permissionHandler.isPermissionGranted()) return;
        recording = true;
        startTime = System.currentTimeMillis();
        setVisibility(VISIBLE);
        if (listener != null) listener.onStart();
    }

    void onActionUp() {
        if (!recording) return;
        recording = false;
        setVisibility(GONE);
        long time = System.currentTimeMillis() - startTime;
        if (listener == null) return;
        // No time limit is kept, so limitReached is always false, unlike the library, which can
        // stop at a set limit and pass true.
        if (time < 1000) listener.onLessThanSecond();
        else listener.onFinish(time, false);
    }

    void onActionCancel() {
        if (!recording) return;
        recording = false;
        setVisibility(GONE);
        if (listener != null) listener.onCancel();
    }

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
