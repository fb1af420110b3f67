/*
 * Gives FragmentHostActivity a new NotificationFragment, built without arguments, as the screen's
 * content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.NotificationFragment;

/** The home's bell: the notifications the app has shown. */
public class NotificationActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new NotificationFragment();
    }
}
