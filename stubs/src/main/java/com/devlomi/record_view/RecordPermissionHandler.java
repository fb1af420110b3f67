package com.devlomi.record_view;

/** Stand-in for RecordView's RecordPermissionHandler (com.devlomi.record-view:record-view, not served): asked before a recording starts. */
public interface RecordPermissionHandler {
    boolean isPermissionGranted();
}
