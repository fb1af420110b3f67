/*
 * Lists the subcategories of one book category, and on a tap opens StoreFragment for that category
 * and subcategory. onCreateView binds the views and creates StoreViewModel. onViewCreated reads
 * the category and requests its subcategories, with this fragment as the CategoryView.
 * setSubCategories shows either the list or the footer.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.SubCategoryBookAdapter;
import com.tornevo.core.model.CategorizedBookDataModel;
import com.tornevo.core.model.SubCategoryDataModel;
import com.tornevo.core.viewmodel.StoreViewModel;

import java.util.List;

import app.binding.SquareThumbBinding;
import listeners.CategoryView;

public class SubCategoryBookFragment extends CustomFragment implements CategoryView {
    private SquareThumbBinding binding;
    private StoreViewModel viewModel;
    private Context context;
    private String category;
    private SubCategoryBookAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is held only between attach and detach; onDetach clears it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category_book, container, false);
        // missingId records which required view is being checked, so the exception names the first
        // one absent from the layout.
        int missingId = R.id.icon;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            missingId = R.id.imageItemViewHolderPriceView;
            // The price view must exist in the layout but is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.imageItemViewHolderPriceView) != null) {
                missingId = R.id.refreshDetailFooter;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.refreshDetailFooter);
                if (linearLayout != null) {
                    missingId = R.id.sub_category_book_recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.sub_category_book_recycler_view);
                    if (recyclerView != null) {
                        binding = new SquareThumbBinding(imageView, linearLayout, (RelativeLayout) view, recyclerView);
                        // The view model is created here so it already exists when onViewCreated
                        // sends the request.
                        viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The category is used for this request and is passed on to StoreFragment when a
        // subcategory is tapped.
        this.category = getArguments().getString("category");
        viewModel.getSubCategoryBooks(this, this.category);
    }

    @Override
    public void onCategoryClick(String category) {
    }

    @Override
    public void onSubCategoryClick(String subCategory) {
        Fragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("subCategory", subCategory);
        fragment.setArguments(args);

        // Replaces the content of newFragmentContainer and adds the change to the back stack, so
        // Back returns to this list. commitAllowingStateLoss lets the commit go through even after
        // state has been saved.
        getFragmentManager()
                .beginTransaction()
                .addToBackStack("NewStoreFragment")
                .replace(R.id.newFragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void setCategories(List<CategorizedBookDataModel> categories) {
    }

    @Override
    public void setSubCategories(List<SubCategoryDataModel> subCategories) {
        // A null list shows the footer. A non-null but empty list shows an empty RecyclerView with
        // the footer hidden.
        if (subCategories != null) {
            binding.footer.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter = new SubCategoryBookAdapter();
            // The adapter's fields are set directly: it gets the list and this fragment as its
            // listener.
            adapter.list = subCategories;
            adapter.listener = this;

            ActivityUtils.setupRecyclerView(binding.recyclerView);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(adapter);
        } else {
            binding.footer.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
