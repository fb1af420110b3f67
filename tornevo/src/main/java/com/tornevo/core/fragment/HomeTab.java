/*
 * Immutable value for one home pager tab; HomeTabDiffCallback uses the key for identity and the
 * title and icon for content, and it never compares the fragment.
 */
package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** One tab of the home pager: its key, the title and icon its tab shows, and its page. */
public final class HomeTab {
    public final String key;
    public final String title;
    public final int iconRes;
    public final Fragment fragment;

    public HomeTab(String key, String title, int iconRes, Fragment fragment) {
        this.key = key;
        this.title = title;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }
}
