package com.devlomi.record_view;

/** Stand-in for RecordView's OnRecordListener (com.devlomi.record-view:record-view, not served): told when a voice note starts, is cancelled, ends, or was held under a second. */
public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime, boolean limitReached);

    void onLessThanSecond();
}
