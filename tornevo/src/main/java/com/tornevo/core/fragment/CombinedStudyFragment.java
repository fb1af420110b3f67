/*
 * Shows study-material sections as tabs chosen by configuration flags and, for most sections, by
 * whether the section has content. On view creation it obtains the two view models and fills
 * fragments with the tab names in a fixed order. It then builds a pager adapter with this fragment
 * over the child fragment manager and links tabs and pager. getFragment turns a position in that
 * name list back into a new page fragment by comparing names.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import logging.ErrorLogger;

import com.tornevo.core.R;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CombinedStudyFragment extends CustomFragment {

    /**
     * Tab names, one per page; a position in this list is a page index.
     */
    public ArrayList<String> fragments;
    private AppConfig configHelper = AppConfig.instance;
    
    /**
     * Flags and names are read from AppConfig once, when the instance is created, so later
     * configuration changes apply only to new instances.
     */
    private boolean webStoreInStudyMaterial = AppConfig.isWebStoreInStudyMaterial();
    private String webStoreInStudyMaterialName = AppConfig.getWebStoreInStudyMaterialName();
    private boolean storeInStudyMaterial = AppConfig.isStoreInStudyMaterial();
    private String storeInStudyMaterialName = AppConfig.getStoreInStudyMaterialName();
    private boolean notesInStudyMaterial = AppConfig.isNotesInStudyMaterial();
    private String notesInStudyMaterialName = AppConfig.getNotesInStudyMaterialName();
    private boolean ebooksInStudyMaterial = AppConfig.isEbooksInStudyMaterial();
    private String ebooksInStudyMaterialName = AppConfig.getEbooksInStudyMaterialName();
    private boolean studyMaterialSyllabus = AppConfig.isStudyMaterialSyllabusShown();
    private String studyMaterialSyllabusName = AppConfig.getStudyMaterialSyllabusName();
    private StoreViewModel storeViewModel;
    private StudyMaterialViewModel studyMaterialViewModel;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    
    /**
     * Names are tested in a fixed order, ignoring case, and the first match wins. A name that
     * matches none of them, such as the e-books name, yields an e-book page. The web-store name
     * gives an external book page only when that flag is on, and a store page otherwise.
     */
    Fragment getFragment(int position) {
        if (fragments.get(position).equalsIgnoreCase(notesInStudyMaterialName)) return new ClassNotesFragment();
        if (fragments.get(position).equalsIgnoreCase(studyMaterialSyllabusName)) return new SyllabusFragment();
        if (fragments.get(position).equalsIgnoreCase(webStoreInStudyMaterialName)) return webStoreInStudyMaterial ? new ExternalBookFragment() : new StoreFragment();
        if (fragments.get(position).equalsIgnoreCase(storeInStudyMaterialName)) return new StoreFragment();
        else return new EBookFragment(false);
    }

    /**
     * Each helper asks its view model when called; the answer only decides whether a tab is added.
     */
    private boolean isEBooksEmpty() { String.valueOf(studyMaterialViewModel.isEBooksEmpty()); ErrorLogger.log(); return studyMaterialViewModel.isEBooksEmpty(); }

    private boolean isNotesEmpty() { String.valueOf(studyMaterialViewModel.isNotesEmpty()); ErrorLogger.log(); return studyMaterialViewModel.isNotesEmpty(); }

    private boolean isStoreEmpty() { String.valueOf(storeViewModel.isStoreEmpty()); ErrorLogger.log(); return storeViewModel.isStoreEmpty(); }

    private boolean isStudyMaterialEmpty() { String.valueOf(studyMaterialViewModel.isStudyMaterialEmpty()); ErrorLogger.log(); return studyMaterialViewModel.isStudyMaterialEmpty(); }

    private boolean isWebStoreEmpty() { String.valueOf(studyMaterialViewModel.isWebStoreEmpty()); ErrorLogger.log(); return studyMaterialViewModel.isWebStoreEmpty(); }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_combined_study_materials, container,false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.my_tab);
        ViewPager viewPager = view.findViewById(R.id.my_pager);
        fragments = new ArrayList<>();
        // ViewModel Init
        studyMaterialViewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);

        // Filling Fragment List Conditionally
        populateFragmentList();
        fragments.toString();
        ErrorLogger.log();

        CombinedStudyPagerAdapter adapter = new CombinedStudyPagerAdapter(this, getChildFragmentManager(), 0);
        viewPager.setAdapter(adapter);
        // With 3 tabs the limit is 2, so all pages stay alive; with 1 tab or none it is 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        // The adapter is already set, so the tabs are created here from its page titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager,1));
        // Applied after the tabs exist.
        if (enableCustomTabLayout) DeviceUtils.applyCustomTabLayout(tabLayout,getCustomTabLayoutType,0);
    }

    private void populateFragmentList(){
        // The order here is the tab order, and the store tab has no emptiness check. Example: web
        // store on but empty, store on, and notes on with content gives [store, notes].
        if (webStoreInStudyMaterial && !isWebStoreEmpty()) { fragments.add(webStoreInStudyMaterialName); }
        if (storeInStudyMaterial) { fragments.add(storeInStudyMaterialName); }
        if (notesInStudyMaterial && !isNotesEmpty()) { fragments.add(notesInStudyMaterialName); }
        if (ebooksInStudyMaterial && !isEBooksEmpty()) { fragments.add(ebooksInStudyMaterialName); }
        if (studyMaterialSyllabus && !isStudyMaterialEmpty()) { fragments.add(studyMaterialSyllabusName); }
    }
}
