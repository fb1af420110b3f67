/*
 * Shows a paged, searchable and filterable list of unpaid fee instalments with an outstanding
 * total, plus a bottom sheet of actions for one instalment. Views are bound in onCreateView, and
 * then setUp builds the adapter, the filter sheet and the details sheet and loads the first page
 * through the injected presenter. The presenter answers through UnpaidFeesView callbacks such as
 * showTransactions and showSummary. Date-range and batch choices stay pending inside the filter
 * sheet and are copied into the applied fields only on Apply or after a custom range is picked;
 * paging reuses the applied values. Search, swipe refresh and results from launched activities all
 * go through fetchUnpaidFees, which either starts over or appends the next page, and the host
 * activity must implement HostListener.
 */
package co.valmera.app.ui.tutor.feemanagement.unpaid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel;
import co.valmera.app.ui.student.payfee.PayFeeActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.UnpaidUpcomingAdapter;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.CurrencyFormatter;
import co.valmera.app.utils.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import g9.DatePickerFragment;

import d9.ViewUtils;

import if_.FeesPresenter;
import if_.UnpaidFeesView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import helpers.DateUtils2;
import lg.Logger;

import batchfilter.BatchFilterController;

import base.BaseFragment;

/**
 * The fragment is both the presenter's view and the adapter's selection listener, so row taps and
 * selection changes reach it through onItemClick and onSelectionChanged.
 */
public class UnpaidFragment extends BaseFragment implements UnpaidFeesView, UnpaidUpcomingAdapter.SelectionListener {

    @Inject
    public FeesPresenter<UnpaidFeesView> presenter;
    public UnpaidUpcomingAdapter adapter;
    /**
     * Parses due dates that arrive as ISO strings ending in a literal Z; setUp pins it to GMT so
     * those values are read as UTC rather than in the device's zone.
     */
    public SimpleDateFormat isoDateFormat;
    /**
     * Produces the yyyy-MM-dd strings sent to the presenter as filter bounds; since it drops the
     * time of day, only the day on startCalendar and endCalendar matters.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Shared by the preset ranges and the custom date pickers; each path overwrites the fields it
     * needs before formatting.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    public BatchFilterController batchController;
    public RecyclerView batchRecycler;
    @BindView(R.id.ll_header)
    public View llHeader;
    @BindView(R.id.layout_search)
    public LinearLayout layout_search;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.rv_unpaid_upcoming)
    public RecyclerView recyclerUnpaid;
    @BindView(R.id.search_layout)
    public View searchLayout;
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.tv_no_transactions)
    public TextView tv_no_transactions;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.tv_total_amount)
    public TextView tv_total_amount;
    @BindView(R.id.tv_total_label)
    public TextView tv_total_label;
    public BottomSheetDialog filterSheet;
    public BottomSheetDialog detailsSheet;
    public TextView studentNameView;
    public View editLayout;
    public TextView installmentView;
    public TextView dateView;
    public TextView amountView;
    public TextView dueDateView;
    public TextView notesView;
    public TextView recordPaymentView;
    public TextView sendReminderView;
    public TextView payFeesView;
    public LinearLayout ezCredLayout;
    public HostListener listener;
    /**
     * Batch ids of the last applied filter. Each time the sheet opens, the controller is reset to
     * this set, so toggles made without Apply are thrown away.
     */
    public HashSet<Integer> selectedBatchIds = new HashSet<>();
    public RadioButton allRadio;
    /**
     * Tracks whether every batch is selected; it is set both by the controller's
     * onAllSelectedChanged callback and by the select-all button.
     */
    public boolean allSelected = false;
    public TextView viewMoreButton;
    /**
     * Pending bounds, set as soon as a radio button changes and before Apply; null means no bound
     * on that side.
     */
    public String startDate = null;
    public String endDate = null;
    /**
     * Bounds of the last fresh load. Paging uses these so that a radio change that was never
     * applied does not leak into the next page.
     */
    public String appliedStartDate = null;
    public String appliedEndDate = null;
    /**
     * Radio button id restored into the group whenever the filter sheet opens. It changes only on
     * Apply, on clear all, on refreshList, or after a custom range is picked.
     */
    public int checkedRadioId;
    /**
     * Debounce timer for search. It is replaced on each keystroke because a cancelled Timer cannot
     * schedule new tasks.
     */
    public Timer refreshTimer;
    public boolean isStudentParent;

