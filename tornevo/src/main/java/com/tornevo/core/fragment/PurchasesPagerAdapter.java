/*
 * Builds the purchases tabs from MyPurchases: the number of pages and their titles come from its
 * fragments list of strings, and MyPurchases.pageAt makes the page for each position.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The purchases' tabs: a page a title of MyPurchases' list, the page it names. */
final class PurchasesPagerAdapter extends FragmentPagerAdapter {
    private final MyPurchases purchases;

    PurchasesPagerAdapter(MyPurchases purchases, FragmentManager manager) {
        // With this behaviour, only the visible page reaches RESUMED; neighbouring pages that are
        // kept alive stay at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.purchases = purchases;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return MyPurchases.pageAt(purchases, position);
    }

    @Override
    public int getCount() {
        return purchases.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return purchases.fragments.get(position);
    }
}
