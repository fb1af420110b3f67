/*
 * Lists store products in a RecyclerView, either all products or those of one teacher, depending
 * on the arguments. StoreViewModel is taken from the host activity's scope, so other fragments of
 * that activity share its state. Results come back through ProductsView callbacks: loadingData
 * switches between the placeholder and the list, setProducts installs an adapter, and kill closes
 * the activity. The Context is held from onAttach to onDetach so that adapters can be built with
 * it.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.ProductAdapter;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.viewmodel.StoreViewModel;

import java.util.List;

import listeners.ProductsView;

public class TeacherStoreFragment extends CustomFragment implements ProductsView {

    private RecyclerView storeRecycler;
    private LinearLayout noItemLayout;
    private ProductAdapter storeAdapter;
    private StoreViewModel storeViewModel;
    private String id;
    private boolean isTeacher;
    private Context context;

    public TeacherStoreFragment() {
    }

    public TeacherStoreFragment(boolean isTeacher, String id) {
        Bundle args = new Bundle();
        args.putBoolean("isTeacher", isTeacher);
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_store, container, false);
        if (getArguments() != null) {
            // Missing arguments leave isTeacher false, so the general product list is loaded.
            isTeacher = getArguments().getBoolean("isTeacher");
            id = getArguments().getString("id");
        }
        storeRecycler = view.findViewById(R.id.teacherStoreRecycler);
        noItemLayout = view.findViewById(R.id.noItemLayout);
        // Using the activity as the owner needs the fragment to be attached, or getActivity
        // returns null.
        storeViewModel = new ViewModelProvider(getActivity()).get(StoreViewModel.class);
        if(!isTeacher) {
            storeViewModel.getProducts(this);
            // The general list is requested with 0 and false as given; the teacher branch below
            // passes the id instead.
            storeViewModel.fetchProducts(this, 0, false);
        } else {
            storeViewModel.getProductsByTeacherId(this);
            storeViewModel.fetchProductsByTeacherId(this, id);
        }
        ActivityUtils.setRecyclerOptions(storeRecycler);
        // This tells RecyclerView that adapter changes do not change its size, so it skips layout
        // passes for them.
        storeRecycler.setHasFixedSize(true);
        return view;
    }

    @Override
    public void pinCodeStatus(Boolean b, String a) {

    }

    @Override
    public void loadingData(boolean status) {
        if(status){
            // While loading, the same noItemLayout used for the empty state stands in for the
            // list.
            noItemLayout.setVisibility(View.VISIBLE);
            storeRecycler.setVisibility(View.GONE);
        }else{
            noItemLayout.setVisibility(View.GONE);
            storeRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setProducts(List<ProductDataItem> productdataList) {
        if (productdataList.isEmpty()) {
            storeRecycler.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);
            // Returning here leaves any earlier adapter in place, only hidden.
            return;
        }
        // The list is not made visible here; that is left to loadingData(false).
        storeAdapter = new ProductAdapter(context, productdataList);
        storeRecycler.setAdapter(storeAdapter);
    }

    @Override
    public void kill() {
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for building ProductAdapter and cleared in onDetach, so a detached
        // fragment holds no reference to the activity.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
