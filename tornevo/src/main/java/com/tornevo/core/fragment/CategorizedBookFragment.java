/*
 * Shows store books grouped by category in a list, loaded through StoreViewModel with this
 * fragment passed in as the CategoryView callback. When the categories arrive, the fragment
 * switches between an empty-state layout and the RecyclerView. Choosing a category opens a
 * SubCategoryBookFragment in the shared fragment container, passing the category name. The Context
 * is held only between onAttach and onDetach.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ImageListBinding2;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.CategorizedBookAdapter;
import com.tornevo.core.model.CategorizedBookDataModel;
import com.tornevo.core.model.SubCategoryDataModel;
import com.tornevo.core.viewmodel.StoreViewModel;

import listeners.CategoryView;

import java.util.List;

public class CategorizedBookFragment extends CustomFragment implements CategoryView {
    private Context context;
    private CategorizedBookAdapter adapter;
    private ImageListBinding2 binding;
    private StoreViewModel viewModel;

    public CategorizedBookFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageListBinding2.inflate(inflater, container, false);
        // ViewModelProvider(this) scopes the view model to this fragment, not to the host
        // activity.
        viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        // binding is assigned before the request because setCategories writes to it.
        viewModel.getCategorizedBooks(this);

        return binding.getRoot();
    }

    @Override
    public void setCategories(List<CategorizedBookDataModel> categories) {
        // A null list shows linearLayout and hides the list; an empty but non-null list still
        // shows the RecyclerView, with no rows.
        if (categories != null) {
            binding.linearLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            // The adapter receives this fragment as its CategoryView so it can call back into it.
            adapter = new CategorizedBookAdapter(categories, this);
            ActivityUtils.setupLayoutManager(binding.recyclerView);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubCategories(List<SubCategoryDataModel> subCategories) {}

    @Override
    public void onCategoryClick(String category) {
        Fragment fragment = new SubCategoryBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        // addToBackStack lets Back return to this list; commitAllowingStateLoss also commits after
        // state is saved, where the change can be lost when the activity is restored.
        fragmentManager.beginTransaction()
                .addToBackStack("SubCategory")
                .replace(R.id.fragment_container, fragment, null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSubCategoryClick(String category) {}

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the detached fragment from holding the activity's Context.
        context = null;
    }
}
