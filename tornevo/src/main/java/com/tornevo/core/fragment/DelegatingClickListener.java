/*
 * Forwards a click to a static handler or a callback chosen by kind. It passes on the two stored
 * objects, whose types depend on the kind, together with the clicked view.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.view.View;

/** Taps handed on to a screen, the kind telling which. Kind 5: the home's Facebook button. Kind 6: the downloads' file
 * tab clearing its search. Kind 23: the account settings' confirmed disable. Kind 3: the folder course's up-sell
 * dialog goes on to pay. */
public final class DelegatingClickListener implements View.OnClickListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public DelegatingClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs, not else-ifs, but every kind is distinct, so at most one branch
        // runs. A kind that matches none of them does nothing.
        if (kind == 5) {
            MainHomeFragment.onFacebookClick((Context) first, (MainHomeFragment) second, view);
        }
        if (kind == 6) {
            NewDownloadPdfFragment.onSearchClearClick((NewDownloadPdfFragment) first, (View) second, view);
        }
        if (kind == 3) {
            FolderNewCourseDetailFragment.onUpSellConfirm((FolderNewCourseDetailFragment) first, (com.tornevo.core.model.CourseModel) second, view);
        }
        // Here first is the callback and second is the confirmation dialog, which is passed on to
        // disableAccount.
        if (kind == 23) {
            ((GeneralFragmentCallback) first).disableAccount((android.app.Dialog) second);
        }
    }
}
