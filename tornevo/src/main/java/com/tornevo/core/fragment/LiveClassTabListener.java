/*
 * Reacts to tab changes on three different tab strips, choosing behaviour by kind and casting the
 * owner to the matching fragment. Kinds 0 and 1 act only on selection: kind 0 moves a pager and
 * kind 1 fetches a section. Kind 2 restyles tab views on both selection and unselection, and each
 * tab needs a custom view holding a tv_title text. Reselecting a tab does nothing for any kind.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

/**
 * Tab selection listener; kind 0 is the course home's category tabs (CourseWithSliderFragment),
 * whose selected tab shows its page; kind 1 is the live classes' section tabs (LiveClassesFragment),
 * whose selected section is shown; kind 2 is the home tab strip of MainHomeTabFragment, whose selected
 * tab gets the selected background and title colour and the others the unselected ones.
 */
public final class LiveClassTabListener implements TabLayout.OnTabSelectedListener {
    private final Object owner;
    private final int kind;

    public LiveClassTabListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (kind == 0) {
            // The course home's category tabs: the tab shows its page.
            ((CourseWithSliderFragment) owner).getBinding().viewPager.setCurrentItem(tab.getPosition());
        }
        if (kind == 1) {
            // The live classes' sections: the picked section's tab is styled and its classes shown.
            LiveClassesFragment fragment = (LiveClassesFragment) owner;
            fragment.setTabView(tab.getPosition());
            // The tab position doubles as the section index, so the tab order must match the
            // sections the view model fetches.
            LiveClassesFragment.getLiveClassesViewModel(fragment).getLiveClassBySection(fragment, tab.getPosition());
        }
        if (kind == 2) {
            style(tab, R.drawable.selected_tab, R.color.entrance_2_primary_bg_1);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (kind == 2) {
            style(tab, R.drawable.unselected_tab, R.color.home_tab_unselected_text);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void style(TabLayout.Tab tab, int background, int textColor) {
        View tabView = tab.getCustomView();
        // A tab without a custom view is left unstyled rather than failing.
        if (tabView == null) {
            return;
        }
        tabView.setBackgroundResource(background);
        TextView title = tabView.findViewById(R.id.tv_title);
        title.setTextColor(ContextCompat.getColor(tabView.getContext(), textColor));
    }
}
