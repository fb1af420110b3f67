// Stand-in for the WebEngage SDK's StateChangeCallbacks (not served).
package com.webengage.sdk.android.callbacks;

import android.content.Context;

public abstract class StateChangeCallbacks {
    public void onAnonymousIdChanged(Context context, String uuid) {
    }
}
