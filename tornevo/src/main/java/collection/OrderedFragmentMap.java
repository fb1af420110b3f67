/*
 * A LinkedHashMap from tab title to fragment that copies its entry count into the public size
 * field after each put.
 */
package collection;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

/**
 * The app's own map of a pager's tabs: each tab's title to its fragment, in the order they are put;
 * size is the number of tabs.
 */
public class OrderedFragmentMap extends LinkedHashMap<String, Fragment> {
    public int size;

    public OrderedFragmentMap(int kind) {
        super();
    }

    @Override
    public Fragment put(String title, Fragment fragment) {
        // Putting an existing title replaces its fragment in place, changing neither the order nor
        // the count.
        Fragment old = super.put(title, fragment);
        size = super.size();
        return old;
    }
}
