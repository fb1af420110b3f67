/*
 * Hosts a home screen made of a ViewPager2 and a TabLayout whose tabs depend on whether the test
 * pass flow is switched on. On view creation and on every resume, checkForTestPass reads the
 * cached tiles configuration and subscription flags from shared preferences, writes
 * TEST_PASS_FLOW_ON, and may ask TestPassViewModel for fresh subscription data. setupTabs then
 * turns that flag into the visible tab list. The subscription callback stores the response and
 * rewrites the same preference keys, which the next checkForTestPass and setupTabs pass reads. The
 * view model and pager adapter must exist before either of these methods runs.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tornevo.core.R;
import com.tornevo.core.model.TestPassSubscriptionDataModel;
import com.tornevo.core.model.Tile;
import com.tornevo.core.model.TilesModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestPassViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import app.config.AppConfig;
import app.binding.PagerTabsBinding;
import kotlin.jvm.internal.Intrinsics;
import listeners.TestPassSubscriptionView;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * sharedPreferences and tilesSharedPreferences used below are not declared here, so they are
 * inherited from CustomFragment.
 */
public final class MainHomeTabFragment extends CustomFragment implements TestPassSubscriptionView {
    private PagerTabsBinding binding;
    private TabPagerAdapter homeViewPager;
    private TestPassViewModel testPassViewModel;
    private final AppConfig configHelper = AppConfig.instance;
    /**
     * Read once when the fragment is constructed. When true, a TEST_PASS tile counts only if the
     * stored subscription flag is already true, and each check may request fresh subscription
     * data.
     */
    private boolean testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase();

    /**
     * Fixed catalogue in the order main_home, super_test, new_ui_home, test_pass_home.
     * buildEnabledTabs picks entries by index, so reordering this list changes which fragments
     * appear.
     */
    private final List<HomeTab> allTabs;
    boolean enableIconFilter;

    /**
     * Each HomeTab pairs a key, a localized title, an icon and a fragment instance; all four
     * fragments are created once per MainHomeTabFragment, here.
     */
    public MainHomeTabFragment() {
        String string = AppUtils.getString(R.string.go);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        MainHomeFragment mainHomeFragment = new MainHomeFragment();
        HomeTab motionLayout = new HomeTab("main_home", string, R.drawable.home_test_pass_active, mainHomeFragment);

        String string2 = AppUtils.getString(R.string.go);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        SuperTestFragment superTestFragment = new SuperTestFragment();
        HomeTab superTest = new HomeTab("super_test", string2, R.drawable.home_test_pass_active, superTestFragment);

        String newui = AppUtils.getString(R.string.course);
        Intrinsics.checkNotNullExpressionValue(newui, "getString(...)");
        NewUIHomeFragment newUIHomeFragment = new NewUIHomeFragment();
        HomeTab newUI = new HomeTab("new_ui_home", newui, R.drawable.home_test_pass_active, newUIHomeFragment);

        String string3 = AppUtils.getString(R.string.test);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        TestPassHomeFragment testPassHomeFragment = new TestPassHomeFragment();
        HomeTab testPass = new HomeTab("test_pass_home", string3, R.drawable.home_mic_test_heading, testPassHomeFragment);

        allTabs = kotlin.collections.CollectionsKt.listOf(new HomeTab[]{motionLayout, superTest, newUI, testPass});
    }

    /**
     * Main home is always first, and the test pass tab follows only when TEST_PASS_FLOW_ON is
     * true. This gives one or two tabs; for example, flag true yields [main_home, test_pass_home].
     */
    private List<HomeTab> buildEnabledTabs() {
        List<HomeTab> enabled = new ArrayList<>();

        enabled.add(allTabs.get(0));
        if (sharedPreferences.getBoolean("TEST_PASS_FLOW_ON", false)) {
            enabled.add(allTabs.get(3));
        }
        return enabled;
    }