    /**
     * Bound to the looper of the thread that constructs the fragment, so work posted from the
     * timer thread runs there; onDestroy drops anything still queued.
     */
    public final Handler handler = new Handler();

    /**
     * The flag chooses which details binder onItemClick uses and is also passed on to the adapter.
     */
    public static UnpaidFragment newInstance(boolean isStudentParent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_is_student_parent" , isStudentParent);
        UnpaidFragment fragment = new UnpaidFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUp(View view) {
        // Read once here, and nothing else writes isStudentParent, so a given fragment always
        // binds the details sheet the same way.
        isStudentParent = getArguments().getBoolean("param_is_student_parent");

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        setupSearch();
        tv_total_label.setText(R.string.outstanding_paymment);
        // Starts with an empty list; rows arrive later through showTransactions.
        adapter = new UnpaidUpcomingAdapter(getContext(), new ArrayList<>(), this,true, isStudentParent, presenter);
        recyclerUnpaid.setAdapter(adapter);
        recyclerUnpaid.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list sits inside a NestedScrollView with its own nested scrolling turned off, so
        // paging is driven by the outer view's scroll changes rather than by the RecyclerView.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this::onListScrolled);
        ViewUtils.setNestedScrollingEnabled(recyclerUnpaid, false);

        batchController = new BatchFilterController();
        setupFilterSheet();
        // allRadio exists only after setupFilterSheet has inflated the sheet, so this line must
        // follow it. The first load has no date bounds and does not clear, because the adapter is
        // still empty.
        checkedRadioId = allRadio.getId();
        fetchUnpaidFees(null, null, false);
        setupDetailsSheet();

        // Setup swipe refresh listener
        swipe_refresh_layout.setOnRefreshListener(this::onSwipeRefresh);
        // Relies on onAttach having stored the host listener.
        listener.onFragmentReady();
        // Created here so that the first keystroke in the search box has a timer to cancel.
        refreshTimer = new Timer();
        tv_filter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_filter_color_primary_14dp,0);
        // The batch list for the filter sheet arrives later through onBatchesLoaded.
        presenter.fetchBatches(presenter.getUserId());
    }

    public void dismissDetailsSheet() {
        if (detailsSheet != null) {
            detailsSheet.dismiss();
        }
    }

    /**
     * Returns the rows the adapter currently has checked.
     */
    public ArrayList<FeeTransaction> getTransactions(){
        return adapter.getSelectedList();
    }

    /**
     * Builds the filter sheet once. Its views are captured by the listeners below, and setUp reads
     * allRadio from it right afterwards.
     */
    public final void setupFilterSheet() {
        filterSheet = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_payment_filters, null);
        TextView heading = view.findViewById(R.id.tv_heading);
        TextView batchesCount = view.findViewById(R.id.tv_batches_count);
        TextView applyButton = view.findViewById(R.id.btn_apply_payment_filter);
        TextView selectAllButton = view.findViewById(R.id.tv_select_all);
        TextView clearAllButton = view.findViewById(R.id.tv_clear_all);
        RadioGroup group = view.findViewById(co.valmera.app.R.id.radio_group);
        ImageView closeButton = view.findViewById(co.valmera.app.R.id.iv_close);
        LinearLayout batchesFilterLayout = view.findViewById(R.id.ll_batches_filter);

        // Students and parents filter by date only, so the batch section is hidden for them.
        if (presenter.isStudent() || presenter.isParent())
            batchesFilterLayout.setVisibility(View.GONE);
        else
            batchesFilterLayout.setVisibility(View.VISIBLE);

        selectAllButton.setOnClickListener(v -> toggleSelectAll(selectAllButton, v));

        clearAllButton.setOnClickListener(v -> resetFilters(group, v));

