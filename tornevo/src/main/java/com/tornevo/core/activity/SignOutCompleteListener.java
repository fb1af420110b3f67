/*
 * A completion listener that only reports failures. Each caller passes a number for its write, and
 * that number appears in the warning log alongside the task's exception.
 */
package com.tornevo.core.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Told when a database write finishes; a failed one is logged under the kind of write it was. */
public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final int kind;

    public SignOutCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // A successful task produces no output.
        if (!task.isSuccessful()) {
            Log.w("SignOutCompleteListener", "write " + kind + " failed", task.getException());
        }
    }
}
