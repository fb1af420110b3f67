/*
 * Reports back to a DoubtReplyView when a Task<Void> finishes: on success the view reloads through
 * refreshData, and on failure only a warning log line is written, so the view keeps what it
 * showed.
 */
package com.tornevo.core.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import listeners.DoubtReplyView;

/** Told when a doubt or comment is written: the screen that posted it reloads; a failed write is logged. */
public final class PostCompleteListener implements OnCompleteListener<Void> {
    public final DoubtReplyView view;
    public final int kind;

    public PostCompleteListener(DoubtReplyView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            view.refreshData();
        } else {
            // The task's exception goes in as the log's throwable, which keeps the stack trace of
            // the failed write; kind only tells these log lines apart.
            Log.w("PostCompleteListener", "post " + kind + " failed", task.getException());
        }
    }
}