    /**
     * TEST_PASS_FLOW_ON becomes true only when TILES_CONFIG parses to a model with isActive 1 and
     * a non-empty tile list that contains a tile of type TEST_PASS. In addition, either the stored
     * subscription flag must be true or testPassTileAfterPurchase must be false. Example: active
     * tiles with a TEST_PASS tile, no subscription and testPassTileAfterPurchase true leave the
     * flag false.
     */
    private void checkForTestPass() {
        SharedPreferences tilesSharedPreferences = this.tilesSharedPreferences;
        Intrinsics.checkNotNullExpressionValue(tilesSharedPreferences, "tilesSharedPreferences");

        // A missing key passes null to Gson, which returns a null model, so the flag is then
        // written as false.
        TilesModel tilesModel = new Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel.class);
        boolean enableTestPass = false;
        if (tilesModel != null && tilesModel.isActive() == 1 && !AppUtils.isEmptyList(tilesModel.getTiles())) {
            if (sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                List<Tile> tiles = tilesModel.getTiles();
                if (tiles != null) {
                    for (Tile tile : tiles) {
                        if (tile != null) {
                            tile.getType();
                        }
                        ErrorLogger.log();
                        if (Intrinsics.areEqual(tile != null ? tile.getType() : null, "TEST_PASS")) {
                            enableTestPass = true;
                        }
                    }
                }
            } else if (!testPassTileAfterPurchase) {
                List<Tile> tiles = tilesModel.getTiles();
                if (tiles != null) {
                    for (Tile tile : tiles) {
                        if (tile != null) {
                            tile.getType();
                        }
                        ErrorLogger.log();
                        if (Intrinsics.areEqual(tile != null ? tile.getType() : null, "TEST_PASS")) {
                            enableTestPass = true;
                        }
                    }
                }
            }
        }
        // This step runs independently of the tile scan. With purchase gating on, a stored
        // subscription list and a logged-in user, fresh data is requested and reported to
        // setTestPassSubscriptions, and this fragment rebuilds its tabs only from setupTabs.
        if (testPassTileAfterPurchase && AppUtils.isValidString(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST", "")) && AppUtils.isUserLoggedIn()) {
            TestPassViewModel testPassViewModel2 = testPassViewModel;
            // testPassViewModel is assigned in onViewCreated, so reaching this point before then
            // throws.
            if (testPassViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testPassViewModel");
                throw null;
            }
            testPassViewModel2.getTestPassSubscription(this);
        }

        // apply updates the in-memory preferences at once, so buildEnabledTabs, called right after
        // in setupTabs, already reads the new value.
        sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", enableTestPass).apply();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Binds the layout by hand, inflating it without a parent. id tracks which required child
        // is being looked up so the exception names it; for example, view_pager present but
        // tab_layout absent reports tab_layout.
        View pagerTabs = layoutInflater.inflate(R.layout.pager_tabs, null, false);
        int id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(pagerTabs, R.id.view_pager);

        if (viewPager != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(pagerTabs, R.id.tab_layout);
            if (tabLayout != null) {
                // The cast requires the pager_tabs root to be a LinearLayout.
                LinearLayout root = (LinearLayout) pagerTabs;
                binding = new PagerTabsBinding(root, viewPager, tabLayout);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(pagerTabs.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the flag and rebuilds tabs on each return to the screen; on first display
        // this repeats what onViewCreated just did.
        checkForTestPass();
        setupTabs();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Created before checkForTestPass, which may call it.
        testPassViewModel = new ViewModelProvider(this).get(TestPassViewModel.class);

        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        homeViewPager = new TabPagerAdapter(activity);
        // Starting empty makes the first setupTabs diff treat every enabled tab as an insertion.
        homeViewPager.tabs = Collections.emptyList();
        binding.viewPager.setAdapter(homeViewPager);

        checkForTestPass();
        setupTabs();
    }

    private void setupTabs() {
        List<HomeTab> enabledTabs = buildEnabledTabs();

        TabPagerAdapter adapter = homeViewPager;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
            throw null;
        }
        // Swap in the new tab list and notify the pager only of what changed
        List oldTabs = adapter.tabs;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeTabDiffCallback(oldTabs, enabledTabs));
        adapter.tabs = enabledTabs;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));

        // Swiping is disabled, so pages change only through tab selection.
        binding.viewPager.setUserInputEnabled(false);

        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager2 = binding.viewPager;

        // autoRefresh is false, so tabs are created from enabledTabs only at attach time; later
        // adapter changes need another setupTabs call to show in the strip.
        new TabLayoutMediator(tabLayout, viewPager2, false, (tab, position) -> bindTabView(enabledTabs, this, tab, position)).attach();

        // Posted so styling runs after the mediator has populated the tabs and a selection exists.
        binding.tabLayout.post(() -> updateSelectedTabStyle(this));
        setupTabSelectionListener();
    }

    private void setupTabSelectionListener() {
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.tabLayout.addOnTabSelectedListener(new LiveClassTabListener(this, 2));
    }

    /**
     * Restyles the selected tab's custom view, which bindTabView gave the unselected background.
     * getTabAt returns null when nothing is selected (position -1), so only the visibility step
     * runs in that case.
     */
    private static final void updateSelectedTabStyle(MainHomeTabFragment fragment) {
        PagerTabsBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TabLayout tabLayout = binding.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
        int selectedPos = tabLayout.getSelectedTabPosition();
        TabLayout.Tab selectedTab = tabLayout.getTabAt(selectedPos);

        if (selectedTab != null) {
            View tabView = selectedTab.getCustomView();
            if (tabView != null) {
                tabView.setBackgroundResource(R.drawable.selected_tab);

                TextView tabTitle = tabView.findViewById(R.id.tv_title);
                tabTitle.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.entrance_2_primary_bg_1));
            }
        }

        // A single tab needs no tab strip
        if (tabLayout.getTabCount() == 1) {
            if (fragment.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragment.binding.tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The mediator calls this for each position. list is the enabledTabs snapshot from the same
     * setupTabs call, so position indexes it directly.
     */
    private static final void bindTabView(List list, MainHomeTabFragment fragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");

        HomeTab homeTab = (HomeTab) list.get(position);

        View tabView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_tab, null);

        TextView tabTitle = tabView.findViewById(R.id.tv_title);
        ImageView tabIcon = tabView.findViewById(R.id.iv_icon);

        tabTitle.setText(homeTab.title);
        tabIcon.setImageResource(homeTab.iconRes);

        tabView.setBackgroundResource(R.drawable.unselected_tab);

        tab.setCustomView(tabView);
    }

    @Override
    public void setTestPassSubscriptions(TestPassSubscriptionDataModel testPassSubscriptionDataModel) {
        // A null result is ignored and leaves the stored values untouched. Otherwise the whole
        // model is stored as JSON, which also lets the TESTPASS_SUBSCRIPTION_LIST check in
        // checkForTestPass pass on later calls.
        if (testPassSubscriptionDataModel != null) {
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", new Gson().toJson(testPassSubscriptionDataModel)).apply();
            // is_paid 1 sets both flags true; any other value sets both false.
            boolean z = testPassSubscriptionDataModel.getIs_paid() == 1;

            sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", z).putBoolean("TEST_PASS_FLOW_ON", z).apply();
        }
    }
}
