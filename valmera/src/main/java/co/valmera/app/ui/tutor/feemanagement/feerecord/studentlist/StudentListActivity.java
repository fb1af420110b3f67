/*
 * Lets a tutor pick students from a paged, searchable list that can be narrowed by batch, and
 * returns the choice to the caller. Selection is kept as a global mode plus two exception lists:
 * when selectAllState is 1, every student counts as picked except those in unselectedList; when it
 * is 0, only those in selectedList are picked. The presenter delivers pages through
 * onStudentsFetched and batches through onBatchesFetched. Search text, the batch filter and the
 * select-all control all change this shared state and then clear the loaded list and refetch from
 * the first page. The Done option puts the mode, both lists, the filter string and a short label
 * into the result intent, using the same extra keys read at start.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import batchfilter.BatchFilterAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemAdapter;

import com.cloudinary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import studentlist.StudentListPresenter;
import studentlist.StudentListView;

import util.Logger;

public class StudentListActivity extends BaseActivity implements StudentListView, SelectMultiItemAdapter.OnItemSelectionListener {

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(co.valmera.app.R.id.tv_no_items)
    public TextView tv_no_items;
    @BindView(R.id.iv_filter)
    public ImageView iv_filter;
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.ll_sort_type)
    public LinearLayout ll_sort_type;
    @BindView(R.id.tv_sort_type)
    public TextView tv_sort_type;
    @BindView(R.id.iv_sortType)
    public ImageView iv_sortType;
    @Inject
    public StudentListPresenter<StudentListView> presenter;
    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.ll_select)
    public LinearLayout ll_select;
    @BindView(R.id.rl_selected)
    public RelativeLayout rl_selected;
    @BindView(co.valmera.app.R.id.tv_select)
    public TextView tv_select;
    /**
     * Holds the loaded students and their check state; its rows are replaced on every fetched
     * page.
     */
    public SelectMultiItemAdapter adapter;
    public HashMap<String, Selectable> selectableById;
    /**
     * Tag values stored on ll_select: checkSelection reads the tag to decide which way a tap
     * toggles, and updateSelectAllView writes it.
     */
    public String selectedTag = "CASE_SELECTED";
    public String unselectedTag = "CASE_UNSELECTED";
    public int selectAllState = 0;         // case[0] = unselected; case[1] = selected;
    /**
     * Select-all mode used only while a search query is showing; it affects only the loaded
     * matches and is not returned to the caller.
     */
    public int searchSelectAllState = 0;         // case[0] = unselected; case[1] = selected;
    /**
     * Exceptions to selectAllState, matched by student id; updateSelectionLists removes a student
     * from one list when it moves into the other, so an id normally sits in at most one of them.
     */
    public ArrayList<StudentBaseModel> selectedList = new ArrayList<>();
    public ArrayList<StudentBaseModel> unselectedList = new ArrayList<>();

    /**
     * Batches offered by the filter dialog; replaced by the dialog's list when Apply is tapped.
     */
    public ArrayList<BatchList> batchList = new ArrayList<>();
    /**
     * Every student loaded so far across pages for the current query and filter; it is null until
     * the first page arrives and is emptied by clearAndReload.
     */
    public ArrayList<StudentBaseModel> allStudents;

    /**
     * Created on the main thread, so debounced search work from the Timer's background thread can
     * be posted back to it.
     */
    public final Handler handler = new Handler();
    /**
     * Debounce timer for search; it is replaced on each keystroke because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    public Timer searchTimer;
    /**
     * Batch filter passed to fetchStudents, as ids joined inside brackets such as "[3,7]", or null
     * for no filter.
     */
    public String selectedFilters = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // Must run before initView, which uses both the presenter and the bound views.
        injectDependencies();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        // The single menu option is retitled Done; tapping it returns the selection.
        menu.findItem(R.id.option_1).setTitle(R.string.done);
        return true;
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and drops any debounced search runnable still queued, so neither
        // calls into a destroyed activity.
        if (presenter != null) presenter.detachView();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation leaves without setting a result; only option_1 returns the selection.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.option_1) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and collapses the search box whenever the screen is paused.
        resetSearchView();
    }


    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        // Expands search only when it is collapsed, and hides the placeholder label so it does not
        // overlap the open field.
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);

        }
    }

    /**
     * Order matters: the component fills the presenter, ButterKnife binds the views, and only then
     * does the presenter get the view it will call back.
     */
    public final void injectDependencies() {
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupSearchView(){
        // search_plate is the SearchView's internal text background; it is painted white.
        View searchplate=search_view.findViewById(R.id.search_plate);
        searchplate.setBackgroundColor(getResources().getColor(R.color.white));
        search_view.setOnSearchClickListener(view -> onSearchOpened(view));
        search_view.setOnCloseListener(() -> onSearchClosed());
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Cleared text reloads at once: both the scheduled timer task and any runnable
                // already posted are cancelled, so a stale query cannot arrive after the reset.
                if (TextUtils.isEmpty(query)) {
                    searchTimer.cancel();
                    handler.removeCallbacksAndMessages(null);
                    presenter.setSearchQuery(null);
                    clearAndReload();
                } else {
                    // restart the debounce timer on every keystroke
                    searchTimer.cancel();
                    // Example: typing "an" quickly schedules a task for "a", cancels it when "n"
                    // arrives, and fetches only "an" once 500 ms pass with no further key.
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer thread, so the query update and
                            // reload are posted to the main-thread handler, where views and the
                            // adapter may be touched.
                            handler.post(() -> {
                                presenter.setSearchQuery(query);
                                clearAndReload();
                            });
                        }
                    }, 500);
                }
                return true;
            }
        });
    }

    @SuppressLint("UseSparseArrays")
    public final void initView() {
        setupToolbar();
        // Passing false attaches no listener, so the filter row stays inert until onBatchesFetched
        // finds batches.
        setFilterEnabled(false);
        ll_select.setTag(unselectedTag);
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows come from onStudentsFetched.
        adapter = new SelectMultiItemAdapter(this, false, new ArrayList<>());
        adapter.enablePhoneDisplay();
        adapter.setListener(this);
        rv_list.setAdapter(adapter);
        selectableById = new HashMap<>();
        // Restores the caller's previous state: both exception lists, the global mode and the
        // batch filter, under the same keys that finishWithResult writes.
        if (getIntent().getParcelableArrayListExtra("param_selected_items") != null) {
            ArrayList<StudentBaseModel> temp = getIntent().getParcelableArrayListExtra("param_selected_items");
            if (temp != null  && temp.size() > 0)selectedList.addAll(temp);
        }
        if (getIntent().getParcelableArrayListExtra("param_unselected_items") != null){
            ArrayList<StudentBaseModel> temp = getIntent().getParcelableArrayListExtra("param_unselected_items");
            if (temp != null  && temp.size() > 0)unselectedList.addAll(temp);
        }
        selectAllState = getIntent().getIntExtra("param_is_al_selected", 0);
        if (getIntent().hasExtra("param_selected_filters")) selectedFilters = getIntent().getStringExtra("param_selected_filters");
        setupSearchView();
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Load-more: when the last adapter row is visible, no request is in flight and the
                // presenter reports more pages, the next page is fetched. Example: with 20 rows, a
                // last visible index of 19 gives 19 + 1 == 20 and triggers the fetch. Calling
                // setLoading(true) first keeps later scroll events from starting duplicate
                // fetches.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemVisible = linearLayoutManager.findLastVisibleItemPosition();
                if (lastItemVisible + 1 == linearLayoutManager.getItemCount()) {
                    if (!presenter.isLoading()) {
                        if (presenter.hasMore()) {
                            presenter.setLoading(true);
                            presenter.fetchStudents(selectedFilters);
                        }
                    }
                }
            }
        });
        // Must exist before the first query text change, because the listener cancels it.
        searchTimer = new Timer();
        // The first student page and the batch list are requested together; the results arrive
        // through onStudentsFetched and onBatchesFetched.
        presenter.fetchStudents(selectedFilters);
        fetchBatches();
        iv_sortType.setVisibility(View.GONE);
        tv_sort_type.setText(R.string.student_s);
    }


    /**
     * Empties the accumulated list and restarts paging, so the next page starts a fresh list
     * instead of appending to old results; the query already set on the presenter and the current
     * filter apply.
     */
    public final void clearAndReload() {
        if (allStudents != null) allStudents.clear();
        presenter.resetPaging();
        presenter.fetchStudents(selectedFilters);
    }

    @Override
    public void onStudentsFetched(ArrayList<StudentBaseModel> studentList) {
        // The new page is appended, then the check state of every loaded student is recomputed.
        // Membership in selectedList wins, then unselectedList; otherwise the global mode decides.
        // Example: with selectAllState 1 and student 5 in unselectedList, student 5 shows
        // unchecked and every other loaded student shows checked.
        if (allStudents == null) allStudents = new ArrayList<>();
        allStudents.addAll(studentList);
        ArrayList<Selectable> selectable = new ArrayList<>();
        for (StudentBaseModel student : allStudents) {
            if (containsStudent(student, selectedList)) {
                student.setIsSelected(true);
                selectable.add(student);
            } else if (containsStudent(student, unselectedList)) student.setIsSelected(false);
            else {
                student.setIsSelected(selectAllState == 1);
                if (selectAllState == 1) selectable.add(student);
            }
        }
        // The adapter gets only the checked students as its selected set, followed by the full
        // list.
        adapter.setSelectedItems(selectable);
        adapter.updateItems(allStudents);
        if (adapter.getItemCount() < 1) tv_no_items.setVisibility(View.VISIBLE);
        else tv_no_items.setVisibility(View.GONE);
        // Without a search, select-all shows as on only when the mode is 1 and nobody was
        // deselected; during a search it shows whether every loaded match is checked.
        if (TextUtils.isEmpty(search_view.getQuery())) {
            if (selectAllState == 1 && unselectedList.size() == 0) updateSelectAllView(true);
            else updateSelectAllView(false);
        }
        else updateSelectAllView(adapter.areAllSelected());
    }

    @Override
    public void onItemSelectionChanged(Selectable model, boolean isSelected) {
        // A checked student is added to selectedList and removed from unselectedList; an unchecked
        // one goes the other way. The contains checks prevent duplicates if the same event
        // repeats.
        if (isSelected) {
            StudentBaseModel recordModel = (StudentBaseModel) model;
            if (!containsStudent(recordModel, selectedList)) {
                selectedList.add(recordModel);
                updateSelectionLists(recordModel, false);
            }

            // Turns the select-all indicator on once every row is checked; turning it off happens
            // only in the unchecked branch.
            if (adapter.areAllSelected()) {
                updateSelectAllView(true);
            }
            if (TextUtils.isEmpty(search_view.getQuery())) {
            }
        } else {
            StudentBaseModel recordModel = (StudentBaseModel) model;
            if (!containsStudent(recordModel, unselectedList)) {
                updateSelectionLists(recordModel, true);
                unselectedList.add(recordModel);
                // Any uncheck turns the select-all indicator off.
                updateSelectAllView(false);
            }
        }
    }

    @Override
    public void onItemDeselected(Selectable model) {
        if (selectableById.containsKey(model.getItemId())) {
        }
    }

    @Override
    public void onItemSelected(Selectable model) {
        if (selectableById.containsKey(model.getItemId())) {
        }
    }

    @Override
    public void onBatchesFetched(TotalBatchesModel batchesModel) {
        // Batches are appended only when the list is non-empty; the filter row is shown and made
        // clickable once at least one batch is known.
        if (batchesModel != null && batchesModel.getTotalBatches() != null) {
            if (batchesModel.getTotalBatches().getBatchesList() != null && batchesModel.getTotalBatches().getBatchesList().size() > 0) {
                batchList.addAll(batchesModel.getTotalBatches().getBatchesList());
            }
            if (batchList.size() > 0) {
                ll_filter.setVisibility(View.VISIBLE);
                setFilterEnabled(true);
            }
        }
    }

    @OnClick(R.id.ll_select)
    public void checkSelection() {
        // Without a search, a tap flips the global mode and clears both exception lists, so every
        // student, loaded or not, follows the new mode.
        if (TextUtils.isEmpty(search_view.getQuery())) {
            if (ll_select.getTag().equals(unselectedTag)) {
                selectAllState = 1;
                ll_select.setTag(selectedTag);
            } else {
                selectAllState = 0;
                ll_select.setTag(unselectedTag);
            }
            selectedList.clear();
            unselectedList.clear();
            applySelectionState(selectAllState);

        } else {
            // Under a search, a tap affects only the loaded matches: they are removed from both
            // lists and then added to selectedList or unselectedList. Students outside the search
            // keep their state, and selectAllState does not change.
            if (ll_select.getTag().equals(unselectedTag)) {
                searchSelectAllState = 1;
                ll_select.setTag(selectedTag);
                selectedList.removeAll(allStudents);
                unselectedList.removeAll(allStudents);
                selectedList.addAll(allStudents);

            } else {
                searchSelectAllState = 0;
                ll_select.setTag(unselectedTag);
                selectedList.removeAll(allStudents);
                unselectedList.removeAll(allStudents);
                unselectedList.addAll(allStudents);
            }
            applySelectionState(searchSelectAllState);
        }
    }

    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        // Returning false lets the SearchView carry out its default close handling.
        return false;
    }

    private void onSearchOpened(View view) {
        tv_search.setVisibility(View.GONE);
    }

    public final void resetSearchView() {
        search_view.setQuery("", false);
        search_view.clearFocus();
        // Collapses the field back to its icon.
        search_view.setIconified(true);
    }

    public final void fetchBatches() {
        presenter.fetchBatches();
    }

    /**
     * Linear scan matching on getStudentId; an empty list gives false.
     */
    public final boolean containsStudent(StudentBaseModel checkstudent, ArrayList<StudentBaseModel> studentSourceList) {
        for (StudentBaseModel student : studentSourceList) {
            if (student.getStudentId() == checkstudent.getStudentId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Label rules: if nothing is chosen, the default prompt stays. In all-selected mode the
     * adapter's checked students are used first; otherwise selectedList is used. One student gives
     * that name alone; two or more give name_and_others formatted with the first name.
     */
    public final void finishWithResult() {
//      empty list.
        String displayText = getString(R.string.text_select_student);
        Intent intent = new Intent();
        // Both lists go back as parcelables, so the caller can pass them in again to restore this
        // screen's state.
        intent.putExtra("param_unselected_items", unselectedList);
        intent.putParcelableArrayListExtra("param_selected_items", selectedList);
        intent.putExtra("param_is_al_selected", selectAllState);
        intent.putExtra("param_selected_filters", selectedFilters);
//      all selected.
        if (selectAllState == 1) {
            if (adapter.getSelectedStudents().size() > 0) {
                displayText = (adapter.getSelectedStudents().size() > 1) ? String.format(getString(R.string.name_and_others), adapter.getSelectedStudents().get(0).getName()) : adapter.getSelectedStudents().get(0).getName();
            } else if (allStudents != null) {
                int count = 0;
                for (StudentBaseModel student : allStudents) {
                    if (!containsStudent(student, unselectedList)) {
                        displayText = student.getName();
                        if (count == 2) {
                            displayText = String.format(getString(R.string.name_and_others), student.getName());
                            break;
                        }
                    }
                    count++;
                }
            }
        }
//      individually selected.
        else if (selectedList.size() > 0) {
            displayText = (selectedList.size() > 1) ? String.format(getString(R.string.name_and_others), selectedList.get(0).getName()) : selectedList.get(0).getName();
        }
        intent.putExtra("param_selection_text", displayText);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showBatchFilterDialog() {
        try {
            // Skips the dialog when the activity is already finishing.
            if (isFinishing()) return;
            final Dialog dialog = new Dialog(this, R.style.movefilter);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_bottom_sheet_batch_filter);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full-screen dialog with a transparent window background.
            dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            dialog.show();
            RecyclerView rv_batches = dialog.findViewById(co.valmera.app.R.id.rv_batches);
            TextView tv_apply = dialog.findViewById(co.valmera.app.R.id.tv_apply);
            ImageView iv_sheetCross = dialog.findViewById(R.id.iv_sheet_cross);
            TextView tv_unselect_all = dialog.findViewById(R.id.tv_select_all);
            // The toggle starts as Unselect All only when every batch is already marked selected.
            boolean allSelected = true;
            for (BatchList batch : batchList) {
                if (!batch.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) tv_unselect_all.setText(R.string.unselect_all_caps);
            // The dialog's adapter works on bList; only Apply replaces batchList with the
            // adapter's batches, while the cross just dismisses.
            ArrayList<BatchList> bList = Logger.copyList(batchList);
            final BatchFilterAdapter adapter = new BatchFilterAdapter(this, bList);
            rv_batches.setLayoutManager(new LinearLayoutManager(this));
            rv_batches.setAdapter(adapter);
            tv_unselect_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text doubles as the toggle state: while it reads Select All, the
                    // next tap selects every batch.
                    if  (tv_unselect_all.getText().equals(getString(R.string.select_all_caps))){
                        tv_unselect_all.setText(R.string.unselect_all_caps);
                        adapter.setAllSelected(true);
                    } else {
                        tv_unselect_all.setText(R.string.select_all_caps);
                        adapter.setAllSelected(false);
                    }
                }
            });
            iv_sheetCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                }
            });
            tv_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    batchList = adapter.getBatches();
                    ArrayList<String> queryData = new ArrayList<>();
                    // Selected batch ids become the filter; for example, ids 3 and 7 give "[3,7]".
                    // No selected batch gives null and turns the filter controls grey.
                    for (BatchBaseModel model : batchList) {
                        if (model.isSelected()) {
                            queryData.add(String.valueOf(model.getBatchId()));
                        }

                    }
                    String tempFilters = selectedFilters;
                    if (queryData.size() > 0) {
                        selectedFilters = StringUtils.join(queryData, ",");
                        selectedFilters = "[" + selectedFilters + "]";
                        setFilterActive(true);
                    } else {
                        selectedFilters = null;
                        setFilterActive(false);
                    }
                    // a changed filter resets the current selection
                    if (selectedFilters != null && !selectedFilters.equals(tempFilters) || (selectedFilters == null && tempFilters != null)) {
                        selectAllState = 0;
                        selectedList = new ArrayList<>();
                        unselectedList = new ArrayList<>();
                    }
                    // The list reloads on every Apply, even when the filter is unchanged.
                    clearAndReload();
                    if (dialog != null) dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Any exception while building the dialog is printed, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Removes the first entry with the student's id from selectedList when fromSelectedList is
     * true, otherwise from unselectedList; nothing changes if no entry matches.
     */
    public final void updateSelectionLists(StudentBaseModel student, boolean fromSelectedList) {
        if (fromSelectedList) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).getStudentId() == student.getStudentId()) {
                    selectedList.remove(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < unselectedList.size(); i++) {
                if (unselectedList.get(i).getStudentId() == student.getStudentId()) {
                    unselectedList.remove(i);
                    break;
                }
            }
        }
    }

    public final void setFilterEnabled(boolean isEnabled) {
        if (isEnabled) {
            ll_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBatchFilterDialog();
                }
            });
        }
    }

    /**
     * Colours the filter label and icon with the primary colour while a batch filter is applied,
     * and grey otherwise.
     */
    public final void setFilterActive(boolean isEnabled) {
        if (isEnabled) {
            tv_filter.setTextColor(ContextCompat.getColor(this, co.valmera.app.R.color.colorPrimary));
            iv_filter.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            tv_filter.setTextColor(ContextCompat.getColor(this, co.valmera.app.R.color.colorSecondaryText));
            iv_filter.setColorFilter(ContextCompat.getColor(this, co.valmera.app.R.color.colorSecondaryText));
        }
    }

    /**
     * The tag and the look must change together, because checkSelection picks its next action from
     * the tag alone.
     */
    public final void updateSelectAllView(boolean isAllSelected) {
        if (isAllSelected) {
            ll_select.setTag(selectedTag);
        } else {
            ll_select.setTag(unselectedTag);
        }
        if (isAllSelected) {
            tv_select.setTextColor(ContextCompat.getColor(this, co.valmera.app.R.color.colorPrimary));
            rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(StudentListActivity.this,  R.drawable.shape_circle_filled_green));
        } else {
            tv_select.setTextColor(ContextCompat.getColor(this, co.valmera.app.R.color.colorSecondaryText));
            rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(StudentListActivity.this, R.drawable.shape_circle_filled_white_gray_outline));
        }
    }

    public final void applySelectionState(int selectAllState) {
        // Uses the passed mode rather than the field of the same name, so the search-only state
        // can be applied through the same path.
        if (adapter != null) adapter.setAllSelected(selectAllState);
        updateSelectAllView(selectAllState == 1);
    }
}
