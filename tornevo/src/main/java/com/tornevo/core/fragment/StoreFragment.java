/*
 * Shows store products in a vertical list or a two-column grid and loads more pages as the user
 * scrolls to the end. onCreateView inflates the layout and builds a PanelListBinding by hand,
 * throwing if a required view is absent. onViewCreated sets the layout manager, attaches a
 * ProductAdapter and starts the first load, either by category arguments or from the first product
 * page. StoreViewModel delivers results to setProducts, which appends only products not already
 * shown. The scroll listener and addData share the isLoading flag and a null placeholder row, so a
 * new page is requested only after setProducts clears the flag.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.ProductAdapter;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.GridSpacingItemDecoration;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.StoreViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.binding.PanelListBinding;
import app.config.AppConfig;
import network.NoNetworkLayoutBinding;
import listeners.ProductsView;
import emptystate.EmptyStateBinding;

public class StoreFragment extends CustomFragment implements ProductsView {

    /**
     * Built in onCreateView; holds the empty-state header and the product RecyclerView that the
     * other methods use.
     */
    private PanelListBinding binding;

    private ProductAdapter storeAdapter;

    private Context context;

    /**
     * True from addData until setProducts receives the next page; while true the scroll listener
     * requests nothing.
     */
    private boolean isLoading = false;

    private AppConfig configHelper = AppConfig.INSTANCE;

    /**
     * Evaluated once when the fragment is constructed: grid mode only when the configuration has
     * been updated and its store grid flag equals "1", otherwise a vertical list.
     */
    private boolean gridLayoutInStore = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getStudyMaterial().getGRID_LAYOUT_IN_STORE()) : false;

    private StoreViewModel storeViewModel;

    protected DashboardViewModel dashboardViewModel;

    public static final String TAG = "StoreFragment";

    /**
     * Offsets the request by the number of real products: with 10 items the placeholder makes the
     * size 11 and fetchProducts gets 10.
     */
    private void addData() {
        // placeholder row shown while the next page is loading
        storeAdapter.items.add(null);
        isLoading = true;
        storeViewModel.fetchProducts(this, storeAdapter.items.size() - 1, false);
    }

    /**
     * Keeps only incoming products not already in the adapter, compared with equals through
     * contains; repeats inside list itself are all kept, so items [A, B] and list [B, C, C] give
     * [C, C].
     */
    private List<ProductDataItem> filter(List<ProductDataItem> list) {
        List<ProductDataItem> existingList = storeAdapter.items;
        List<ProductDataItem> filteredList = new ArrayList<>();
        for (ProductDataItem model : list) {
            if (!existingList.contains(model)) {
                filteredList.add(model);
            }
        }
        return filteredList;
    }

    /**
     * Finishes the host activity; getActivity() is null once the fragment is detached, so a call
     * after detach throws NullPointerException.
     */
    @Override
    public void kill() {
        getActivity().finish();
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built,
        // so the layout's root must be one.
        View root = inflater.inflate(R.layout.fragment_store, null, false);
        // id always holds the id of the view being looked up, so the exception below names the
        // first missing view.
        int id = R.id.relativeLayout;
        View headerBinding = ViewBindings.findChildViewById(root, id);

        if (headerBinding != null) {
            EmptyStateBinding binding0 = EmptyStateBinding.bind(headerBinding);
            id = R.id.nonetworklayout;

            View noInterntLayout = ViewBindings.findChildViewById(root, id);
            if (noInterntLayout != null) {
                // Bound only to confirm the view exists; the result is not kept.
                NoNetworkLayoutBinding.bind(noInterntLayout);
                id = R.id.store_text_view_1;

                // This TextView is only checked for presence and is not stored in the binding.
                if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.store_item_list;

                    RecyclerView itemList = ViewBindings.findChildViewById(root, id);
                    if (itemList != null) {

                        binding = new PanelListBinding((RelativeLayout) root, binding0, itemList);
                        return root;
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void onDemoClick(ProductDataItem item) {
        // Sends the product id, the Store purchase type key as text and the fixed value "1" to
        // DashboardViewModel.
        dashboardViewModel.postDemoLeads(item.getId(), String.valueOf(PurchaseType.Store.getKey()), "1");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to this fragment.
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        if (gridLayoutInStore) {
            binding.itemList.setLayoutManager(new GridLayoutManager(context, 2));
            binding.itemList.addItemDecoration(new GridSpacingItemDecoration(2, DeviceUtils.getSpacing(context, 0)));
        } else {
            ActivityUtils.setLinearLayoutManager(RecyclerView.VERTICAL, false, binding.itemList);
        }
        binding.itemList.setHasFixedSize(true);
        storeAdapter = new ProductAdapter(context, this, this);
        binding.itemList.setAdapter(storeAdapter);
        // With no arguments getArguments() returns null, the call throws NullPointerException and
        // the catch loads the first product page (offset 0, true). Arguments missing a key still
        // take the first path, because Bundle.getString returns null for it, and any exception
        // from getNewBooks also lands in the fallback.
        try {
            String category = getArguments().getString("category");
            String subCategory = getArguments().getString("subCategory");
            storeViewModel.getNewBooks(this, category, subCategory);
        } catch (Exception ex) {
            storeViewModel.fetchProducts(this, 0, true);
        }

        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.itemList.getLayoutManager();
                // Requests the next page when the last item is fully visible: with 10 items,
                // position 9 triggers addData. With an empty adapter both sides are -1
                // (RecyclerView.NO_POSITION equals 0 - 1), so this can also fire before any
                // product arrives.
                if (!isLoading && linearLayoutManager != null
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() == binding.itemList.getAdapter().getItemCount() - 1) {
                    addData();
                }
            }
        });
    }

    @Override
    public void setProducts(List<ProductDataItem> products) {
        // The empty state shows only when this result and the adapter are both empty; an empty
        // page after earlier ones takes the else branch and keeps the list visible.
        if (AppUtils.isEmptyList(products) && storeAdapter.items.size() == 0) {
            binding.headerBinding.root.setVisibility(View.VISIBLE);
            binding.itemList.setVisibility(View.GONE);
        } else {
            binding.headerBinding.root.setVisibility(View.GONE);
            binding.itemList.setVisibility(View.VISIBLE);
            // With items already shown, ActivityUtils.updateList runs on them before the new ones
            // are appended, and isLoading is cleared so scrolling can request another page.
            if (storeAdapter.items.size() != 0) {
                ActivityUtils.updateList(1, storeAdapter.items);
                isLoading = false;
            }
            storeAdapter.items.addAll(filter(products));
            // Redraws the whole list, including the appended products.
            storeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty, so this screen shows no loading state.
     */
    @Override
    public void loadingData(boolean visibility) {

    }

    @Override
    public void pinCodeStatus(Boolean pinCodeCheckType, String pinCode) {

    }
}
