/*
 * Presents a searchable single-selection list of Selectable items in a RecyclerView, optionally
 * with a Done button and a fee-structure header. A static factory packs the list and display flags
 * into the argument Bundle, onCreateView binds the views and unpacks those arguments into fields,
 * and initViews builds the SelectSingleItemAdapter from them, wires the search box and then fires
 * the ready callback. Search text is forwarded to the adapter's filter, while the empty-state
 * label is driven by the size of the backing list. Several item and selection methods go straight
 * to the adapter, so they need initViews to have run first.
 */
package co.valmera.app.ui.common.utils.singleitemselector;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.ui.base.Selectable;

import java.util.ArrayList;

import callback.SelectionCallback;
import base.BaseFragment;

public class SelectSingleItemFragment extends BaseFragment implements SelectSingleItemAdapter.ItemsChangeListener {

    /**
     * ButterKnife assigns these views in onCreateView; they are null before that point.
     */
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(co.valmera.app.R.id.tv_no_items)
    public TextView tv_no_items;
    @BindView(R.id.ll_btn_done)
    public LinearLayout ll_btn_done;
    @BindView(co.valmera.app.R.id.llEzCreditLearnMore)
    public LinearLayout llEzCreditLearnMore;
    @BindView(co.valmera.app.R.id.tvEzCreditLearnMore)
    public TextView tvEzCreditLearnMore;

    public static final String TAG = SelectSingleItemFragment.class.getSimpleName();

    /**
     * Unpacked from the arguments in onCreateView and handed to the adapter in initViews; addItem
     * and updateItems change it in place, while setSelectableList swaps in another list.
     */
    public ArrayList<Selectable> selectableList;
    public boolean isTestSelection;
    public boolean showAssign = false;
    public boolean hasItemListener = false;
    public boolean showDoneButton;
    public boolean isFeeStructureSelection = false;
    public boolean showHeader = false;
    public String headerText = null;

    /**
     * doneCallback runs when the Done button is tapped; readyCallback runs at the end of
     * initViews, so it has to be set before initViews runs to be called.
     */
    public SelectionCallback doneCallback;
    public SelectionCallback readyCallback;
    public SelectSingleItemAdapter adapter;

    public LearnMoreListener learnMoreListener;