        // The controller reports selection changes made row by row, which keeps allSelected and
        // the count label in step without the select-all button.
        batchController.setSelectionListener(new BatchFilterController.BatchSelectionListener() {
            @Override
            public void onAllSelectedChanged(boolean allSelected) {
                UnpaidFragment.this.allSelected = allSelected;
                if (allSelected) {
                    selectAllButton.setText(R.string.deselect_all_caps);
                } else {
                    selectAllButton.setText(R.string.select_all_caps);
                }
            }

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                batchesCount.setText(StringUtils.getBatchesCountText(requireContext(), selectedCount));
            }
        });

        batchRecycler = view.findViewById(co.valmera.app.R.id.rv_batches);
        batchRecycler.setNestedScrollingEnabled(false);
        batchRecycler.setAdapter(batchController);

        viewMoreButton = view.findViewById(R.id.tv_view_more_less);
        viewMoreButton.setOnClickListener(this::toggleViewMore);

        allRadio = view.findViewById(R.id.radio_btn_zero);
        RadioButton oneDayRadio = view.findViewById(R.id.radio_btn_one);
        RadioButton twoDaysRadio = view.findViewById(R.id.radio_btn_two);
        RadioButton customRadio = view.findViewById(R.id.radio_btn_three);

        heading.setText(R.string.filter);
        allRadio.setText(R.string.all);
        oneDayRadio.setText(R.string.last_7_days);
        twoDaysRadio.setText(R.string.last_14_days);
        customRadio.setText(R.string.custom_date);

        // Checking a radio button only updates the pending dates; nothing is fetched until Apply.
        group.setOnCheckedChangeListener(this::onDateRangeChanged);

        customRadio.setOnClickListener(this::onCustomDateClicked);

        // Every opening restores the applied state, so edits left without Apply do not persist.
        filterSheet.setOnShowListener(dialog -> onFilterSheetShown(selectAllButton, group, batchesCount, dialog));

        closeButton.setOnClickListener(this::onFilterCloseClicked);

        applyButton.setOnClickListener(v -> applyFilters(group, v));

        filterSheet.setContentView(view);
    }

    /**
     * The button's own label is the only record of the expanded state: if it currently reads
     * view_more it switches to view_less, otherwise back, and the controller's expansion is
     * toggled to match.
     */
    private void toggleViewMore(View v) {
        if (viewMoreButton.getText().toString().equals(getString(R.string.view_more))) {
            viewMoreButton.setText(R.string.view_less);
        } else {
            viewMoreButton.setText(R.string.view_more);
        }

        batchController.toggleExpanded();
    }

    /**
     * The flag and label flip at once, while the controller update is posted to run on a later
     * pass of the looper instead of inside this click callback. If the controller then calls
     * onAllSelectedChanged, it sets the same values again.
     */
    private void toggleSelectAll(TextView selectAllButton, View v) {
        if (allSelected) {
            new Handler().post(this::deselectAllBatches);
            selectAllButton.setText(R.string.select_all_caps);
            allSelected = false;
        } else {
            new Handler().post(this::selectAllBatches);
            selectAllButton.setText(R.string.deselect_all_caps);
            allSelected = true;
        }
    }

    private void selectAllBatches() {
        batchController.selectAll();
    }

    private void deselectAllBatches() {
        batchController.deselectAll();
    }

    /**
     * Only the pending bounds change here. For example, last 7 days sets startDate to the day
     * seven calendar days before now and endDate to today, both as yyyy-MM-dd; last 14 days works
     * the same way with fourteen. Custom just closes the sheet, and its dates come from the
     * pickers opened in onCustomDateClicked.
     */
    private void onDateRangeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_btn_zero:
                // All
                startDate = null;
                endDate = null;
                break;

            case R.id.radio_btn_one:
                // Last 7 days
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -7);

                endCalendar.setTimeInMillis(System.currentTimeMillis());

                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());

                break;

            case R.id.radio_btn_two:
                // Last 14 days
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -14);

                endCalendar.setTimeInMillis(System.currentTimeMillis());

                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());

                break;

            case R.id.radio_btn_three:
                // Custom date
                filterSheet.dismiss();
                break;
        }
    }

    private void onCustomDateClicked(View v) {
        // The custom-date path never goes through Apply, so the current batch choice is captured
        // before the sheet closes. It replaces the existing set.
        selectedBatchIds.clear();
        selectedBatchIds.addAll(batchController.getSelectedBatchIds());
        // The custom radio's id is carried along and becomes checkedRadioId once an end date is
        // picked.
        showStartDatePicker(v.getId());
        filterSheet.dismiss();
    }

    /**
     * Rebuilds the sheet from applied state: the select-all label, batch selection, collapsed
     * list, radio button and count. If the restored button differs from the one shown, checking it
     * fires onDateRangeChanged, so the pending dates of a preset are recomputed from the current
     * time.
     */
    private void onFilterSheetShown(TextView selectAllButton, RadioGroup group, TextView batchesCount, DialogInterface dialog) {
        if (allSelected) {
            selectAllButton.setText(R.string.deselect_all_caps);
        } else {
            selectAllButton.setText(R.string.select_all_caps);
        }

        batchController.clearSelection();
        // Clearing first means the saved set replaces the shown selection rather than merging with
        // it.
        batchController.setSelectedBatchIds(selectedBatchIds);
        if (batchController.isExpanded()) {
            batchController.toggleExpanded();
        }

        // A failure while checking the radio group is logged, and the rest of the restore still
        // runs.
        try {
            group.check(checkedRadioId);
        } catch (Exception e) {
            Logger.w(e);
        }

        viewMoreButton.setText(R.string.view_more);
        batchesCount.setText(StringUtils.getBatchesCountText(requireContext(), selectedBatchIds.size()));
    }

    private void onFilterCloseClicked(View v) {
        filterSheet.dismiss();
    }

    /**
     * Copies the pending radio and batch choices into applied state, then starts a fresh load with
     * the pending dates.
     */
    private void applyFilters(RadioGroup group, View v) {
        checkedRadioId = group.getCheckedRadioButtonId();
        selectedBatchIds.clear();
        selectedBatchIds.addAll(batchController.getSelectedBatchIds());
        fetchUnpaidFees(startDate, endDate, true);
        filterSheet.dismiss();
    }

    /**
     * Resets to All with no batch filter and reloads from scratch. It is used after an edited
     * instalment, a recorded payment or a swipe refresh. With refreshBatches, the summary is also
     * requested here with no bounds before fetchUnpaidFees requests both summary and list. The
     * host's loading flag is then cleared, along with the adapter's selection.
     */
    public void refreshList(boolean refreshBatches) {
        selectedBatchIds.clear();
        checkedRadioId = allRadio.getId();

        if(refreshBatches) {
            presenter.fetchUnpaidSummary(null, null, presenter.getUserId(), selectedBatchIds);
        }

        if (allRadio.isChecked()) {
            startDate = null;
            endDate = null;
            fetchUnpaidFees(null, null, true);
        } else {
            // This detaches the listener from the radio button itself before checking it, then
            // reloads the list from scratch.
            allRadio.setOnCheckedChangeListener(null);
            allRadio.setChecked(true);
            fetchUnpaidFees(null, null, true);
        }

        listener.setLoading(false);
        refreshAdapter();
    }

    /**
     * Clears the sheet's batch choices and selects All. selectedBatchIds and the list stay as they
     * are until Apply, though checkedRadioId already points at All.
     */
    private void resetFilters(RadioGroup group, View v) {
        batchController.clearSelection();
        checkedRadioId = allRadio.getId();
        try{
            group.check(checkedRadioId);
        }catch (Exception e){
            Logger.w(e);}
    }

    /**
     * With clearAll, the presenter's paging restarts, shown rows are dropped and the bounds are
     * remembered for later pages. Without it, the same bounds fetch the next page, which
     * showTransactions appends. Both requests carry the presenter's user id and selectedBatchIds,
     * even when that set is empty.
     */
    public final void fetchUnpaidFees(String startDate, String endDate, boolean clearAll) {
        if(clearAll) {
            presenter.resetPaging();
            adapter.clearTransactions();
            appliedStartDate = startDate;
            appliedEndDate = endDate;
        }

        presenter.fetchUnpaidSummary(startDate, endDate, presenter.getUserId(), selectedBatchIds);
        presenter.fetchUnpaidTransactions(startDate, endDate, presenter.getUserId(), selectedBatchIds);
    }

    /**
     * Dropping the selection before the redraw means no checked row survives a reload.
     */
    public void refreshAdapter() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(FeeTransaction transaction) {
        // If bindTransactionDetails fails to parse the due date, the stack trace is printed and
        // the sheet does not open.
        if (detailsSheet != null) {
            try {
                if (!isStudentParent) {
                    bindTransactionDetails(transaction);
                } else {
                    bindFeeDetails(transaction);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            detailsSheet.show();
        }
    }

    @Override
    public void onSelectionChanged(boolean showSendReminder) {
        // The adapter's showSendReminder flag is forwarded unchanged to the host's setLoading.
        listener.setLoading(showSendReminder);
    }

    @Override
    public void showTransactions(ArrayList<FeeTransaction> transactions) {
        // Rows are appended, so a fresh load relies on fetchUnpaidFees having cleared the adapter
        // first. The empty message depends on the total after appending; for example, an empty
        // second page after a first page with rows keeps the header visible.
        adapter.addTransactions(transactions);
        if (adapter.getItemCount() < 1) {
            tv_no_transactions.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.GONE);
        } else {
            tv_no_transactions.setVisibility(View.GONE);
            llHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBatchesLoaded(List<? extends BatchList> batches) {
        batchController.setBatches(batches);
        // View more appears only when there are more than five batches: six shows it and five
        // hides it. Its label is reset with every load.
        viewMoreButton.setVisibility(batches.size() > 5 ? View.VISIBLE : View.GONE);
        viewMoreButton.setText(R.string.view_more);
    }

    @Override
    public void showSummary(UnpaidSummaryModel unpaidSummaryModel) {
        // The amount is turned into a String before formatting, and the second argument is passed
        // as 0.
        tv_total_amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(unpaidSummaryModel.getUnpaidSummary().getAmount()), 0));
    }

    @Override
    public void onFiltersReset() {
        // Requests the summary with no date bounds and the current batch ids, checks All and shows
        // the refresh spinner.
        presenter.fetchUnpaidSummary(null, null, presenter.getUserId(), selectedBatchIds);
        allRadio.setChecked(true);
        showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unpaid_upcoming, container, false);
        // bindViews injects the presenter, so everything in setUp that touches the presenter
        // depends on this running first.
        bindViews(view);
        return view;
    }

    public final void setupSearch() {

        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));

        // The hint depends on role: tutors get the course-or-name text and everyone else the
        // course-only text.
        if(presenter.isTutor()) {
            tv_search.setText(R.string.search_by_course_or_name);
        }
        else {
            tv_search.setText(R.string.search_by_course);
        }

        search_view.setOnSearchClickListener(this::onSearchOpened);
        search_view.setOnCloseListener(this::onSearchClosed);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // Clearing the text cancels any pending search and reloads with no query, but only
                // when the search view has a nonzero width. Both branches reload with the pending
                // startDate and endDate, not the applied ones.
                if (TextUtils.isEmpty(query)) {
                    if (search_view.getWidth() > 0) {
                        refreshTimer.cancel();
                        presenter.setSearchQuery(null);
                        fetchUnpaidFees(startDate, endDate, true);
                        listener.setLoading(false);
                        refreshAdapter();
                    }
                } else {
                    // Debounce typing: search only after 500 ms without further input
                    refreshTimer.cancel();
                    refreshTimer = new Timer();
                    // Example: typing a and then b within 500 ms cancels the first task, so only
                    // ab is searched, 500 ms after the last key. run executes on the Timer's own
                    // thread, which is why the search is posted through handler.
                    refreshTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(() -> performSearch(query));
                        }

                        private void performSearch(String query) {
                            presenter.setSearchQuery(query);
                            fetchUnpaidFees(startDate, endDate, true);
                            listener.setLoading(false);
                            refreshAdapter();
                        }
                    }, 500);
                }
                // Returning true marks every text change as handled.
                return true;
            }
        });
    }

    /**
     * Built once and shared. The binders only rewrite text, visibility and click listeners on
     * these views, so each tap rebinds them to its own transaction.
     */
    public final void setupDetailsSheet() {
        detailsSheet = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_unpaid_upcoming_details, null);

        studentNameView = view.findViewById(co.valmera.app.R.id.tv_name);
        editLayout = view.findViewById(co.valmera.app.R.id.ll_edit);
        installmentView = view.findViewById(R.id.tv_installment);
        dateView = view.findViewById(co.valmera.app.R.id.tv_date);
        amountView = view.findViewById(R.id.tv_amount);
        dueDateView = view.findViewById(R.id.tv_due_date);
        notesView = view.findViewById(co.valmera.app.R.id.tv_notes);
        recordPaymentView = view.findViewById(R.id.tv_record_payment);
        sendReminderView = view.findViewById(R.id.tv_send_reminder);
        payFeesView = view.findViewById(R.id.tv_pay_fees);
        ezCredLayout = view.findViewById(R.id.ll_pay_fees_with_ez_cred);

        detailsSheet.setContentView(view);
    }

    /**
     * First step of the custom range: this picker's callback opens the end picker, whose callback
     * applies the range. Both pickers open on today and allow any day from the epoch up to now.
     */
    public final void showStartDatePicker(final int checkedId) {

        DatePickerFragment startDatePickerFragment = new DatePickerFragment();
        startDatePickerFragment.setTitle(getString(R.string.start_date));
        Calendar calendar = Calendar.getInstance();
        startDatePickerFragment.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerFragment.setMinDate(0L);
        startDatePickerFragment.setMaxDate(System.currentTimeMillis());
        startDatePickerFragment.setOnDateSetListener(( year, month, day) -> onStartDateSet(checkedId, year, month, day));
        startDatePickerFragment.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    public final void showEndDatePicker(final int checkedId) {
        DatePickerFragment endDatePickerFragment = new DatePickerFragment();
        endDatePickerFragment.setTitle(getString(R.string.end_date));
        Calendar calendar = Calendar.getInstance();
        endDatePickerFragment.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerFragment.setMinDate(0L);
        endDatePickerFragment.setMaxDate(System.currentTimeMillis());
        endDatePickerFragment.setOnDateSetListener(( year, month, day) -> onEndDateSet(checkedId, year, month, day));
        endDatePickerFragment.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Only year, month and day are set; any time of day left on the calendar is dropped later by
     * dateFormat.
     */
    private void onStartDateSet(int checkedId, int year, int month, int day) {
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, month);
        startCalendar.set(Calendar.DAY_OF_MONTH, day);
        showEndDatePicker(checkedId);
    }

    /**
     * Both bounds are formatted now, and checkedRadioId takes the custom button's id so the sheet
     * shows Custom when it next opens. The fresh load skips Apply and uses the selectedBatchIds
     * saved in onCustomDateClicked.
     */
    private void onEndDateSet(int checkedId, int year, int month, int day) {
        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.MONTH, month);
        endCalendar.set(Calendar.DAY_OF_MONTH, day);

        startDate = dateFormat.format(startCalendar.getTime());
        endDate = dateFormat.format(endCalendar.getTime());
        checkedRadioId = checkedId;

        fetchUnpaidFees(startDate, endDate, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement HostListener makes the attach fail with a
        // RuntimeException.
        if (context instanceof HostListener) {
            listener = (HostListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public final void bindViews(View view) {
        // Order matters: views are bound before setupUi, and the presenter is injected before
        // attachView uses it.
        setUnbinder(ButterKnife.bind(this,view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    @Override
    public void onDestroy() {
        // Along with detaching the presenter, cancelling the timer and clearing the handler stop a
        // debounced search from running after destroy.
        if (presenter != null) {
            presenter.detachView();
        }
        listener = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The guards avoid setting the spinner to the state it is already in.
        if (!swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @OnClick
    public void onFilterClicked() {
        // filterSheet is null until setUp has run, and a tap before then does nothing.
        if (filterSheet != null) {
            filterSheet.show();
        }
    }

    @OnClick
    public void onSearchClicked() {
        // Only a collapsed search view is expanded; the hint text is hidden while it is open.
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    private void onSearchOpened(View v) {
        tv_search.setVisibility(View.GONE);
    }

    /**
     * Returning false lets SearchView carry out its default close handling after the hint
     * reappears.
     */
    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    // Loads the next page once the list is scrolled to its bottom
    private void onListScrolled() {
        // Example: a list bottom at 2400 px, a scroll view 1800 px tall and 600 px of scroll give
        // an offset of 0, so the next page is requested with the applied bounds and without
        // clearing. Any other offset does nothing.
        int offset = nestedScrollView.findViewById(R.id.rv_unpaid_upcoming).getBottom()
                - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
        if (offset == 0 && !presenter.isLoading() && presenter.hasMoreItems()) {
            fetchUnpaidFees(appliedStartDate, appliedEndDate, false);
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void bindTransactionDetails(FeeTransaction transaction) throws ParseException {
        studentNameView.setText(transaction.getStudent().getName());
        installmentView.setText(getString(R.string.installment_name_number,
                transaction.getTransactionName(), transaction.getInstalmentNumber()));
        dateView.setText(DateUtils.getRelativeTimeSpanString(isoDateFormat.parse(transaction.getDueDate()).getTime(),
                System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS));
        double amount = StringUtils.calculateAmountWithTax(transaction.getDiscountedAmount(),
                transaction.getTaxType(), presenter.getTaxValue());
        amountView.setText(CurrencyFormatter.getInstance().format(String.valueOf(amount)));

        dueDateView.setText(DateUtils2.INSTANCE.changeFormat(transaction.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));
        if (!TextUtils.isEmpty(transaction.getRemarks())) {
            notesView.setVisibility(View.VISIBLE);
            notesView.setText(String.format(Locale.getDefault(), "%s%s",
                    getString(R.string.notes_with_colon), transaction.getRemarks()));
        } else {
            notesView.setVisibility(View.GONE);
        }
        editLayout.setOnClickListener(v -> onEditInstalmentClicked(transaction, v));
        recordPaymentView.setOnClickListener(v -> onRecordPaymentClicked(transaction, v));
        sendReminderView.setOnClickListener(v -> onSendReminderClicked(transaction, v));
        payFeesView.setVisibility(View.GONE);
    }

    /**
     * Student or parent view: the title shows the transaction name, there is no relative date, and
     * the tax value comes from the transaction itself. Edit, record and remind are hidden, and pay
     * fees is shown.
     */
    public final void bindFeeDetails(FeeTransaction transaction) {
        studentNameView.setText(transaction.getTransactionName());
        installmentView.setText(String.format(Locale.getDefault(), getString(R.string.installment_number), transaction.getInstalmentNumber()));
        dateView.setVisibility(View.GONE);
        double amount = StringUtils.calculateAmountWithTax(transaction.getDiscountedAmount(),
                transaction.getTaxType(), transaction.getTaxValue());
        amountView.setText(CurrencyFormatter.getInstance().format(String.valueOf(amount)));

        dueDateView.setText(DateUtils2.INSTANCE.changeFormat(transaction.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));
        if (!TextUtils.isEmpty(transaction.getRemarks())) {
            notesView.setVisibility(View.VISIBLE);
            notesView.setText(String.format(Locale.getDefault(), "%s%s",
                    getString(R.string.notes_with_colon), transaction.getRemarks()));
        } else {
            notesView.setVisibility(View.GONE);
        }
        editLayout.setVisibility(View.GONE);
        recordPaymentView.setVisibility(View.GONE);
        sendReminderView.setVisibility(View.GONE);
        payFeesView.setVisibility(View.VISIBLE);
        payFeesView.setText(R.string.pay_fees);

        // When getEzEMIActive equals the YES value, the main button reads pay full fees and
        // ezCredLayout is shown. Tapping that layout closes the sheet and passes the id to the
        // host only for an active instalment; otherwise it shows a toast.
        if (transaction.getEzEMIActive() == AppConstants.YesNo.YES.getValue()) {
            payFeesView.setText(R.string.pay_full_fees);
            ezCredLayout.setVisibility(View.VISIBLE);
            ezCredLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailsSheet.dismiss();
                    if (transaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
                        listener.onPayFullFees(transaction.getId());
                    } else {
                        showToast(R.string.you_can_pay_fees_active_instalments_only);
                    }
                }
            });
        } else {
            ezCredLayout.setVisibility(View.GONE);
        }

        payFeesView.setOnClickListener(v -> onPayFeesClicked(transaction, v));
    }

    /**
     * Only an active instalment can be paid. PayFeeActivity gets a one-element list under
     * PARAM_TRANSACTIONS with request code 776, which onActivityResult handles. The sheet closes
     * in either case.
     */
    private void onPayFeesClicked(FeeTransaction transaction, View v) {
        if (transaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            Intent intent = new Intent(getActivity(), PayFeeActivity.class);
            ArrayList<FeeTransaction> transactions = new ArrayList<>();
            transactions.add(transaction);
            intent.putParcelableArrayListExtra("PARAM_TRANSACTIONS", transactions);
            startActivityForResult(intent, 776);
        } else {
            showToast(R.string.you_can_pay_fees_active_instalments_only);
        }
        detailsSheet.dismiss();
    }

    /**
     * The FeeRecord carries only an id, taken from getUserFeeId. Request code 13222 triggers a
     * full refresh on RESULT_OK.
     */
    private void onEditInstalmentClicked(FeeTransaction transaction, View v) {
        FeeRecord feeRecord = new FeeRecord();
        feeRecord.setId(transaction.getUserFeeId());
        Intent intent = new Intent(getActivity(), PaymentsInstallmentsActivity.class);
        intent.putExtra("param_fee_record", feeRecord);
        startActivityForResult(intent, 13222);
        detailsSheet.dismiss();
    }

    /**
     * An inactive instalment gets the make_instalment_active toast. Request code 4521 triggers a
     * full refresh on RESULT_OK.
     */
    private void onRecordPaymentClicked(FeeTransaction transaction, View v) {
        if (transaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            Intent intent = new Intent(getActivity(), RecordPaymentActivity.class);
            intent.putExtra("param_fee_transaction", transaction);
            startActivityForResult(intent, 4521);
        } else {
            showToast(R.string.make_instalment_active);
        }
        detailsSheet.dismiss();
    }

    /**
     * The reminder goes straight to the presenter with the fee id, the transaction id and the user
     * id; no activity is launched.
     */
    private void onSendReminderClicked(FeeTransaction transaction, View v) {
        if (transaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            presenter.sendReminder(transaction.getUserFeeId(), transaction.getId(), presenter.getUserId());
        } else {
            showToast(R.string.make_instalment_active);
        }
        detailsSheet.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13222) {
            if (resultCode == Activity.RESULT_OK) {
                refreshList(true);
            }
        } else if (requestCode == 4521) {
            if (resultCode == Activity.RESULT_OK) {
                refreshList(true);
            }
        } else if (requestCode == 776) {
            if (resultCode == Activity.RESULT_OK) {
                ((PaymentsActivity) getActivity()).refreshAfterPayment();
            }
        }
    }

    private void onSwipeRefresh() {
        // The pull spinner stops at once, and refreshList then does the reload.
        swipe_refresh_layout.setRefreshing(false);
        refreshList(true);
    }


    /**
     * Implemented by the host activity. setLoading receives the adapter's selection flag and false
     * after reloads, onPayFullFees receives the instalment id for a full payment, and
     * onFragmentReady is called from setUp once the sheets and the first load are set up.
     */
    public interface HostListener {
        void setLoading(boolean toLoading);
        void onPayFullFees(int id);
        void onFragmentReady();
    }
}
