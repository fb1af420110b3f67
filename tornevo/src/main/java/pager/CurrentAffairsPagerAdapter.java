/*
 * Keeps two index-aligned lists, titles and pages, which setTabs rebuilds together and the pager
 * reads by position.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tabbed screen's pages: the fragment of each title of the given list, in the list's order, under
 * that title.
 */
public class CurrentAffairsPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CurrentAffairsPagerAdapter(FragmentManager manager) {
        // Only the visible page is resumed; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Both lists are cleared first, so a repeat call replaces the tabs; the order comes from
     * tabTitles, not the map: titles [A, B] with map {B: fb, A: fa} give pages [fa, fb].
     */
    public void setTabs(List<String> tabTitles, Map<String, Fragment> tabs) {
        titles.clear();
        pages.clear();
        for (String title : tabTitles) {
            titles.add(title);
            pages.add(tabs.get(title));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
