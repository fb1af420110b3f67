/*
 * Shows the combos held by the view model in a vertical list, with pull-to-refresh and an offline
 * layout. onCreateView finds the views, gets the view model, starts a fetch and shows the combos
 * the view model already has. The view model reports back through the CombosView methods.
 * setCombos and setLayoutForNoConnection switch between the list and the no-network layout, and
 * both stop the refresh spinner.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.ComboAdapter;
import com.tornevo.core.model.ComboModel;
import com.tornevo.core.viewmodel.ComboViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import listeners.CombosView;

/**
 * Lists combos with pull-to-refresh and passes the chosen combo to the view model.
 */
public class ComboFragment extends CustomFragment implements CombosView {

    public static final String TAG = "ComboFragment";
    /**
     * Holds this same fragment once onCreateView runs, and is passed to fetchCombos as the view
     * that receives results.
     */
    private ComboFragment comboFragment;
    private ComboAdapter comboAdapter;
    private ComboViewModel comboViewModel;
    private RecyclerView comboList;
    private LinearLayout noNetworkLayout;
    private SwipeRefreshLayout comboSwipeRefresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_general_component, container, false);
        comboFragment = this;
        comboList = root.findViewById(R.id.my_recycler_view_general);
        noNetworkLayout = root.findViewById(R.id.no_network);
        comboSwipeRefresh = root.findViewById(R.id.combo_swipe_refresh);
        // Scoped to this fragment, so the combos and the selected combo stay in the view model
        // rather than in the views.
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        // Starts a fetch whose result comes back through setCombos, then shows the combos the view
        // model already holds right away.
        comboViewModel.fetchCombos(comboFragment);
        setCombos(comboViewModel.getCombo());
        comboSwipeRefresh.setOnRefreshListener(new ComboRefreshListener(this, 9));
        return root;
    }
    
    @Override
    public void onResume() { super.onResume(); setCombos(comboViewModel.getCombo());}
    
    @Override
    public void setCombos(@NotNull List<ComboModel> combos) {
       comboList.setVisibility(View.VISIBLE);
       noNetworkLayout.setVisibility(View.GONE);
       comboSwipeRefresh.setRefreshing(false);
       FragmentActivity context = getActivity();
       ComboAdapter adapter = new ComboAdapter();
       adapter.combos = combos;
       adapter.activity = context;
       comboAdapter = adapter;
       comboList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
       comboList.setAdapter(comboAdapter);
       comboAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void setLayoutForNoConnection() {
        comboSwipeRefresh.setRefreshing(false);
        comboList.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * The choice is kept only in the view model. The fragment stores no selection of its own.
     */
    public void setSelectedCombo(ComboModel selectedCombo) {
        comboViewModel.setSelectedCombo(selectedCombo);
    }

    /**
     * Takes the fragment explicitly because it is static. The fetched combos come back through
     * that fragment's CombosView methods.
     */
    static void refresh(ComboFragment fragment) {
        fragment.comboViewModel.fetchCombos(fragment);
    }
}
