/*
 * Dispatches taps on SecondaryMainHomeFragment's views to the fragment's static handlers through
 * one switch on an action code fixed at construction. One class serves every clickable view there.
 * The action code must match the view the listener is set on, because a wrong code quietly runs
 * another section's handler.
 */
package com.tornevo.core.fragment;

import android.view.View;

/**
 * SecondaryMainHomeFragment's click handler: the action code picks which of the fragment's static
 * handlers the tap runs (the testimonials section and its "view all", the add-doubt button, the two
 * folder filters' "view all", the social buttons and the list of all social links).
 */
public final class FragmentClickListener implements View.OnClickListener {
    private final SecondaryMainHomeFragment fragment;
    /**
     * Codes 0 to 13 map to named handlers. Every other value, 14 included, opens social contact
     * ten.
     */
    private final int action;

    public FragmentClickListener(SecondaryMainHomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Social contacts do not follow the code order: 1 to 4 open eleven to fourteen, 10 to 13
        // open six to nine, and the default opens ten.
        switch (action) {
            case 0:
                SecondaryMainHomeFragment.openTestimonialActivity(fragment, view);
                return;
            case 1:
                SecondaryMainHomeFragment.openSocialContactEleven(fragment, view);
                return;
            case 2:
                SecondaryMainHomeFragment.openSocialContactTwelve(fragment, view);
                return;
            case 3:
                SecondaryMainHomeFragment.openSocialContactThirteen(fragment, view);
                return;
            case 4:
                SecondaryMainHomeFragment.openSocialContactFourteen(fragment, view);
                return;
            case 5:
                SecondaryMainHomeFragment.openSocialLinksList(fragment, view);
                return;
            // Code 6 is the testimonials layout tap, separate from code 0, which opens the
            // testimonial screen.
            case 6:
                SecondaryMainHomeFragment.clickTestimonialsLayout(fragment, view);
                return;
            case 7:
                SecondaryMainHomeFragment.openAddDoubtActivity(fragment, view);
                return;
            // Codes 8 and 9 are the two folder filters' view-all taps.
            case 8:
                SecondaryMainHomeFragment.openFolderCoursesOne(fragment, view);
                return;
            case 9:
                SecondaryMainHomeFragment.openFolderCoursesTwo(fragment, view);
                return;
            case 10:
                SecondaryMainHomeFragment.openSocialContactSix(fragment, view);
                return;
            case 11:
                SecondaryMainHomeFragment.openSocialContactSeven(fragment, view);
                return;
            case 12:
                SecondaryMainHomeFragment.openSocialContactEight(fragment, view);
                return;
            case 13:
                SecondaryMainHomeFragment.openSocialContactNine(fragment, view);
                return;
            // Negative and out-of-range codes also land here rather than throwing.
            default:
                SecondaryMainHomeFragment.openSocialContactTen(fragment, view);
        }
    }
}
