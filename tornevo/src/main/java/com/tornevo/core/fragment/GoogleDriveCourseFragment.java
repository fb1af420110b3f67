/*
 * Lists course categories cached as JSON in shared preferences and opens a per-category fragment
 * when one is tapped. Once the view exists, it starts a CourseViewModel fetch with itself as the
 * AdapterSetupView callback, and setupAdapter rebuilds a fresh adapter from the cache on every
 * call. The context taken in onAttach and cleared in onDetach gates that rebuild, so a callback
 * arriving after detach does nothing. Taps return through CategoryClickListener to onItemClicked.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.CategoryClickListener;
import com.tornevo.core.adapter.CourseCategoryAdapter2;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import listeners.AdapterSetupView;

public class GoogleDriveCourseFragment extends CustomFragment implements CategoryClickListener, AdapterSetupView {

    private RecyclerView categoriesRV;

    private List<String> categories = new ArrayList<>();
    private List<CourseCategoryItem> namesList = new ArrayList<>();

    private CourseViewModel courseViewModel;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generic_category,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoriesRV = view.findViewById(R.id.categoriesRV);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // The list is built from the cached value at once, and again once the fetch has stored
        // its result (through AdapterSetupView).
        courseViewModel.fetchGDCategories(this);
        setupAdapter();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void setupAdapter(){
        // Without this guard, a late fetch callback after onDetach would reach the adapter with no
        // context to build it from.
        if (context == null)
            return;
        // A subclassed token is needed because erasure would otherwise leave Gson only a raw List,
        // without the item type.
        Type type = new CategoryListTypeToken().getType();
        namesList = new ArrayList<>();
        // An absent or blank stored entry makes fromJson return null, which the next check
        // replaces with an empty list.
        namesList = new Gson().fromJson(AppUtils.getSharedPreferences(getContext()).getString("ALL_GD_CATEGORIES_LIST", ""), type);
        if (namesList == null)
            namesList = new ArrayList<>();
        categories.clear();
        // Passing this as the listener routes each tap back to onItemClicked with the item's
        // value.
        CourseCategoryAdapter2 courseCategoryAdapter = new CourseCategoryAdapter2(context, namesList, this);
        ActivityUtils.setupRecyclerView(categoriesRV);
        categoriesRV.setHasFixedSize(true);
        categoriesRV.setAdapter(courseCategoryAdapter);
    }

    @Override
    public void onItemClicked(String value) {
        // The tapped value is handed to the new fragment, which replaces the content of
        // cardItemCardView.
        GoogleDriveCategoryCourseFragment fragment = new GoogleDriveCategoryCourseFragment(value);
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        // The back stack entry lets Back return to this category list.
        transaction.addToBackStack("GOOGLE_DRIVE_COURSE_CATEGORY");
        transaction.replace(R.id.cardItemCardView, fragment, "GOOGLE_DRIVE_COURSE_CATEGORY");
        // Unlike commit, this does not throw after state has been saved, though the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