    /**
     * Only the list and two flags are stored, so onCreateView falls back to false for the assign,
     * listener, fee-structure and header flags and to null for the header text.
     */
    public static SelectSingleItemFragment newInstance(ArrayList<? extends Parcelable> selectableList, boolean isTestSelection, boolean showDoneButton) {
        SelectSingleItemFragment fragment = new SelectSingleItemFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("param_selectable_list", selectableList);
        args.putBoolean("param_is_test_selection", isTestSelection);
        args.putBoolean("param_show_done_button", showDoneButton);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes false for both fee-structure and header, so the header row built in initViews stays
     * hidden for fragments made here.
     */
    public static SelectSingleItemFragment newInstanceWithAssign(ArrayList<? extends Parcelable>
                                                                         selectableList, boolean isTestSelection, boolean showDoneButton, boolean assign) {

        return newInstanceWithHeader(selectableList, isTestSelection, showDoneButton, assign, false, false, null);

    }

    /**
     * The header text is used only when isFeeStructureSelection and showHeader are both true; a
     * null or empty string is replaced in initViews by a string resource.
     */
    public static SelectSingleItemFragment newInstanceWithHeader(ArrayList<? extends Parcelable>
                                                                        selectableList, boolean isTestSelection, boolean showDoneButton, boolean showAssign, boolean isFeeStructureSelection, boolean showHeader, String headerText) {

        SelectSingleItemFragment fragment = new SelectSingleItemFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("param_selectable_list", selectableList);
        args.putBoolean("param_is_test_selection", isTestSelection);
        args.putBoolean("param_show_done_button", showDoneButton);
        args.putBoolean("param_show_assign", showAssign);
        args.putBoolean("PARAM_IS_FEE_STRUCTURE_SELECTION", isFeeStructureSelection);
        args.putBoolean("PARAM_TO_SHOW_HEADER", showHeader);
        args.putString("PARAM_HEADER_TEXT", headerText);
        fragment.setArguments(args);

        return fragment;
    }

    public void setLearnMoreListener(LearnMoreListener learnMoreListener) {
        this.learnMoreListener = learnMoreListener;
    }

    /**
     * Setting hasItemListener to true makes initViews pass this fragment to the adapter as its
     * ItemsChangeListener; the other factories leave it false.
     */
    public static SelectSingleItemFragment newInstanceWithListener(boolean hasItemListener, ArrayList<? extends Parcelable>
            selectableList, boolean isTestSelection, boolean showDoneButton) {
        SelectSingleItemFragment fragment = new SelectSingleItemFragment();

        Bundle args = new Bundle();
        args.putBoolean("param_set_listner", hasItemListener);
        args.putParcelableArrayList("param_selectable_list", selectableList);
        args.putBoolean("param_is_test_selection", isTestSelection);
        args.putBoolean("param_show_done_button", showDoneButton);
        fragment.setArguments(args);
        return fragment;
    }


    public void setReadyCallback(SelectionCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    public void setDoneCallback(SelectionCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    /**
     * Before initViews the adapter is null and the call is silently ignored.
     */
    public void selectItem(Selectable selectable) {
        if (adapter != null) {
            adapter.selectItem(selectable);
        }
    }

    /**
     * Unlike selectItem there is no null check, so this and setItemLongClickListener throw if
     * called before initViews has created the adapter.
     */
    public void setItemClickListener(SelectSingleItemAdapter.PreviewListener previewListener) {
        adapter.setPreviewListener(previewListener);
    }

    public void setItemLongClickListener(SelectSingleItemAdapter.SelectionListener selectionListener) {
        adapter.setSelectionListener(selectionListener);
    }

    /**
     * Inserts at index 0 so the new item appears at the top, then refreshes the whole adapter and
     * the empty-state label.
     */
    public void addItem(Selectable selectable) {
        selectableList.add(0, selectable);
        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_item, container, false);


        // Views are bound before the arguments are read; the returned unbinder is handed to the
        // base class.
        setUnbinder(ButterKnife.bind(this, view));

        selectableList = getArguments().getParcelableArrayList("param_selectable_list");
        isTestSelection = getArguments().getBoolean("param_is_test_selection");
        // Keys missing from the Bundle read back as false here and as null for the header string,
        // which is how fragments from the shorter factories get their defaults.
        showAssign = getArguments().getBoolean("param_show_assign", false);
        hasItemListener = getArguments().getBoolean("param_set_listner", false);
        if (showAssign) {
            getArguments().getParcelableArrayList("param_selectable_list");
        }
        showDoneButton = getArguments().getBoolean("param_show_done_button");
        isFeeStructureSelection = getArguments().getBoolean("PARAM_IS_FEE_STRUCTURE_SELECTION", false);
        showHeader = getArguments().getBoolean("PARAM_TO_SHOW_HEADER", false);
        headerText = getArguments().getString("PARAM_HEADER_TEXT");

        return view;
    }

    /**
     * Replaces the field's reference rather than copying, and passes the new list to the adapter;
     * the empty check then runs against the new list.
     */
    public void setSelectableList(ArrayList<Selectable> selectableList) {
        this.selectableList = selectableList;
        adapter.updateItems(selectableList);

        updateEmptyState();
    }

    @Override
    public void initViews(View rootView) {
        setupSearchView();

        // Tells RecyclerView that adapter changes don't alter its own size, letting it skip
        // relayouts.
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The four-argument constructor receives this fragment as its listener; otherwise no
        // listener is given.
        if (hasItemListener) {
            adapter = new SelectSingleItemAdapter(getActivity(), selectableList, showAssign, this);
        } else
            adapter = new SelectSingleItemAdapter(getActivity(), selectableList, showAssign);

        // Both modes are set before the adapter is attached to the RecyclerView.
        adapter.setTopicMode(isTestSelection);
        adapter.setFeeStructureMode(isFeeStructureSelection);
        rv_list.setAdapter(adapter);

        updateEmptyState();

        if (showDoneButton) {
            ll_btn_done.setVisibility(View.VISIBLE);
        } else {
            ll_btn_done.setVisibility(View.GONE);
        }

        // Fired only after the adapter exists, so the callback can call selectItem,
        // setSelectableList or the listener setters without meeting a null adapter.
        if (readyCallback != null) {
            readyCallback.onCallback();
        }

        if (isFeeStructureSelection == true && showHeader == true) {
            llEzCreditLearnMore.setVisibility(View.VISIBLE);

            // A null or empty header falls back to the resource text, and the fallback is written
            // back into headerText.
            if (TextUtils.isEmpty(headerText))
                headerText = getString(R.string.enable_ezcred_easy_emi_option);

            tvEzCreditLearnMore.setText(headerText);

            // The listener is looked up at tap time, so it may be supplied after initViews; taps
            // do nothing while it is null.
            tvEzCreditLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (learnMoreListener != null) {
                        learnMoreListener.onLearnMoreClicked();
                    }
                }
            });
        }
    }

    public final void setupSearchView() {
        // Finds SearchView's internal plate view by id and paints it white.
        View searchPlate = search_view.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(getResources().getColor(R.color.white));

        search_view.setOnSearchClickListener(view -> onSearchOpened(view));

        search_view.setOnCloseListener(() -> onSearchClosed());

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The label reflects the full backing list, not the filter result: with three
                // items and a query matching none, it stays hidden.
                updateEmptyState();

                // An empty query shows every item directly instead of running the filter.
                if (TextUtils.isEmpty(newText)) {
                    adapter.showAllItems();
                } else
                    adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void onSearchOpened(View view) {
        tv_search.setVisibility(View.GONE);
    }

    /**
     * Returning false lets SearchView carry on with its default close behaviour after the label is
     * restored.
     */
    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        updateEmptyState();
        return false;
    }

    /**
     * Tapping anywhere on the search row expands a collapsed SearchView and hides the label; an
     * already expanded one is left alone.
     */
    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    @OnClick(R.id.b_done)
    public void onDoneClicked() {
        if (doneCallback != null) {
            doneCallback.onCallback();
        }
    }


    /**
     * Leaving the screen resets the search so it comes back collapsed and unfiltered.
     */
    @Override
    public void onPause() {
        super.onPause();

        clearSearch();
    }

    /**
     * setQuery with submit false clears the text without a submit event; the text change still
     * reaches onQueryTextChange, which shows all items again.
     */
    public final void clearSearch() {
        search_view.setQuery("", false);
        search_view.clearFocus();
        search_view.setIconified(true);
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * These two toggle the no-items label directly without consulting selectableList, so a later
     * updateEmptyState call can override them.
     */
    @Override
    public void showContent() {
        tv_no_items.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        tv_no_items.setVisibility(View.VISIBLE);
    }

    /**
     * Decides from selectableList's size alone, so selectableList has to be non-null here.
     */
    public final void updateEmptyState() {
        if (selectableList.size() == 0) {
            tv_no_items.setVisibility(View.VISIBLE);
        } else {
            tv_no_items.setVisibility(View.GONE);
        }
    }

    /**
     * Answered by the adapter, which must already exist.
     */
    public Selectable getSelectedItem() {
        return adapter.findSelectedItem();
    }

    /**
     * Clears and refills the existing list object instead of replacing it, so the field keeps
     * pointing at the same instance, unlike setSelectableList.
     */
    public void updateItems(ArrayList<? extends Selectable> items) {
        selectableList.clear();
        selectableList.addAll(items);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Set through setLearnMoreListener and called when the header's learn-more text is tapped.
     */
    public interface LearnMoreListener {
        void onLearnMoreClicked();
    }

}
