/*
 * Shows a tabbed pager of up to five study-material sections, each switched on by an AppConfig
 * flag, with titles and optional target positions read from AppConfig when the fragment is
 * constructed. onCreateView binds the required child views into a TabbedListBinding, and
 * onViewCreated then runs populateFragmentList before setAdapter, showing the "content not
 * available" empty state if either throws. populateFragmentList builds the ordered title list in
 * three passes: append the enabled sections, move those with a configured position, then map each
 * title to an IndexedFragmentFactory. setAdapter hands copies of that list and map to a
 * FragmentFactoryPagerAdapter and wires the TabLayout to the ViewPager.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.FragmentFactoryPagerAdapter;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.google.android.material.tabs.TabLayout;

import app.config.AppConfig;
import app.binding.TabbedListBinding;
import functions.TabFragmentFactory;
import lambdas.IndexedFragmentFactory;
import logging.ErrorLogger;
import emptystate.EmptyStateBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewCombinedStudyFragment extends CustomFragment {
    private final AppConfig configHelper = AppConfig.INSTANCE;
    private final boolean webStore = AppConfig.isWebStoreInStudyMaterial();
    private final boolean store = AppConfig.isStoreInStudyMaterial();
    private final boolean notes = AppConfig.isNotesInStudyMaterial();
    private final boolean eBooks = AppConfig.isEbooksInStudyMaterial();    
    private final boolean syllabus = AppConfig.isStudyMaterialSyllabusShown();
    private final String webStoreTitle = AppConfig.getWebStoreInStudyMaterialName();
    private final String storeTitle = AppConfig.getStoreInStudyMaterialName();
    private final String notesTitle = AppConfig.getNotesInStudyMaterialName();
    private final String eBooksTitle = AppConfig.getEbooksInStudyMaterialName();
    private final String syllabusTitle = AppConfig.getStudyMaterialSyllabusName();
    /**
     * Each position is -1 when the configuration has not been updated or the stored value is null
     * or empty; otherwise the string is parsed. A non-numeric value makes Integer.parseInt throw
     * during field initialisation, that is, while the fragment is being constructed, outside the
     * try in onViewCreated.
     */
    private final int webStorePosition = (AppConfig.isConfigurationUpdated() && (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getStudyMaterial().getWEB_STORE_IN_STUDY_MATERIAL_POSITION()))) ? Integer.parseInt(AppConfig.loadConfiguration().getStudyMaterial().getWEB_STORE_IN_STUDY_MATERIAL_POSITION()) : -1 ;
    private final int storePosition = (AppConfig.isConfigurationUpdated() && (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getStudyMaterial().getSTORE_IN_STUDY_MATERIAL_POSITION()))) ? Integer.parseInt(AppConfig.loadConfiguration().getStudyMaterial().getSTORE_IN_STUDY_MATERIAL_POSITION()) : -1 ;
    private final int notesPosition = (AppConfig.isConfigurationUpdated() && (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getStudyMaterial().getNOTES_IN_STUDY_MATERIAL_POSITION()))) ? Integer.parseInt(AppConfig.loadConfiguration().getStudyMaterial().getNOTES_IN_STUDY_MATERIAL_POSITION()) : -1 ;
    private final int eBooksPosition = (AppConfig.isConfigurationUpdated() && (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getStudyMaterial().getEBOOKS_IN_STUDY_MATERIAL_POSITION()))) ? Integer.parseInt(AppConfig.loadConfiguration().getStudyMaterial().getEBOOKS_IN_STUDY_MATERIAL_POSITION()) : -1 ;
    private final int syllabusPosition = (AppConfig.isConfigurationUpdated() && (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getStudyMaterial().getSTUDY_MATERIAL_SYLLABUS_POSITION()))) ? Integer.parseInt(AppConfig.loadConfiguration().getStudyMaterial().getSTUDY_MATERIAL_SYLLABUS_POSITION()) : -1 ;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    /**
     * Display order of the tabs; populateFragmentList rebuilds it and setAdapter copies it, so it
     * must be filled first.
     */
    private List<String> tabTitles;
    /**
     * Keyed by tab title; a LinkedHashMap keeps insertion order, which follows tabTitles.
     */
    private Map<String, TabFragmentFactory> fragmentFactories;

    private TabbedListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_combined_study, container, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // at the end names that view. For example, if includeList is absent, id is
        // R.id.includeList when control falls through.
        int id = R.id.imageRowLinearLayout;
        LinearLayout layout = ViewBindings.findChildViewById(view, R.id.imageRowLinearLayout);
        if (layout != null) {
            id = R.id.includeList;
            View emptyView = ViewBindings.findChildViewById(view, R.id.includeList);
            if (emptyView != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
                id = R.id.zone_tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.zone_tab_layout);
                if (tabLayout != null) {
                    id = R.id.subscription_courses_view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.subscription_courses_view_pager);
                    if (viewPager != null) {
                        // The cast requires the layout's root to be a LinearLayout; any other root
                        // type throws ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        binding = new TabbedListBinding(root, layout, emptyState, tabLayout, viewPager);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls run inside the try, so a failure in either replaces the whole tab area with
        // the empty state. binding is non-null here because onCreateView either set it or threw.
        try {
            populateFragmentList();
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.emptyState.message.setText(requireContext().getResources().getString(R.string.empty_state_content_not_available));
            binding.rootLayout.setVisibility(View.GONE);
        }
    }

    private void populateFragmentList() {
        // Fresh collections on each call, so a recreated view does not inherit tabs from a
        // previous one.
        tabTitles = new ArrayList<>();
        fragmentFactories = new LinkedHashMap<>();
        // Sections are appended in this fixed order. If two enabled sections share a title, only
        // the first gets a tab, because contains() rejects the second.
        addTitleIfNotExists(webStore, webStoreTitle);
        addTitleIfNotExists(store, storeTitle);
        addTitleIfNotExists(notes, notesTitle);
        addTitleIfNotExists(eBooks, eBooksTitle);
        addTitleIfNotExists(syllabus, syllabusTitle);
        
        // Moves run in this order, so a later move can shift an earlier one. For example, with [A,
        // B, C], placing C at 0 gives [C, A, B]; if A is then placed at 0, the result is [A, C,
        // B].
        repositionTab(webStore, webStoreTitle, webStorePosition);
        repositionTab(store, storeTitle, storePosition);
        repositionTab(notes, notesTitle, notesPosition);
        repositionTab(eBooks, eBooksTitle, eBooksPosition);
        repositionTab(syllabus, syllabusTitle, syllabusPosition);

        if (AppUtils.isNullOrEmptyList(tabTitles)) { 
            binding.emptyState.container.setVisibility(View.VISIBLE);
            binding.emptyState.message.setText(requireContext().getResources().getString(R.string.empty_state_content_not_available));
            binding.rootLayout.setVisibility(View.GONE);
        } else {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyState.container.setVisibility(View.GONE);
            // The tab strip is hidden when there is only one page, since a single tab offers no
            // choice.
            binding.tabLayout.setVisibility(tabTitles.size()==1? View.GONE : View.VISIBLE);
            // The else-if chain stops at the first title that matches. A title shared by two
            // sections therefore always gets the factory of the earlier section in this chain.
            for (String title : tabTitles) {
                if (title.equals(webStoreTitle)) {
                    fragmentFactories.put(title, new IndexedFragmentFactory(20));
                } else if (title.equals(storeTitle)) {
                    fragmentFactories.put(title, new IndexedFragmentFactory(21));
                } else if (title.equals(notesTitle)) {
                    fragmentFactories.put(title, new IndexedFragmentFactory(22));
                } else if (title.equals(eBooksTitle)) {
                    fragmentFactories.put(title, new IndexedFragmentFactory(23));
                } else if (title.equals(syllabusTitle)) {
                    fragmentFactories.put(title, new IndexedFragmentFactory(24));
                }
            }
            tabTitles.toString();
            ErrorLogger.tree();
        }
    }

    private void addTitleIfNotExists(boolean isEnabled, String title) {
        if (isEnabled && !tabTitles.contains(title)) {
            tabTitles.add(title);
        }
    }

    /**
     * A position of -1 means no configured position, and disabled sections are never in the list.
     * The title is removed before inserting, and the index is clamped to the shortened size. For
     * example, [A, B, C] with B at 5 becomes [A, C] and then [A, C, B].
     */
    private void repositionTab(boolean isEnabled, String title, int position) {
        if (isEnabled && position > -1 && tabTitles.contains(title)) {
            tabTitles.remove(title);
            tabTitles.add(Math.min(position, tabTitles.size()), title);
        }
    }

    private void setAdapter() {
        FragmentFactoryPagerAdapter adapter = new FragmentFactoryPagerAdapter(getChildFragmentManager(), 1);
        adapter.factories = new LinkedHashMap<>();
        adapter.titles = new ArrayList<>();
        // The adapter receives its own copies, so later changes to tabTitles or fragmentFactories
        // do not reach it.
        adapter.factories = new LinkedHashMap<>(fragmentFactories);
        adapter.titles = new ArrayList<>(tabTitles);
        adapter.notifyDataSetChanged();
        binding.viewPager.setAdapter(adapter);
        // Called after setAdapter, so the TabLayout builds its tabs from the adapter's titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The limit is one less than the page count, so every page stays alive, with a floor of 1.
        // For example, 4 tabs give 3, and 1 or 2 tabs give 1.
        int value = 1;
        if (adapter.titles.size() > 1)
            value = adapter.titles.size() - 1;
        binding.viewPager.setOffscreenPageLimit(value);
        // Up to three tabs share the width equally; more than three scroll.
        binding.tabLayout.setTabMode(adapter.titles.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // The custom styling runs after setupWithViewPager so that the tabs it styles already
        // exist.
        if (enableCustomTabLayout) DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
    }

    /**
     * Each of these static methods returns a new fragment instance on every call.
     */
    public static Fragment createStoreFragment() {
        return new StoreFragment();
    }

    public static Fragment createClassNotesFragment() {
        return new ClassNotesFragment();
    }

    public static Fragment createExternalBookFragment() {
        return new ExternalBookFragment();
    }

    public static Fragment createEBookFragment() {
        return new EBookFragment(false);
    }

    public static Fragment createSyllabusFragment() {
        return new SyllabusFragment();
    }
}
