/*
 * Holds the downloads screen's views: the no-data text, the storage bar with its three texts, and
 * the tabs with their pager. The constructor stores views the caller has already found; nothing
 * here inflates or looks them up.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** View binding of the downloads screen (fragment_new_download). */
public final class DownloadBinding {
    public final LinearLayout rootView;
    public final TextView noDataView;
    public final LinearLayout storageLayout;
    public final ProgressBar storageProgress;
    public final TabLayout tabLayout;
    public final TextView downloadStorageText;
    public final TextView totalStorageText;
    public final TextView usedStorageText;
    public final ViewPager viewPager;

    /**
     * Arguments are stored unchanged, in the same order as the fields, with no null checks.
     */
    public DownloadBinding(LinearLayout rootView, TextView noDataView, LinearLayout storageLayout, ProgressBar storageProgress,
            TabLayout tabLayout, TextView downloadStorageText, TextView totalStorageText, TextView usedStorageText, ViewPager viewPager) {
        this.rootView = rootView;
        this.noDataView = noDataView;
        this.storageLayout = storageLayout;
        this.storageProgress = storageProgress;
        this.tabLayout = tabLayout;
        this.downloadStorageText = downloadStorageText;
        this.totalStorageText = totalStorageText;
        this.usedStorageText = usedStorageText;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same object as the public rootView field.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
