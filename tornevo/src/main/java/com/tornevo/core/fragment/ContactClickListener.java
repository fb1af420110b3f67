/*
 * Routes a tap to one of MainHomeFragment's static page or contact handlers, chosen by the kind
 * fixed at construction, and hands that handler the stored context and the tapped view.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.view.View;

/**
 * The home's social and contact buttons, the kind telling which: 0 Twitter, 1 YouTube, 2 the
 * primary contact, 3 the social page, 4 the contact page, 5 Instagram, 6 LinkedIn, 7 Pinterest.
 */
public final class ContactClickListener implements View.OnClickListener {
    private final Context context;
    private final int kind;

    /**
     * The context is held for the listener's lifetime and passed to every handler.
     */
    public ContactClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds outside 0 to 7 reach the default branch, and the tap does nothing.
        switch (kind) {
            case 0: MainHomeFragment.openTwitterPage(context, view); break;
            case 1: MainHomeFragment.openYoutubePage(context, view); break;
            case 2: MainHomeFragment.onPrimaryContactClick(context, view); break;
            case 3: MainHomeFragment.onSocialClick(context, view); break;
            case 4: MainHomeFragment.onContactClick(context, view); break;
            case 5: MainHomeFragment.openInstagramPage(context, view); break;
            case 6: MainHomeFragment.openLinkedInPage(context, view); break;
            case 7: MainHomeFragment.openPinterestPage(context, view); break;
            default: break;
        }
    }
}
