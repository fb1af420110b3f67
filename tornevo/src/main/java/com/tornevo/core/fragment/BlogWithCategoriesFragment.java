/*
 * A fragment that shows blog categories as swipeable tabs over a ViewPager2, with pull-to-refresh
 * and an empty-state panel for errors. onCreateView builds the binding by hand, and onViewCreated
 * registers observers on the view model's categories and error LiveData, shows the spinner and
 * starts the load. A category emission stops the spinner, stores the list and rebuilds the pager
 * and tabs, with each tab titled from the same list by position. An error emission stops the
 * spinner and fills the empty-state panel, and a swipe hides that panel and loads again.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentBlogWithCategoriesBinding;
import app.config.AppConfig;
import emptystate.EmptyStateBinding;

import com.tornevo.core.R;
import com.tornevo.core.activity.BlogCategoryPagerAdapter;
import com.tornevo.core.model.BlogCategoryModel;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.BlogWithCategoriesViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class BlogWithCategoriesFragment extends CustomFragment {

    public static final BlogWithCategoriesCompanion Companion = new BlogWithCategoriesCompanion();


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view. getBinding throws outside that window.
     */
    private FragmentBlogWithCategoriesBinding _binding;

    public String title;

    /**
     * ViewModelLazy creates the view model on the first getValue, from the store, extras and
     * factory producers built in the initializer below.
     */
    private final Lazy viewModelDelegate;

    {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(BlogWithCategoriesViewModel.class);
        ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(this, 0);
        ViewModelFactoryLambda extrasProducer = new ViewModelFactoryLambda(this, 1);
        FeatureFlags factoryProducer = new FeatureFlags(this);
        this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Replaced as a whole on each category emission; configureTab indexes into it, so it must stay
     * the list the current adapter was built from.
     */
    private List<BlogCategoryModel> categories = EmptyList.INSTANCE;

    /**
     * Both config values are read once, when the fragment instance is constructed.
     */
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    private final FragmentBlogWithCategoriesBinding getBinding() {
        FragmentBlogWithCategoriesBinding binding = _binding;
        // Throws a NullPointerException if called before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final BlogWithCategoriesViewModel getViewModel() {
        return (BlogWithCategoriesViewModel) viewModelDelegate.getValue();
    }

    private static final void retryLoad(BlogWithCategoriesFragment fragment) {
        ((RelativeLayout) fragment.getBinding().emptyState.container).setVisibility(View.GONE);
        fragment.getViewModel().loadCategoriesAndBlogs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View swipeRefresh = inflater.inflate(R.layout.fragment_blog_with_categories, container, false);
        View emptyState = ViewBindings.findChildViewById(swipeRefresh, R.id.empty_state);
        EmptyStateBinding emptyState_ = emptyState != null ? EmptyStateBinding.bind(emptyState) : null;
        if (emptyState_ == null) {
            // Each required child is looked up in turn, and the first one missing aborts with the
            // name of its resource ID.
            throw new NullPointerException("Missing required view with ID: ".concat(swipeRefresh.getResources().getResourceName(R.id.empty_state)));
        } else {
            SwipeRefreshLayout view = (SwipeRefreshLayout) swipeRefresh;
            // id tracks which lookup failed, so the message names tabLayout if the tabs are
            // missing, and viewPager if the tabs exist but the pager does not.
            int id = R.id.tabLayout;
            TabLayout tabs = ViewBindings.findChildViewById(swipeRefresh, R.id.tabLayout);
            if (tabs != null) {
                id = R.id.viewPager;
                ViewPager2 viewpager = ViewBindings.findChildViewById(swipeRefresh, R.id.viewPager);
                if (viewpager != null) {
                    // The same SwipeRefreshLayout is passed in two positions, because the layout's
                    // root is itself the refresh layout.
                    _binding = new FragmentBlogWithCategoriesBinding(
                            view,
                            emptyState_,
                            view,
                            tabs,
                            viewpager
                    );
                    SwipeRefreshLayout root = getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return (View) root;
                }
            }
            String resourceName = swipeRefresh.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment instance may still live on.
        _binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observers use the view lifecycle owner, so they are removed with the view and registered
        // again for each new one.
        setupObservers();
        // The layout only shows its spinner by itself on a user swipe, so the first load turns it
        // on here. applyCategories or showError turns it off.
        getBinding().swipeRefreshLayout.setRefreshing(true);
        getViewModel().loadCategoriesAndBlogs();
        getBinding().swipeRefreshLayout.setOnRefreshListener(new FragmentCallbackLambda(this));
    }

    private void setupObservers() {
        LiveData categoriesData = getViewModel().getCategories();
        LifecycleOwner categoriesOwner = this.getViewLifecycleOwner();
        ObserverLambda categoriesObserver = new ObserverLambda(this, 0);
        categoriesData.observe(categoriesOwner, new LiveDataObserver(categoriesObserver, 2));
        LiveData error = getViewModel().getError();
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        ObserverLambda errorObserver = new ObserverLambda(this, 1);
        error.observe(errorOwner, new LiveDataObserver(errorObserver, 2));
    }

    // Entry points used by the lambda classes of this fragment
    public static Unit onCategoriesChanged(BlogWithCategoriesFragment fragment, List list) {
        return applyCategories(fragment, list);
    }

    public static void onSwipeRefresh(BlogWithCategoriesFragment fragment) {
        retryLoad(fragment);
    }

    public static Unit onErrorChanged(BlogWithCategoriesFragment fragment, String error) {
        return showError(fragment, error);
    }

    public static void onConfigureTab(BlogWithCategoriesFragment fragment, TabLayout.Tab tab, int position) {
        configureTab(fragment, tab, position);
    }

    private static final Unit applyCategories(BlogWithCategoriesFragment fragment, List categories) {
        // Runs on every emission, so the pager and tabs are rebuilt from scratch each time.
        fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
        fragment.categories = categories;
        fragment.setupViewPager();
        return Unit.INSTANCE;
    }

    private static final Unit showError(BlogWithCategoriesFragment fragment, String error) {
        fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
        ((RelativeLayout) fragment.getBinding().emptyState.container).setVisibility(View.VISIBLE);
        fragment.getBinding().emptyState.errorText.setText(error);
        return Unit.INSTANCE;
    }

    private final void setupViewPager() {
        ((RelativeLayout) this.getBinding().emptyState.container).setVisibility(View.GONE);
        // A new adapter is made on each call, over the list just stored in categories.
        BlogCategoryPagerAdapter adapter = new BlogCategoryPagerAdapter(this, categories);
        this.getBinding().viewPager.setAdapter(adapter);
        TabLayout tabLayout = getBinding().tabLayout;
        ViewPager2 vp = getBinding().viewPager;
        // The true argument makes the mediator regenerate the tabs when the adapter's data
        // changes. The callback names each tab as it is created.
        new TabLayoutMediator(tabLayout, vp, true, new FragmentCallbackLambda(this)).attach();
        // Resets to the first category after each reload. Passing false to setCurrentItem jumps
        // there without a smooth-scroll animation.
        this.getBinding().tabLayout.selectTab(getBinding().tabLayout.getTabAt(0));
        this.getBinding().viewPager.setCurrentItem(0, false);
        // Styling is applied after attach, because the mediator creates the tabs at that point.
        if (enableCustomTabLayout) {
            DeviceUtils.applyCustomTabLayout(this.getBinding().tabLayout, this.getCustomTabLayoutType, 0);
        }

    }

    private static final void configureTab(BlogWithCategoriesFragment fragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The position comes from the mediator, one per pager page, and is used directly as the
        // index into categories.
        tab.setText(fragment.categories.get(position).getExam_category());
    }
}
