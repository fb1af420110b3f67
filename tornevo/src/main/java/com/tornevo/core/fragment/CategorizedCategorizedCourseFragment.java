/*
 * Shows course categories as a list and opens a category's course screen when one is tapped. On
 * view creation it gets a CourseViewModel scoped to this fragment and starts
 * fetchCategorizedCourseList, passing itself as the AdapterSetupView. setupAdapter, the callback
 * of that interface, builds the list from the JSON saved under ALL_CATEGORIZED_COURSE_LIST in
 * shared preferences, not from a value handed to it. The context saved in onAttach feeds both the
 * preferences and the adapter.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.CategoryClickListener;
import com.tornevo.core.adapter.CategoryListAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import listeners.AdapterSetupView;

public class CategorizedCategorizedCourseFragment extends CustomFragment implements CategoryClickListener, AdapterSetupView {

    private SharedPreferences sharedPreferences;
    private android.content.SharedPreferences.Editor editor;
    private Context context;
    private List<String> categories = new ArrayList<>();
    private List<CourseCategoryItem> namesList = new ArrayList<>();
    private RecyclerView categoriesRV;
    private CourseViewModel courseViewModel;
    private CategorizedCategorizedCourseFragment fragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onViewCreated and setupAdapter need a Context; it is only valid between
        // onAttach and onDetach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.option_recyclerview, container, false);
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the activity from being held after detach; a setupAdapter
        // call after this point would give the adapter a null context.
        context = null;
        super.onDetach();
    }

    @Override
    public void onItemClicked(String category) {
        CategoryCourseFragment2 fragment = new CategoryCourseFragment2(category);
        final FragmentManager fragmentManager = getParentFragmentManager();
        final androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Adding to the back stack lets Back return to this category list instead of leaving the
        // screen.
        fragmentTransaction.addToBackStack("COURSE_CATEGORY2");
        fragmentTransaction.replace(R.id.main_container, fragment, "COURSE_CATEGORY2");
        // commitAllowingStateLoss does not throw if the activity state was already saved, but then
        // the transaction can be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragment = this;
        categoriesRV = view.findViewById(R.id.optionRV);
        sharedPreferences = AppUtils.getSharedPreferences(context);
        editor = sharedPreferences.edit();
        // The view model is scoped to this fragment, so a new fragment instance gets a new view
        // model.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        courseViewModel.fetchCategorizedCourseList(fragment);
    }

    @Override
    public void setupAdapter() {
        Type type = new CourseCategoryListToken().getType();
        namesList = new ArrayList<>();
        // A missing key gives an empty string, for which Gson returns null; the check below turns
        // null or an empty result into an empty list so the adapter always gets a list.
        namesList = new Gson().fromJson(sharedPreferences.getString("ALL_CATEGORIZED_COURSE_LIST", ""), type);
        if (AppUtils.isNullOrEmpty(namesList))
            namesList = new ArrayList<>();

        categories.clear();

        // The adapter is set up by assigning its public fields, so items, context and listener
        // must all be set before it is attached.
        CategoryListAdapter adapter = new CategoryListAdapter(0);
        // Round logos unless the loaded configuration turns them off
        adapter.circleShapeLogo = AppConfig.isConfigurationUpdated()
                ? "1".equals(AppConfig.loadConfiguration().getCourse().getCIRCLE_SHAPE_LOGO_IN_CATEGORIZED_COURSES())
                : true;
        adapter.context = context;
        adapter.items = namesList;
        adapter.listener = this;
        ActivityUtils.setupRecyclerView(categoriesRV);
        // Fixed size is declared because the list's item count does not change the RecyclerView's
        // own size.
        categoriesRV.setHasFixedSize(true);
        categoriesRV.setAdapter(adapter);
    }
}
