/*
 * Lists registered users page by page and lets the tutor delete one user, or several picked in a
 * selection mode, after a confirmation dialog. The presenter does the loading, paging, searching
 * and deleting, and hands each page back through onUsersLoaded, whose rows are appended to
 * DeleteUserAdapter. The adapter reports row taps through the OnUserActionListener methods.
 * fetchUsers is the single entry for loads, and a true argument clears the list and paging first;
 * filter changes, searches, refreshes and leaving selection mode all go through that path.
 * Selected ids live in selectedUsers and are re-applied to every loaded page, so picks survive
 * searches and filter changes within selection mode.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.user.DeleteUserApiModel;
import co.valmera.app.data.model.user.DeleteUserModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import d9.ViewUtils;

import fe.DeleteUserView;
import fe.MvpPresenter;

import dialogs.ConfirmDialogFragment;

import listeners.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import lg.Logger;

public class DeleteUserActivity extends BaseActivity implements DeleteUserView, DeleteUserAdapter.OnUserActionListener{

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.layout_search)
    public LinearLayout layout_search;
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.llHeader)
    public LinearLayout llHeader;
    @BindView(R.id.tv_count)
    public TextView tvUsersCount;
    @BindView(R.id.llDeleteUsers)
    public LinearLayout llDeleteUsers;
    @BindView(R.id.llFilters)
    public LinearLayout llFilters;
    @BindView(R.id.rv_users)
    public RecyclerView rv_users;
    @BindView(R.id.tv_no_users)
    public TextView tv_no_users;

    /**
     * Attached to this activity in injectDependencies; every load, search and delete request goes
     * through it.
     */
    @Inject
    public MvpPresenter<DeleteUserView> presenter;

    public DeleteUserAdapter adapter;
    /**
     * True while rows can be picked; it switches the toolbar icon, the option title and what back
     * does.
     */
    public boolean selectionMode = false;
    /**
     * Decides whether the filter row is shown; stays true when the presenter has no user details.
     */
    public boolean parentLoginAvailable = true;
    /**
     * Replaced with a new Timer on each non-empty query, because a cancelled Timer cannot schedule
     * again.
     */
    public Timer searchTimer;
    /**
     * Main-thread handler that brings the debounced search back from the timer thread.
     */
    public Handler handler;
    /**
     * Index 0 is the all-users name, which is the default selection and the value onUsersLoaded
     * compares against to pick the filter look.
     */
    public String[] filterNames;
    /**
     * Display text of the active filter, passed as is to presenter.loadUsers; it is always one of
     * filterNames.
     */
    public String selectedFilter;
    /**
     * Rebuilt on every open of the sheet; the radio listeners and selectFilter read it.
     */
    public BottomSheetDialog filterSheet;
    /**
     * Used as a set of selected user ids: the value is always true and only the keys matter.
     */
    public Map<Integer, Boolean> selectedUsers;
    /**
     * False while the filter sheet is closed; the first radio check after opening only sets it to
     * true, see showFilterSheet.
     */
    public boolean isFilterBusy = false;

    @SuppressLint("UseSparseArrays")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_user);
        // Views and the presenter must be ready before initViews, which reads both and starts the
        // first load.
        injectDependencies();
        initViews();
        // Created after initViews; the search listeners that use them run only on later user
        // input.
        searchTimer = new Timer();
        handler = new Handler();
        selectedUsers = new HashMap<>();
    }

    public final void injectDependencies() {
        // Views are bound first, then the presenter is injected and given this view; the Unbinder
        // is handed to the base class.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        MenuItem option_1 = menu.findItem(R.id.option_1);
        // In selection mode the option title is blanked and the bulk delete bar shown; otherwise
        // the bar hides and the option reads Select.
        if(selectionMode) {
            option_1.setTitle("");
            llDeleteUsers.setVisibility(View.VISIBLE);
        } else {
            llDeleteUsers.setVisibility(View.GONE);
            option_1.setTitle(getString(R.string.select));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Drops a debounced search that the timer may already have posted, so it cannot run after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon is the back arrow or, in selection mode, the close cross; both go through
        // onBackPressed, which leaves selection mode first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.option_1) {
            if (selectionMode) {
                selectedUsers.isEmpty();
            } else {
                // The option only enters selection mode; leaving it is done with the close icon or
                // back.
                enableSelectionMode();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initViews() {
        updateToolbar();
        setupSearch();

        // Without user details the default true keeps the filter row visible.
        if (presenter.getUserDetails() != null) {
            parentLoginAvailable = ViewUtils.parseFlag(presenter.getUserDetails().getIsParentLoginAvailable());
        }
        llFilters.setVisibility(ViewUtils.toVisibility(parentLoginAvailable));

        // The order here is also the row order in the filter sheet, and selectFilter relies on it
        // through row positions.
        filterNames = new String[]{getString(R.string.all_users), getString(R.string.view_pager_batch_details_students),
                getString(R.string.parents_caps)};
        selectedFilter = filterNames[0];

        // The adapter starts empty and gets rows only through addUsers in onUsersLoaded.
        adapter = new DeleteUserAdapter(this, new ArrayList<>(), this, selectionMode);
        rv_users.setLayoutManager(new LinearLayoutManager(this));
        rv_users.setAdapter(adapter);

        rv_users.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Loads the next page once the last row is visible: with 20 rows, last visible
                // index 19 plus 1 equals the count. The loading and more-pages checks keep
                // repeated scroll events from sending duplicate requests.
                if (layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
                    if (!presenter.isLoading()) {
                        if (presenter.hasMorePages()) {
                            // false keeps the rows and the paging position, so the next page is
                            // appended.
                            fetchUsers(false);
                        }
                    }
                }
            }
        });

        // First load, clearing the list and resetting paging.
        fetchUsers(true);

        llDeleteUsers.setOnClickListener(this::onDeleteSelectedClicked);
        llFilters.setOnClickListener(this::showFilterSheet);
    }

    private void enableSelectionMode() {
        selectionMode = true;
        // Rows already loaded are kept; only the adapter's mode changes.
        adapter.setSelectMode(true);
        updateToolbar();
    }

    private void disableSelectionMode() {
        selectionMode = false;
        // Unlike entering, leaving drops all picks and reloads from page one, so every row comes
        // back unselected.
        selectedUsers.clear();
        updateToolbar();
        adapter.setSelectMode(false);
        fetchUsers(true);
    }

    public final void updateToolbar() {
        if(selectionMode) {
            // The bar is hidden here; onCreateOptionsMenu sets its visibility from selectionMode
            // when the menu is built.
            llDeleteUsers.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        }
        // The toolbar is set again after each icon change, and the title and up button are
        // reapplied every time.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.registered_users);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setupSearch() {
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        search_view.setOnSearchClickListener(this::expandSearch);
        search_view.setOnCloseListener(this::collapseSearch);

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // An empty query clears the search and reloads, but only while search_view has a
                // width after layout. Any pending debounced search is cancelled first so it cannot
                // override the cleared state.
                if (TextUtils.isEmpty(query)) {
                    if (search_view.getWidth() > 0) {
                        searchTimer.cancel();
                        handler.removeCallbacksAndMessages(null);
                        presenter.search(null);
                        fetchUsers(true);
                    }
                } else {
                    // Debounce: each keystroke cancels the pending timer and starts a new 500 ms
                    // one, so typing 'ann' quickly sends a single search for 'ann'.
                    searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread; posting to handler
                            // moves the presenter call and the view work onto the main thread.
                            handler.post(() -> search(query));
                        }

                        private void search(final String query) {
                            presenter.search(query);
                            fetchUsers(true);
                        }
                    }, 500);

                }
                return true;
            }
        });
    }

    public final void fetchUsers(boolean showLoader) {
        // true starts over, clearing rows and resetting paging before loading; false asks for the
        // next page with the same filter.
        if(showLoader) {
            adapter.clearUsers();
            presenter.resetPagination();
        }
        presenter.loadUsers(selectedFilter);
    }

    @Override
    public void onRefresh() {
        fetchUsers(true);
    }

    @Override
    public void onImageClicked(DeleteUserModel user) {
        Intent profileIntent = new Intent(this, UserProfileActivity.class);
        // The id is passed as a String extra.
        profileIntent.putExtra("EXTRA_USER_ID", String.valueOf(user.getId()));
        startActivity(profileIntent);
    }

    @Override
    public void onUsersLoaded(DeleteUserApiModel.DeleteUsersData data) {
        // A null result leaves the list unchanged.
        if(data == null) return;

        // Any filter other than all users shows the filter label and icon in blue; all users
        // restores the neutral look.
        if (!selectedFilter.equals(getString(R.string.all_users))) {
            ((TextView) llFilters.findViewById(co.valmera.app.R.id.tvFilter)).setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.royalblue));
            llFilters.findViewById(co.valmera.app.R.id.ivFilter).setBackground(Logger.getDrawable(R.drawable.ic_filter_green_dot_color_blue, this));
        } else {
            ((TextView) llFilters.findViewById(co.valmera.app.R.id.tvFilter)).setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorSecondaryText));
            llFilters.findViewById(co.valmera.app.R.id.ivFilter).setBackground(Logger.getDrawable(R.drawable.ic_filter_outline, this));
        }
        // Header text is the filter name plus data.getCount(), for example Students (42), rather
        // than the number of rows held by the adapter.
        tvUsersCount.setText(String.format(Locale.getDefault(),selectedFilter + " (%d)", data.getCount()));

        // Marks each incoming row from selectedUsers so that rows picked before a search or filter
        // change stay checked.
        for(DeleteUserModel user: data.getUsers()) {
            user.setSelected(selectedUsers.containsKey(user.getId()));
        }
        adapter.addUsers(data.getUsers());
        // The empty message depends on all rows the adapter holds, not just this page.
        if (adapter.getItemCount() < 1) {
            tv_no_users.setVisibility(View.VISIBLE);
        } else {
            tv_no_users.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectionChanged(DeleteUserModel user, boolean isSelected) {
        // Unselecting removes the id so the map size counts only current picks, which
        // onDeleteSelectedClicked relies on.
        if(isSelected) {
            selectedUsers.put(user.getId(), true);
        } else {
            if(selectedUsers.containsKey(user.getId())) {
                selectedUsers.remove(user.getId());
            }
        }
    }

    @Override
    public void onDeleteClicked(DeleteUserModel user) {
        // A row's own delete action confirms just that id, without using the selection.
        confirmDelete(true, user.getId());
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back clears the picks and reloads instead of leaving the screen.
        if(selectionMode) {
            disableSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * userId is read only when isSingleUser is true; for a bulk delete the ids are taken from
     * selectedUsers at confirm time.
     */
    public final void confirmDelete(boolean isSingleUser, Integer userId) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.cancel),
                getString(R.string.delete),
                isSingleUser ? getString(R.string.delete_user_msg) : getString(R.string.delete_selected_users),
                isSingleUser ? getString(R.string.user_deletion_alert) : getString(R.string.all_users_deletion_warning)
        );

        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (isSingleUser) {
                    // Wraps the single id in a list so both paths use presenter.deleteUsers.
                    ArrayList<Integer> userIds = new ArrayList<>();
                    userIds.add(userId);
                    presenter.deleteUsers(userIds);
                } else {
                    presenter.deleteUsers(new ArrayList<>(selectedUsers.keySet()));
                }
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    @OnClick
    public void onSearchClicked() {
        // Opens the SearchView only if it is still iconified, hiding the search hint text.
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    /**
     * Stretches the SearchView across the row; collapseSearch shrinks it back to its content
     * width.
     */
    private void expandSearch(View v) {
        ((LinearLayout.LayoutParams) search_view.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
        search_view.requestLayout();
        tv_search.setVisibility(View.GONE);
    }

    private boolean collapseSearch() {
        ((LinearLayout.LayoutParams) search_view.getLayoutParams()).width = LinearLayout.LayoutParams.WRAP_CONTENT;
        search_view.requestLayout();
        tv_search.setVisibility(View.VISIBLE);
        // Returning false lets SearchView run its normal close handling.
        return false;
    }

    private void onDeleteSelectedClicked(View view) {
        // No picks shows a message, one pick confirms a single-user delete of that id, and more
        // than one confirms a bulk delete.
        if(selectedUsers.isEmpty()) {
            showMessageSnackbar(getString(R.string.select_one_user_at_least));
            return;
        }

        if(selectedUsers.size() == 1) {
            ArrayList<Integer> userIds = new ArrayList<>(selectedUsers.keySet());
            confirmDelete(true, userIds.get(0));
            return;
        }

        confirmDelete(false, null);
    }

    private void showFilterSheet(View view) {
        // A new sheet and new rows are built on every open.
        filterSheet = new BottomSheetDialog(this);
        filterSheet.setContentView(R.layout.layout_bottom_sheet_registered_user_filter);

        LinearLayout filterLayout = filterSheet.findViewById(R.id.llFilters);

        if(filterLayout != null) {
            filterLayout.removeAllViews();
            for (int index = 0; index < filterNames.length; index++) {
                String filterName = filterNames[index];
                View filterView = LayoutInflater.from(DeleteUserActivity.this).
                        inflate(R.layout.layout_item_filter_checkbox, filterLayout, false);
                TextView tvFilterName = filterView.findViewById(R.id.tvFilterName);
                tvFilterName.setText(filterName);

                RadioButton rbFilterSelection = filterView.findViewById(R.id.rbFilter);
                int finalIndex = index;
                // Rows are separate RadioButtons, so selectFilter unchecks the others. When
                // selectFilter rechecks this same button inside its own callback, CompoundButton
                // does not call the listener again, which prevents a loop.
                rbFilterSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The first check restores the current selection and only arms the listener
                        if(isChecked && isFilterBusy) {
                            selectedFilter = tvFilterName.getText().toString();
                            selectFilter(finalIndex);
                            filterSheet.dismiss();
                        }
                        if(!isFilterBusy) {
                            isFilterBusy = true;
                        }
                    }
                });

                // Tapping the name checks the radio, which fires the same listener as tapping the
                // radio.
                tvFilterName.setOnClickListener(v -> checkRadio(rbFilterSelection, v));

                filterLayout.addView(filterView);
                // Checked after the listener is set, so this restoring check arms it; because
                // selectedFilter is always one of filterNames, one row matches on each open.
                if (tvFilterName.getText().toString().equals(selectedFilter)) {
                    rbFilterSelection.setChecked(true);
                }
            }
        }

        filterSheet.findViewById(co.valmera.app.R.id.tvCancel).setOnClickListener(this::dismissFilterSheet);
        // Closing the sheet by any route disarms the listener for the next open.
        filterSheet.setOnDismissListener(this::onFilterSheetDismissed);
        filterSheet.show();
    }

    public static void checkRadio(RadioButton radio, View view) {
        // The view argument is unused; it only fits the click listener shape.
        radio.setChecked(true);
    }

    private void dismissFilterSheet(View view) {
        filterSheet.dismiss();
    }

    private void onFilterSheetDismissed(DialogInterface dialog) {
        isFilterBusy = false;
    }

    public final void selectFilter(int filterIndex) {
        LinearLayout filterLayout = filterSheet.findViewById(R.id.llFilters);
        if (filterLayout != null) {
            for (int index = 0; index < filterLayout.getChildCount(); index++) {
                // Clears every row first because the rows share no RadioGroup.
                View selectedView = (filterLayout.getChildAt(index)).findViewById(R.id.rbFilter);
                ((RadioButton) selectedView).setChecked(false);
            }
            // filterIndex is the row position, which matches its index in filterNames because rows
            // were added in that order.
            LinearLayout filterSelected = ((LinearLayout) filterLayout.getChildAt(filterIndex));
            if (filterSelected != null) {
                selectedFilter = ((TextView) filterSelected.findViewById(R.id.tvFilterName)).getText().toString();
                View selectedViewItem = filterSelected.findViewById(R.id.rbFilter);
                ((RadioButton) selectedViewItem).setChecked(true);
                // Reloads from page one with the new filter.
                fetchUsers(true);
            }
        }
    }
}
