/*
 * Pages follow titles in order. getItem looks up the title's factory in factories and invokes it
 * to build the page's fragment. Callers fill both public collections, and every title needs a
 * factory.
 */
package com.tornevo.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import functions.TabFragmentFactory;

/** Tabs whose pages are made by their factories: a page a title, in the titles' order. */
public class FragmentFactoryPagerAdapter extends FragmentPagerAdapter {
    public Map<String, TabFragmentFactory> factories = new LinkedHashMap<>();
    public List<String> titles = new ArrayList<>();

    public FragmentFactoryPagerAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A title with no entry in factories makes get return null, and the invoke call then
        // throws NullPointerException.
        return factories.get(titles.get(position)).invoke();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label is the same string that keys the factory.
        return titles.get(position);
    }
}
