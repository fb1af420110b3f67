/*
 * Passes a caller-built Intent through unchanged to the launcher and wraps the outcome in an
 * ActivityResult.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Starts the intent it is given for a result and hands back the result code and data; the kind
 * tells which screen's launch it is (7: the folder courses' Google sign-in).
 */
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {
    /**
     * Neither createIntent nor parseResult reads kind; it only labels the instance.
     */
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return input;
    }

    @NonNull
    @Override
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // The code and intent are wrapped as they arrive, so a cancelled launch gives its result
        // code together with an intent that may be null.
        return new ActivityResult(resultCode, intent);
    }
}
