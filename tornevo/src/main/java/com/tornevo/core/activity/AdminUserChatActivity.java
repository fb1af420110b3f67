/*
 * Supplies the admin chat screen by returning a new AdminUserChatFragment each time the base host
 * calls createFragment.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.AdminUserChatFragment;

/** The user's chat with the admin (a course's enquiry opens it): AdminUserChatFragment. */
public class AdminUserChatActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new AdminUserChatFragment();
    }
}
