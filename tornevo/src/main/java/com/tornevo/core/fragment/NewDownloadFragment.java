/*
 * Shows downloaded content in a pager with up to two tabs, videos and files, each enabled by
 * configuration. When the HRanker UI flag is set, it also shows a storage panel with total device
 * storage, used storage and the size of a folder under the app's external files directory.
 * onViewCreated builds the tabs and pager, selects the starting tab and, when the flag is set,
 * triggers one immediate storage refresh and posts storageUpdater for 10 seconds later.
 * updateStorageInfo submits an IndexedRunnable to a single-thread executor; refreshStorageInfo
 * measures storage and posts the view update to the UI thread only when the numbers changed.
 * onPause and onDestroyView remove the pending post, and onDestroy shuts the executor down. The
 * public static methods expose private members to code outside the instance.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.google.android.material.tabs.TabLayout;

import collection.OrderedFragmentMap;
import app.config.AppConfig;
import app.binding.DownloadBinding;
import runnables.IndexedRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pager.CurrentAffairsPagerAdapter;

public class NewDownloadFragment extends CustomFragment {

    /**
     * In milliseconds, as passed to postDelayed: 10 seconds.
     */
    private static final int STORAGE_UPDATE_INTERVAL = 10000;

    private DownloadBinding binding;
    protected DashboardViewModel dashboardViewModel;
    private int tab = 0;
    private String courseid = "";
    private List<String> tabTitles;
    private Map<String, Fragment> tabs;
    private AppConfig configHelper = AppConfig.INSTANCE;

    /**
     * A tab is enabled only when its config value is exactly "1"; any other value, including null,
     * disables it. Before the configuration is updated, both tabs default to enabled.
     */
    private final Boolean videos = AppConfig.isConfigurationUpdated() ? ("1".equals(AppConfig.loadConfiguration().getBasic().getVIDEOS_IN_DOWNLOADS())) : true;
    private final Boolean pdf = AppConfig.isConfigurationUpdated() ? ("1".equals(AppConfig.loadConfiguration().getBasic().getPDF_IN_DOWNLOADS())) : true;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    private final boolean enableHRankerUi = AppConfig.isHrankarTypeUi();
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment.
     */
    private final Handler storageHandler = new Handler();
    /**
     * Created only under the HRanker flag; updateStorageInfo checks the flag first, so the null
     * case is never used. A single thread means storage scans run one at a time.
     */
    private final java.util.concurrent.ExecutorService executor = enableHRankerUi ? Executors.newSingleThreadExecutor() : null;
    private final Runnable storageUpdater = new DelayedDismissRunnable(this, 2);
    /**
     * -1 cannot equal a real measurement, since both sizes are at least 0, so the first refresh
     * always updates the views.
     */
    private long lastUsedSize = -1;
    private long lastDownloadSize = -1;

    /**
     * tab is the page selected in onViewCreated; courseid is passed to both child fragments.
     */
    public NewDownloadFragment(int tab, String courseid) {
        this.tab = tab;
        this.courseid = courseid;
    }

    public NewDownloadFragment() {
    }

    /**
     * Uses binary units and picks the largest unit whose value is at least 1. For example,
     * 1,572,864 bytes gives kb = 1536 and mb = 1.5, so the result is "1.50 MB"; 500 bytes gives
     * "500 B". String.format uses the default locale, so the decimal separator can differ.
     */
    private String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        double mb = kb / 1024;
        double gb = mb / 1024;

        if (gb >= 1) {
            return String.format("%.2f GB", gb);
        } else if (mb >= 1) {
            return String.format("%.2f MB", mb);
        } else if (kb >= 1) {
            return String.format("%.2f KB", kb);
        } else {
            return bytes + " B";
        }
    }

    /**
     * Total size of the data partition: block count times block size.
     */
    private long getTotalInternalMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        return stat.getBlockCountLong() * blockSize;
    }

    private String getTotalInternalMemorySize() {
        long totalBytes = getTotalInternalMemory();
        return formatSize(totalBytes);
    }

    /**
     * Blocks not available to apps count as used, so reserved blocks are included in this figure.
     */
    private long getUsedInternalMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return (totalBlocks - availableBlocks) * blockSize;
    }

    /**
     * Walks the tree with an explicit stack instead of recursion, so depth is limited only by
     * memory. A missing directory, or a listFiles() that returns null, contributes 0 bytes.
     */
    private long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        long size = 0;
        java.io.File[] files = dir.listFiles();
        if (files == null) return 0;
        java.util.ArrayList<java.io.File> stack = new java.util.ArrayList<>();
        java.util.Collections.addAll(stack, files);
        while (!stack.isEmpty()) {
            java.io.File file = stack.remove(stack.size() - 1);
            if (file.isFile()) {
                size += file.length();
            } else if (file.isDirectory()) {
                java.io.File[] subFiles = file.listFiles();
                if (subFiles != null && subFiles.length > 0) {
                    java.util.Collections.addAll(stack, subFiles);
                }
            }
        }
        return size;
    }

    /**
     * Returns early if the binding has not been set. Progress is the used percentage, truncated
     * toward zero; for example, 48 GB used of 64 GB gives 75.
     */
    private void updateStorageViews(long usedInternal, long downloadSize) {
        if (binding == null) return;
        binding.totalStorageText.setText("Total Device Storage: " + getTotalInternalMemorySize());
        binding.usedStorageText.setText("Used Storage: " + formatSize(usedInternal));
        binding.downloadStorageText.setText("Used by Downloads: " + formatSize(downloadSize));
        long totalInternal = getTotalInternalMemory();
        int progress = (int) ((usedInternal / (double) totalInternal) * 100);
        binding.storageProgress.setProgress(progress);
    }

    /**
     * The disk measurements run on the calling thread, and only the view update is posted to the
     * UI thread. If the activity is gone, nothing is measured further.
     */
    private void refreshStorageInfo() {
        long usedInternal = getUsedInternalMemory();
        android.app.Activity activity = getActivity();
        if (activity == null) return;
        File downloadDir = new File(activity.getExternalFilesDir(null), "pia");
        long downloadSize = getFolderSize(downloadDir);
        // Skips the UI post when both numbers match the previous refresh.
        if (usedInternal == lastUsedSize && downloadSize == lastDownloadSize) return;
        lastUsedSize = usedInternal;
        lastDownloadSize = downloadSize;
        activity.runOnUiThread(() -> updateStorageViews(usedInternal, downloadSize));
    }

    /**
     * Titles are added only for enabled tabs, but both fragments are always put into the map. The
     * map keys are the same strings as the titles, which ties each title to its fragment.
     */
    private void populateFragments() {
        if (videos)
            tabTitles.add(AppUtils.getStringResource(R.string.title_videos));
        if (pdf)
            tabTitles.add(AppUtils.getStringResource(R.string.title_files));
        tabs.put(AppUtils.getStringResource(R.string.title_videos), new NewDownloadVideoFragment(courseid));
        tabs.put(AppUtils.getStringResource(R.string.title_files), new NewDownloadPdfFragment(courseid));
    }

    public static void runStorageRefresh(NewDownloadFragment fragment) {
        fragment.refreshStorageInfo();
    }

    public static boolean isHRankerUiEnabled(NewDownloadFragment fragment) {
        return fragment.enableHRankerUi;
    }

    public static Handler getStorageHandler(NewDownloadFragment fragment) {
        return fragment.storageHandler;
    }

    public static void requestStorageInfoUpdate(NewDownloadFragment fragment) {
        fragment.updateStorageInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so root layout attributes that depend on a parent are not
        // applied at this point.
        View view = inflater.inflate(R.layout.fragment_new_download, null, false);
        // id tracks the view being looked up, so the exception at the end names the first missing
        // one.
        int id = R.id.photoListTextView;
        TextView noDataView = ViewBindings.findChildViewById(view, R.id.photoListTextView);
        if (noDataView != null) {
            id = R.id.storage_layout;
            LinearLayout storageLayout = ViewBindings.findChildViewById(view, R.id.storage_layout);
            if (storageLayout != null) {
                id = R.id.storage_progress;
                ProgressBar storageProgress = ViewBindings.findChildViewById(view, R.id.storage_progress);
                if (storageProgress != null) {
                    id = R.id.subscription_courses_tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.subscription_courses_tab_layout);
                    if (tabLayout != null) {
                        id = R.id.download_storage_text;
                        TextView downloadStorageText = ViewBindings.findChildViewById(view, R.id.download_storage_text);
                        if (downloadStorageText != null) {
                            id = R.id.total_storage_text;
                            TextView totalStorageText = ViewBindings.findChildViewById(view, R.id.total_storage_text);
                            if (totalStorageText != null) {
                                id = R.id.used_storage_text;
                                TextView usedStorageText = ViewBindings.findChildViewById(view, R.id.used_storage_text);
                                if (usedStorageText != null) {
                                    id = R.id.subscription_courses_view_pager;
                                    ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.subscription_courses_view_pager);
                                    if (viewPager != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new DownloadBinding(root, noDataView, storageLayout, storageProgress,
                                                tabLayout, downloadStorageText, totalStorageText, usedStorageText, viewPager);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic refresh, so no new work is scheduled after the view is gone.
        if (enableHRankerUi) {
            storageHandler.removeCallbacks(storageUpdater);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts any running size scan once the fragment itself is destroyed.
        if (enableHRankerUi) {
            if (executor != null) executor.shutdownNow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes any pending storageUpdater post while the fragment is paused.
        if (enableHRankerUi) {
            storageHandler.removeCallbacks(storageUpdater);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.noDataView.setVisibility(View.GONE);
        tabTitles = new ArrayList<>();
        // tabTitles and tabs must both be created before populateFragments fills them.
        tabs = new OrderedFragmentMap(0);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        dashboardViewModel.getDeletedDisabledItems();
        populateFragments();
        CurrentAffairsPagerAdapter adapter = new CurrentAffairsPagerAdapter(getChildFragmentManager());
        adapter.setTabs(tabTitles, tabs);
        // setupWithViewPager runs before setAdapter; TabLayout listens for adapter changes on the
        // pager and fills its tabs when the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 covers both possible pages, so neither is destroyed when switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        // ViewPager clamps this index to the available pages; for example, tab = 5 with two tabs
        // selects the last page.
        binding.viewPager.setCurrentItem(tab);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));
        if (enableCustomTabLayout)
            DeviceUtils.setCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, tab);
        if (enableHRankerUi) {
            binding.storageLayout.setVisibility(View.VISIBLE);
            // One refresh runs at once, and the next is posted STORAGE_UPDATE_INTERVAL later.
            updateStorageInfo();
            storageHandler.postDelayed(storageUpdater, STORAGE_UPDATE_INTERVAL);
        } else {
            binding.storageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must not run after onDestroy: shutdownNow makes the executor reject new tasks with
     * RejectedExecutionException. The guard returns when the flag is off, which is also when
     * executor is null, or when the view has not been bound.
     */
    private void updateStorageInfo() {
        if (!enableHRankerUi || binding == null) return;
        executor.execute(new IndexedRunnable(this, 20));
    }
}
