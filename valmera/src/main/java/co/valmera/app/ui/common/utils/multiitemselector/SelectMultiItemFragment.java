/*
 * Hosts the multi-select list: a RecyclerView with SelectMultiItemAdapter, a search box that
 * drives the adapter's filter, an empty-list label and an optional done button. The factory
 * methods put the entries and display options in the arguments. onCreateView binds the views and
 * reads those arguments, and initViews then builds the adapter and fires the ready callback.
 * Methods that use the adapter, such as setSelectionListener, setSelectableItems, selectAll,
 * deselectAll and addItem, need initViews to have run first, so callers can wait for the ready
 * callback. Query changes refilter the adapter, which reports back through onItemsChanged to show
 * or hide the empty label.
 */
package co.valmera.app.ui.common.utils.multiitemselector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valmera.app.R;
import co.valmera.app.ui.base.Selectable;

import callback.SelectionCallback;

import java.util.ArrayList;

import base.BaseFragment;

public class SelectMultiItemFragment extends BaseFragment implements SelectMultiItemAdapter.OnItemsChangedListener {

    public static final String TAG = SelectMultiItemFragment.class.getSimpleName();

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.b_done)
    public Button b_done;
    @BindView(R.id.tv_no_items)
    public TextView tv_no_items;
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.text_info)
    public TextView text_info;
    @BindView(R.id.ll_btn_done)
    public LinearLayout ll_btn_done;

    /**
     * Passed to the adapter as isPreSelected, so only course instances start with the entries' own
     * flags copied into the selection.
     */
    public boolean fromCourse = false;
    public ArrayList<Selectable> items;
    /**
     * Called at the end of initViews, once the adapter exists.
     */
    public SelectionCallback readyListener;
    /**
     * Called when the done button is tapped; the fragment does nothing else on that tap.
     */
    public SelectionCallback doneListener;
    public SelectMultiItemAdapter adapter;
    public boolean showDoneButton;
    public String topText = "";

    private void onSearchOpened(View view) {
        tv_search.setVisibility(View.GONE);
    }


    /**
     * Returning false lets SearchView run its default close handling after the search label is
     * shown again.
     */
    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Entries are stored as a parcelable list in the arguments, and onCreateView reads back each
     * key set here. The top text is empty, so the info line is hidden.
     */
    public static SelectMultiItemFragment newInstance(final ArrayList<? extends Selectable> selectableItems, String doneText, boolean showDoneButton) {
        SelectMultiItemFragment fragment = new SelectMultiItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_selectable_list", selectableItems);
        bundle.putString("PARAM_DONE_TEXT", doneText);
        bundle.putString("PARAM_TOP_TEXT", "");
        bundle.putBoolean("param_show_done_button", showDoneButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SelectMultiItemFragment newInstanceWithTopText(final ArrayList<? extends Selectable> selectableItems, String doneText, boolean showDoneButton,String topText) {
        SelectMultiItemFragment fragment = new SelectMultiItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_selectable_list", selectableItems);
        bundle.putString("PARAM_DONE_TEXT", doneText);
        bundle.putBoolean("param_show_done_button", showDoneButton);
        fragment.setArguments(bundle);
        bundle.putString("PARAM_TOP_TEXT", topText);
        return fragment;
    }

    /**
     * Also sets IS_FROM_COURSE, which makes the adapter pre-select entries that are already
     * flagged.
     */
    public static SelectMultiItemFragment newCourseInstance(final ArrayList<? extends Selectable> selectableItems, boolean fromCourse, String doneText, boolean showDoneButton) {
        SelectMultiItemFragment fragment = new SelectMultiItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_selectable_list", selectableItems);
        bundle.putString("PARAM_DONE_TEXT", doneText);
        bundle.putBoolean("IS_FROM_COURSE", fromCourse);
        bundle.putString("PARAM_TOP_TEXT", "");
        bundle.putBoolean("param_show_done_button", showDoneButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDoneListener(SelectionCallback l) {
        this.doneListener = l;
    }

    @OnClick(R.id.b_done)
    public void onDoneClicked() {
        if (doneListener != null) {
            doneListener.onCallback();
        }
    }

    /**
     * Marks the entry selected in the adapter's map and inserts it at the top of items; until a
     * filter runs, that is also the adapter's row list, so the entry appears as the first row.
     */
    public void addItem(Selectable selectable) {
        adapter.addSelectedItem(selectable);
        items.add(0, selectable);
        adapter.notifyDataSetChanged();
        onItemsChanged();
    }

    public void setReadyListener(SelectionCallback k) {
        this.readyListener = k;
    }

    /**
     * Empties the query without submitting it, drops focus and collapses the box, so a paused
     * screen comes back with search closed.
     */
    public final void clearSearch() {
        search_view.setQuery("", false);
        search_view.clearFocus();
        search_view.setIconified(true);
    }

    /**
     * Replaces the adapter's selection with these entries; an empty list keeps the old selection.
     */
    public void setSelectableItems(ArrayList<Selectable> selectableItems) {
        adapter.setSelectedItems(selectableItems);
    }

    /**
     * search_plate is the SearchView's internal query area, which is painted white here.
     */
    public final void setupSearchView() {
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        search_view.setOnSearchClickListener((View view) -> onSearchOpened(view));
        search_view.setOnCloseListener(() -> onSearchClosed());

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query is sent as an empty string, not null, so the filter still
                // publishes a result filtered against the full list instead of being ignored.
                if (TextUtils.isEmpty(newText)) {
                    adapter.getFilter().filter("");
                } else {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        clearSearch();
    }

    @Override
    public void onItemsChanged() {

        if (adapter.getItemCount() < 1) {
            tv_no_items.setVisibility(View.VISIBLE);
        } else {
            tv_no_items.setVisibility(View.GONE);
        }
    }

    public void deselectAll() {
        adapter.deselectAll();
    }

    public ArrayList<Selectable> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    public ArrayList<Selectable> getFilteredItems() {
        return adapter.getFilteredItems();
    }

    public void selectAll() {
        adapter.selectAll();
    }

    @Override
    public void initViews(@NonNull View view) {

        setupSearchView();
        setDoneText();

        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // items must already have been read from the arguments in onCreateView; the adapter keeps
        // this same list object.
        adapter = new SelectMultiItemAdapter(getActivity(), fromCourse, items, this);
        rv_list.setAdapter(adapter);
        onItemsChanged();
        if(showDoneButton){
            ll_btn_done.setVisibility(View.VISIBLE);
        }else
        {
            ll_btn_done.setVisibility(View.GONE);
        }

        text_info.setText(topText);

        if(TextUtils.isEmpty(topText)){
            text_info.setVisibility(View.GONE);
        }else
        {
            text_info.setVisibility(View.VISIBLE);
        }


        if (readyListener != null) {
            readyListener.onCallback();
        }
    }

    /**
     * The label stands in for the collapsed search icon; tapping it expands the box only if the
     * box is collapsed.
     */
    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }


    /**
     * Keeps the layout's button label when no done text was passed.
     */
    public final void setDoneText() {
        String text = getArguments().getString("PARAM_DONE_TEXT");
        if (!TextUtils.isEmpty(text)) {
            b_done.setText(text);
        }
    }

    public void setSelectionListener(SelectMultiItemAdapter.OnItemSelectionListener listener) {
        adapter.setListener(listener);
    }


    /**
     * Refreshes the fragment's list and the adapter's lists, then updates the empty label.
     */
    public void updateItems(ArrayList<? extends Selectable> items) {
        this.items.clear();
        this.items.addAll(items);

        adapter.updateItems(items);
        onItemsChanged();

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_select_item, container, false);
        Unbinder unbinder = ButterKnife.bind(this, rootView);
        super.setUnbinder(unbinder);

        // initViews needs these values in place before it builds the adapter and sets the done row
        // and info line.
        items = getArguments().getParcelableArrayList("param_selectable_list");
        showDoneButton = getArguments().getBoolean("param_show_done_button");
        fromCourse = getArguments().getBoolean("IS_FROM_COURSE", false);
        topText = getArguments().getString("PARAM_TOP_TEXT");
        return rootView;
    }

}
