/*
 * Shows a pageable list of upcoming fee instalments, filtered by date range, batch selection and a
 * debounced search query. onViewCreated builds the formats, adapters and both bottom sheets, then
 * asks the presenter for the first page, summary and initial data; the presenter answers through
 * showTransactions, showSummary and showBatches. The filter sheet edits pending dates
 * (startDate/endDate) and a pending batch selection, and only Apply or the custom date pickers
 * commit them into a refresh fetch. Scrolling to the bottom loads further pages with the last
 * applied range. Tapping a row opens a details sheet whose actions start activities whose results,
 * matched by request code in onActivityResult, trigger a reload.
 */
package co.valmera.app.ui.tutor.feemanagement.upcoming;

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
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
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

import mvp.UpcomingPresenter;
import mvp.UpcomingView;

import helpers.DateUtils2;
import lg.Logger;

import batchfilter.BatchFilterController;

import base.BaseFragment;

import androidx.core.content.ContextCompat;

public class UpcomingFragment extends BaseFragment implements UpcomingView, UnpaidUpcomingAdapter.SelectionListener {

    /**
     * Argument key for the student/parent flag; it is read back in onViewCreated, so the flag
     * survives fragment recreation.
     */
    private static final String PARAM_IS_STUDENT_PARENT = "param_is_student_parent";

    @BindView(R.id.et_search)
    public SearchView search_view;

    @BindView(R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.layout_search)
    public LinearLayout layout_search;

    @BindView(R.id.tv_filter)
    public TextView tv_filter;

    @BindView(R.id.tv_total_amount)
    public TextView tv_total_amount;

    @BindView(R.id.tv_total_label)
    public TextView tv_total_label;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.recycler_upcoming)
    public RecyclerView recyclerUpcoming;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_no_transactions)
    public TextView tv_no_transactions;

    @BindView(R.id.llHeader)
    public View llHeader;

    @BindView(R.id.layout_filter)
    public View searchLayout;

    /**
     * Formats filter dates as yyyy-MM-dd for the presenter; created in onViewCreated, so it is
     * null before then.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Scratch calendars shared by the preset ranges and the date pickers; each preset overwrites
     * both before formatting.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Pending range chosen in the filter sheet; null means no bound. Changing the radio only
     * updates these; nothing is fetched until Apply or the end date picker.
     */
    public String startDate = null;
    public String endDate = null;
    /**
     * Range used by the last refresh fetch. Paging in onScrolledToBottom reuses it, so later pages
     * match the list already shown even if the sheet holds unapplied changes.
     */
    public String appliedStartDate = null;
    public String appliedEndDate = null;
    public BottomSheetDialog filterDialog;
    public BottomSheetDialog detailsDialog;
    public UnpaidUpcomingAdapter transactionsAdapter;
    /**
     * Parses the API due date, whose trailing Z is a literal, so the zone is fixed to GMT in
     * onViewCreated.
     */
    public SimpleDateFormat apiDateFormat;
    public boolean isStudentParent;
    /**
     * Committed batch selection passed to every presenter load. It is copied from batchAdapter on
     * Apply or when custom dates start, and restored into the adapter each time the sheet opens.
     */
    public HashSet<Integer> selectedBatchIds = new HashSet<>();

    @Inject
    public UpcomingPresenter<UpcomingView> presenter;
    public OnUpcomingActionListener listener;
    public BatchFilterController batchAdapter;
    public RecyclerView rvBatches;
    public TextView tvViewMoreLess;
    public RadioButton rbAll;
    /**
     * Drives the select/deselect-all label; kept in sync by the adapter's onAllSelectedChanged
     * callback.
     */
    public boolean allBatchesSelected = false;
    /**
     * Radio id restored when the filter sheet reopens; set on Apply and on Clear.
     */
    public int checkedFilterId;

    public TextView tvName;
    public TextView tvInstallment;
    public TextView tvDate;
    public TextView tvAmount;
    public TextView tvDueDate;
    public TextView tvNotes;
    public TextView tvRecordPayment;
    public TextView tvSendReminder;
    public TextView tvPayFees;
    public View llEdit;
    public LinearLayout llPayFeesWithEzCred;
    /**
     * Debounce timer for search. A cancelled Timer cannot schedule again, so a new one is created
     * for each non-empty query.
     */
    public Timer searchTimer;
    /**
     * Carries the debounced search back to the main thread, since TimerTask runs on the timer's
     * own thread.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Stores the flag in the arguments bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static UpcomingFragment newInstance(boolean isStudentParent) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_IS_STUDENT_PARENT, isStudentParent);
        UpcomingFragment fragment = new UpcomingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs batchAdapter to exist already, and assigns rbAll, which onViewCreated reads right
     * after this call. The views are looked up once and kept alive by the dialog, so later shows
     * reuse the same radio group and list.
     */
    public final void setupFilterDialog(){
        filterDialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_payment_filters, null);

        TextView tvHeading = view.findViewById(R.id.tv_heading);
        TextView tvBatchesCount = view.findViewById(R.id.tv_batches_count);
        TextView btnApply = view.findViewById(R.id.btn_apply_payment_filter);
        TextView tvSelectAll = view.findViewById(R.id.tv_select_all);
        TextView tvClearAll = view.findViewById(R.id.tv_clear_all);
        RadioGroup radioGroup = view.findViewById(co.valmera.app.R.id.radio_group);
        ImageView ivClose = view.findViewById(co.valmera.app.R.id.iv_close);

        LinearLayout llBatchesFilter = view.findViewById(R.id.ll_batches_filter);

        // The batch section appears only when the presenter reports the batch filter as neither
        // locked nor disabled.
        if (!presenter.isBatchFilterLocked() && !presenter.isBatchFilterDisabled()) {
            llBatchesFilter.setVisibility(View.VISIBLE);
        } else {
            llBatchesFilter.setVisibility(View.GONE);
        }

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            private void selectAll(){
                batchAdapter.selectAll();
            }
            private void deselectAll(){
                batchAdapter.deselectAll();
            }
            @Override
            public void onClick(View v) {
                // The label and flag flip at once while the adapter change is posted to a later
                // message; onAllSelectedChanged may then correct the flag.
                if(allBatchesSelected){
                    new Handler().post(()-> deselectAll());
                    tvSelectAll.setText(R.string.select_all_caps);
                    allBatchesSelected = false;
                }else{
                    new Handler().post(()-> selectAll());
                    tvSelectAll.setText(R.string.deselect_all_caps);
                    allBatchesSelected = true;
                }
            }
        });

        // Clearing resets the sheet only; the list is not refetched until Apply.
        tvClearAll.setOnClickListener(v -> onFilterClearClicked(radioGroup, v));

        // Keeps the count text and select-all label in step with taps made directly on batch rows.
        batchAdapter.setSelectionListener(new BatchFilterController.BatchSelectionListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                tvBatchesCount.setText(StringUtils.getBatchesCountText(requireContext(), count));
            }

            @Override
            public void onAllSelectedChanged(boolean allSelected) {
                allBatchesSelected = allSelected;
                if(allSelected){
                    tvSelectAll.setText(R.string.deselect_all_caps);
                }else{
                    tvSelectAll.setText(R.string.select_all_caps);
                }
            }
        });

        rvBatches = view.findViewById(co.valmera.app.R.id.rv_batches);
        // Nested scrolling is off so the batch list scrolls with the sheet instead of inside it.
        rvBatches.setNestedScrollingEnabled(false);
        rvBatches.setAdapter(batchAdapter);

        tvViewMoreLess = view.findViewById(R.id.tv_view_more_less);
        tvViewMoreLess.setOnClickListener(v -> onViewMoreClicked(v));

        rbAll = view.findViewById(R.id.radio_btn_zero);
        RadioButton rbLast7Days = view.findViewById(R.id.radio_btn_one);
        RadioButton rbLast14Days = view.findViewById(R.id.radio_btn_two);
        RadioButton rbCustomDates = view.findViewById(R.id.radio_btn_three);

        tvHeading.setText(R.string.filter);

        rbAll.setText(R.string.all);
        rbLast7Days.setText(R.string.last_7_days);
        rbLast14Days.setText(R.string.last_14_days);
        rbCustomDates.setText(R.string.custom_date);

        // Radio changes only set the pending dates; see onFilterDateChanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onFilterDateChanged(group, checkedId));

        rbCustomDates.setOnClickListener(v -> onCustomDateClicked(v));

        // Each time the sheet opens it is reset to the committed state, discarding unapplied
        // edits.
        filterDialog.setOnShowListener(dialog -> onFilterDialogShown(tvSelectAll,radioGroup, tvBatchesCount,dialog));

        ivClose.setOnClickListener(v -> onFilterCloseClicked(v));
        btnApply.setOnClickListener(v -> onFilterApplyClicked(radioGroup, v));
        filterDialog.setContentView(view);
    }

    /**
     * Presets end today and start N days back; adding -7 to DAY_OF_YEAR rolls across month and
     * year ends, so on the 3rd the start falls on a day late in the previous month. The custom
     * option only dismisses the sheet; its click listener opens the start date picker.
     */
    private void onFilterDateChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_btn_zero:
                startDate = null;
                endDate = null;
                break;
            case R.id.radio_btn_one:
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -7);
                endCalendar.setTimeInMillis(System.currentTimeMillis());
                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());
                break;
            case R.id.radio_btn_two:
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -14);
                endCalendar.setTimeInMillis(System.currentTimeMillis());
                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());
                break;
            case R.id.radio_btn_three:
                filterDialog.dismiss();
                break;
        }
    }

    /**
     * The direction is chosen by comparing the current label with the view_more string, so the
     * label and the adapter's expanded state must stay paired.
     */
    private void onViewMoreClicked(View view) {
        if (tvViewMoreLess.getText().toString().equals(getString(R.string.view_more))) {
            tvViewMoreLess.setText(R.string.view_less);
        } else {
            tvViewMoreLess.setText(R.string.view_more);
        }
        batchAdapter.toggleExpanded();
    }

    /**
     * Checking All fires onFilterDateChanged, which nulls the pending dates; an exception from
     * check is only logged.
     */
    private void onFilterClearClicked(RadioGroup radioGroup, View view) {
        batchAdapter.clearSelection();
        checkedFilterId = rbAll.getId();
        try{
            radioGroup.check(checkedFilterId);
        }
        catch(Exception e){
            Logger.warn(e);
        }
    }

    /**
     * The sheet is dismissed and the pickers fetch without going through Apply, so the batch
     * selection is committed here first.
     */
    private void onCustomDateClicked(View v) {
        selectedBatchIds.clear();
        selectedBatchIds.addAll(batchAdapter.getSelectedBatchIds());
        showStartDatePicker();
        filterDialog.dismiss();
    }

    /**
     * The adapter selection is replaced with the committed ids, the list is collapsed, and the
     * committed radio is re-checked. A re-checked preset recomputes its range from the current
     * time.
     */
    private void onFilterDialogShown(TextView tvSelectAll,RadioGroup radioGroup, TextView tvBatchesCount, DialogInterface dialog) {
        if(allBatchesSelected){
            tvSelectAll.setText(R.string.deselect_all_caps);
        }else{
            tvSelectAll.setText(R.string.select_all_caps);
        }
        batchAdapter.clearSelection();
        batchAdapter.setSelectedBatchIds(selectedBatchIds);
        if(batchAdapter.isExpanded()){
            batchAdapter.toggleExpanded();
        }
        try{
            radioGroup.check(checkedFilterId);
        }
        catch(Exception e){
            Logger.warn(e);
        }
        tvViewMoreLess.setText(R.string.view_more);
        tvBatchesCount.setText(StringUtils.getBatchesCountText(requireContext(), selectedBatchIds.size()));
    }

    private void onFilterCloseClicked(View v) {
        filterDialog.dismiss();
    }

    /**
     * Commits the radio and batch selection, then runs a refresh fetch with the pending dates,
     * which resets paging and clears the list.
     */
    private void onFilterApplyClicked(RadioGroup radioGroup, View view) {
        checkedFilterId = radioGroup.getCheckedRadioButtonId();
        this.selectedBatchIds.clear();
        this.selectedBatchIds.addAll(batchAdapter.getSelectedBatchIds());
        fetchTransactions(startDate, endDate, true);
        filterDialog.dismiss();
    }

    /**
     * Both pickers open on today and cap the maximum at now, so no future date can be chosen.
     * Picking a start date chains into the end picker through onStartDateSet.
     */
    public final void showStartDatePicker() {
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setTitle(getString(R.string.start_date));
        final Calendar cal = Calendar.getInstance();
        dialog.setDate(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.setMaxDate(System.currentTimeMillis());
        dialog.setOnDateSetListener((year1, monthOfYear, dayOfMonth) -> onStartDateSet(year1,monthOfYear, dayOfMonth));
        dialog.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Only the date fields are set; the time of day left from earlier use stays, but dateFormat
     * drops it.
     */
    private void onStartDateSet(int year1, int monthOfYear, int dayOfMonth) {
        startCalendar.set(Calendar.YEAR, year1);
        startCalendar.set(Calendar.MONTH, monthOfYear);
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showEndDatePicker();
    }

    public final void showEndDatePicker() {

        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setTitle(getString(R.string.end_date));
        final Calendar cal = Calendar.getInstance();
        dialog.setDate(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.setMaxDate(System.currentTimeMillis());
        dialog.setOnDateSetListener((year1, monthOfYear, dayOfMonth) -> onEndDateSet(year1,monthOfYear, dayOfMonth));
        dialog.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Both calendars are formatted and fetched together, so the range applies only after the end
     * date is chosen.
     */
    private void onEndDateSet(int year1, int monthOfYear, int dayOfMonth) {
        endCalendar.set(Calendar.YEAR, year1);
        endCalendar.set(Calendar.MONTH, monthOfYear);
        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        startDate = dateFormat.format(startCalendar.getTime());
        endDate = dateFormat.format(endCalendar.getTime());
        fetchTransactions(startDate, endDate, true);
    }

    /**
     * Clears row checkboxes and redraws; it does not refetch.
     */
    public void refreshAdapter() {
        transactionsAdapter.clearSelection();
        transactionsAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until setupDetailsDialog has run. Tutors get bindStudentDetails, which can
     * throw on a bad due date; students and parents get bindTransactionDetails.
     */
    @Override
    public void onItemClick(FeeTransaction feeTransaction) {
        // Does nothing until setupDetailsDialog has run. If the due date fails to parse, the sheet
        // does not open.
        if (detailsDialog != null) {
            try {
                if (!isStudentParent)
                    bindStudentDetails(feeTransaction);
                else
                    bindTransactionDetails(feeTransaction);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            detailsDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13222) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads 750 ms later using a new Handler, so these posts are not removed by
                // onDestroy's mainHandler cleanup.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reloadData(true);
                    }
                }, 750);
            }
        } else if (requestCode == 4521) {
            if (resultCode == Activity.RESULT_OK) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        reloadData(true);
                    }
                }, 750);
            }
        } else if (requestCode == 776) {
            if (resultCode == Activity.RESULT_OK) {
                ((PaymentsActivity) getActivity()).refreshAfterPayment();
            }
        }
    }

    public void dismissDetailsDialog() {
        if (detailsDialog != null) detailsDialog.dismiss();
    }

    /**
     * Returns the rows checked in the list adapter, e.g. for a bulk action by the host.
     */
    public ArrayList<FeeTransaction> getSelectedTransactions() {
        return transactionsAdapter.getSelectedList();
    }

    @Override
    public void onSelectionChanged(boolean isChecked) {
        listener.setLoading(isChecked);

    }

    /**
     * Checking All when it is not already checked fires onFilterDateChanged, which nulls the
     * dates. Both branches reload the list from scratch.
     */
    public void reloadData(boolean shouldLoadAll) {
        if(shouldLoadAll){
            // Issues a dateless load with the committed batches before the refresh fetch below
            // resets paging and clears the adapter.
            presenter.loadTransactions(null, null, presenter.getInstituteId(), selectedBatchIds);
        }
        if(rbAll.isChecked()){
            startDate = null;
            endDate = null;
            fetchTransactions(null, null, true);
        } else {
            rbAll.setChecked(true);
            fetchTransactions(null, null, true);
        }
        // Host loading state and row selection are cleared right away, not when the fetch returns.
        listener.setLoading(false);
        refreshAdapter();
    }

    @Override
    public void showTransactions(ArrayList<FeeTransaction> feeTransactions) {
        transactionsAdapter.addTransactions(feeTransactions);
        if (transactionsAdapter.getItemCount() < 1) {
            tv_no_transactions.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.GONE);
        } else {
            tv_no_transactions.setVisibility(View.GONE);
            llHeader.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showBatches(List<? extends BatchList> batches) {
        batchAdapter.setBatches(batches);
        // The toggle shows only for more than five batches: six shows it, five hides it.
        tvViewMoreLess.setVisibility(batches.size() > 5 ? View.VISIBLE : View.GONE);
        tvViewMoreLess.setText(R.string.view_more);
    }

    @Override
    public void showAllTransactions() {
        presenter.loadTransactions(null, null, presenter.getInstituteId(), selectedBatchIds);
        rbAll.setChecked(true);
        showProgress();
    }

    /**
     * With isRefresh false the call just requests the next page and leaves the applied range
     * untouched. The summary is requested with the same range and batches as the list.
     */
    public final void fetchTransactions(String startDate, String endDate, boolean isRefresh) {
        if (isRefresh) {
            presenter.resetPaging();
            transactionsAdapter.clearTransactions();
            appliedStartDate = startDate;
            appliedEndDate = endDate;
        }
        presenter.loadTransactions(startDate, endDate, presenter.getInstituteId(), selectedBatchIds);
        presenter.loadSummary(startDate, endDate, presenter.getInstituteId(), selectedBatchIds);
    }

    @Override
    public void showSummary(UpcomingSummaryModel upcomingSummaryModel) {
        // The summary amount is passed to the formatter as a string.
        tv_total_amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(upcomingSummaryModel.getUpcomingSummary().getAmount()), 0));
    }


    @Override
    public void showProgress() {
        // Both calls check the current state first, so repeated calls are harmless.
        if (!swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
    }

    @OnClick
    public void onSearchClicked() {
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    @OnClick
    public void onFilterClicked() {
        // The sheet is built in onViewCreated, so clicks before that are ignored.
        if (filterDialog != null) filterDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnUpcomingActionListener, which setLoading and
        // pay-full-fees calls need.
        if (!(context instanceof OnUpcomingActionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        } else {
            listener = (OnUpcomingActionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unpaid_upcoming, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Order matters: views are bound, injection supplies presenter, and only then can the view
     * attach to it.
     */
    public final void bindViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupLayout((ViewGroup) view);
    }

    @Override
    public void onViewCreated(View view) {
        isStudentParent = getArguments().getBoolean(PARAM_IS_STUDENT_PARENT);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        apiDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        setupSearch();

        tv_total_label.setText(R.string.upcoming_payment);
        transactionsAdapter = new UnpaidUpcomingAdapter(getContext(), new ArrayList<>(), this, false, isStudentParent, presenter);
        recyclerUpcoming.setAdapter(transactionsAdapter);

        recyclerUpcoming.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fires on every scroll change; onScrolledToBottom decides whether a page load is needed.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> onScrolledToBottom());
        // The list scrolls with the outer scroll view, which is why paging watches that view
        // instead of the list.
        ViewUtils.setNestedScrollingEnabled(recyclerUpcoming, false);


        batchAdapter = new BatchFilterController();

        setupFilterDialog();
        checkedFilterId = rbAll.getId();
        // The first load uses isRefresh false, so paging is not reset and the applied range stays
        // null, matching no date bounds.
        fetchTransactions(null, null, false);
        setupDetailsDialog();
        swipe_refresh_layout.setOnRefreshListener(() -> onSwipeRefresh());

        searchTimer = new Timer();

        tv_filter.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_filter_color_primary_14dp,0);

        presenter.loadInitialData(presenter.getInstituteId());
    }

    private void onSwipeRefresh() {
        // The built-in spinner is stopped at once; reloadData then refetches with the committed
        // batches and no dates.
        swipe_refresh_layout.setRefreshing(false);
        reloadData(true);
    }

    private void onScrolledToBottom() {
        // Zero when the bottom of the list lines up with the visible bottom: bottom 2400, height
        // 1600, scrollY 800 gives 0 and loads the next page. The presenter guards stop duplicate
        // or extra requests.
        int diff = (nestedScrollView.findViewById(R.id.rv_unpaid_upcoming).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
        if (diff == 0 && !presenter.isLoading() && presenter.hasMoreData()) {
            fetchTransactions(appliedStartDate, appliedEndDate, false);
        }
    }

    /**
     * The sheet's views are cached in fields and shared by both binders, which replace their
     * listeners on each bind.
     */
    public final void setupDetailsDialog() {
        detailsDialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_unpaid_upcoming_details, null);

        tvName = view.findViewById(co.valmera.app.R.id.tv_name);
        llEdit = view.findViewById(co.valmera.app.R.id.ll_edit);
        tvInstallment = view.findViewById(R.id.tv_installment);
        tvDate = view.findViewById(co.valmera.app.R.id.tv_date);
        tvAmount = view.findViewById(R.id.tv_amount);
        tvDueDate = view.findViewById(R.id.tv_due_date);
        tvNotes = view.findViewById(co.valmera.app.R.id.tv_notes);
        tvRecordPayment = view.findViewById(R.id.tv_record_payment);
        tvSendReminder = view.findViewById(R.id.tv_send_reminder);
        tvPayFees = view.findViewById(R.id.tv_pay_fees);
        llPayFeesWithEzCred = view.findViewById(R.id.ll_pay_fees_with_ez_cred);
        detailsDialog.setContentView(view);
    }

    @SuppressLint("StringFormatMatches")
    public final void bindStudentDetails(FeeTransaction feeTransaction) throws ParseException {
        tvName.setText(feeTransaction.getStudent().getName());
        tvInstallment.setText(getString(R.string.installment_name_number, feeTransaction.getTransactionName(), feeTransaction.getInstalmentNumber()));
        tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSecondaryText));
        tvDate.setText(DateUtils.getRelativeTimeSpanString(apiDateFormat.parse(feeTransaction.getDueDate()).getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS));
        // Tax is applied at the presenter's rate here, whereas bindTransactionDetails uses the
        // transaction's own tax value.
        double amount = StringUtils.calculateAmountWithTax(feeTransaction.getDiscountedAmount(), feeTransaction.getTaxType(), presenter.getTaxRate());
        tvAmount.setText(CurrencyFormatter.getInstance().format(String.valueOf(amount)));
        tvDueDate.setText(DateUtils2.INSTANCE.changeFormat(feeTransaction.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));
        if (!TextUtils.isEmpty(feeTransaction.getRemarks())) {
            tvNotes.setVisibility(View.VISIBLE);
            tvNotes.setText(String.format(Locale.getDefault(), "%s%s", getString(R.string.notes_with_colon), feeTransaction.getRemarks()));
        } else {
            tvNotes.setVisibility(View.GONE);
        }
        // The tutor actions each use the tapped transaction, replacing listeners from any earlier
        // row.
        llEdit.setOnClickListener(v -> onInstallmentsClicked(feeTransaction, v));
        tvRecordPayment.setOnClickListener(v -> onRecordPaymentClicked(feeTransaction, v));
        tvSendReminder.setOnClickListener(v -> onSendReminderClicked(feeTransaction, v));
        tvPayFees.setVisibility(View.GONE);
    }

    /**
     * The binder for students and parents. Since isStudentParent is only set from arguments in the
     * shown code, a given fragment uses one binder, so views hidden here are never needed visible
     * by the other.
     */
    public final void bindTransactionDetails(FeeTransaction feeTransaction) {
        tvName.setText(feeTransaction.getTransactionName());
        tvInstallment.setText(getString(R.string.installment_number, feeTransaction.getInstalmentNumber()));
        tvDate.setVisibility(View.GONE);
        double amount = StringUtils.calculateAmountWithTax(feeTransaction.getDiscountedAmount(), feeTransaction.getTaxType(), feeTransaction.getTaxValue());
        tvAmount.setText(CurrencyFormatter.getInstance().format(String.valueOf(amount)));
        tvDueDate.setText(DateUtils2.INSTANCE.changeFormat(feeTransaction.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));
        if (!TextUtils.isEmpty(feeTransaction.getRemarks())) {
            tvNotes.setVisibility(View.VISIBLE);
            tvNotes.setText(String.format(Locale.getDefault(), "%s%s", getString(R.string.notes_with_colon), feeTransaction.getRemarks()));
        } else {
            tvNotes.setVisibility(View.GONE);
        }
        llEdit.setVisibility(View.GONE);
        tvRecordPayment.setVisibility(View.GONE);
        tvSendReminder.setVisibility(View.GONE);
        tvPayFees.setText(R.string.pay_fees);
        // When the flag is YES, the main button is relabelled and a second pay option is shown;
        // its click still requires an active instalment.
        if (feeTransaction.getEzEMIActive() == AppConstants.YesNo.YES.getValue()){
            tvPayFees.setText(R.string.pay_full_fees);
            llPayFeesWithEzCred.setVisibility(View.VISIBLE);
            llPayFeesWithEzCred.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    detailsDialog.dismiss();

                    if (feeTransaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
                        listener.onPayFullFees(feeTransaction.getId());
                    } else {
                        showMessageRes(R.string.you_can_pay_fees_active_instalments_only);
                    }
                }
            });
        } else {
            llPayFeesWithEzCred.setVisibility(View.GONE);
        }
        tvPayFees.setVisibility(View.VISIBLE);
        tvPayFees.setOnClickListener(v -> onPayFeesClicked(feeTransaction, v));
    }

    /**
     * The fee record carries only the user fee id; a successful result reloads via request code
     * 13222.
     */
    private void onInstallmentsClicked(FeeTransaction feeTransaction, View v) {
        FeeRecord feeRecord = new FeeRecord();
        feeRecord.setId(feeTransaction.getUserFeeId());
        Intent intent = new Intent(getActivity(), PaymentsInstallmentsActivity.class);
        intent.putExtra("param_fee_record", feeRecord);
        startActivityForResult(intent, 13222);
        detailsDialog.dismiss();
    }

    /**
     * Only active instalments can be recorded; the sheet is dismissed in both branches.
     */
    private void onRecordPaymentClicked(FeeTransaction feeTransaction, View v) {
        if(feeTransaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            Intent intent = new Intent(getActivity(), RecordPaymentActivity.class);
            intent.putExtra("param_fee_transaction", feeTransaction);
            startActivityForResult(intent, 4521);
        }else{
            showMessageRes(R.string.make_instalment_active);
        }
        detailsDialog.dismiss();
    }

    /**
     * The reminder is sent with the user fee id, the instalment id and the institute id.
     */
    private void onSendReminderClicked(FeeTransaction feeTransaction, View v) {
        if(feeTransaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {

            presenter.sendReminder(feeTransaction.getUserFeeId(),
                    feeTransaction.getId(),
                    presenter.getInstituteId());
        }else{
            showMessageRes(R.string.make_instalment_active);
        }
        detailsDialog.dismiss();
    }

    /**
     * Wraps the single transaction in a list for the pay screen; a successful result is handled
     * under request code 776.
     */
    private void onPayFeesClicked(FeeTransaction feeTransaction, View v) {
        if (feeTransaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            Intent intent = new Intent(getActivity(), PayFeeActivity.class);
            ArrayList<FeeTransaction> transctionList = new ArrayList<>();
            transctionList.add(feeTransaction);
            intent.putParcelableArrayListExtra("PARAM_TRANSACTIONS", transctionList);
            startActivityForResult(intent, 776);
        } else {
            showMessageRes(R.string.you_can_pay_fees_active_instalments_only);
        }
        detailsDialog.dismiss();
    }

    /**
     * The hint text depends on whether the presenter allows searching by name.
     */
    public final void setupSearch() {
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));

        if (presenter.isNameSearchEnabled()) {
            tv_search.setText(R.string.search_by_course_or_name);
        } else {
            tv_search.setText(R.string.search_by_course);
        }


        search_view.setOnSearchClickListener(view -> onSearchOpened(view));
        search_view.setOnCloseListener(() -> onSearchClosed());
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; searching is
                // driven by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // An empty query only reloads once the search view has been laid out.
                if (TextUtils.isEmpty(query)) {

                    if (search_view.getWidth() > 0) {
                        searchTimer.cancel();
                        presenter.setSearchQuery(null);
                        reloadData(false);
                    }
                } else {
                    // Each keystroke cancels the pending search and schedules a new one 500 ms
                    // later, so typing abc quickly runs only one search for abc.
                    searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mainHandler.post(() -> search(query));
                        }
                    }, 500);
                }
                // Returning true marks the change as handled.
                return true;
            }

            private void search(String query) {
                // Sets the query on the presenter, then reloadData(false) refetches without the
                // extra dateless load.
                presenter.setSearchQuery(query);
                reloadData(false);
            }
        });
    }

    /**
     * Returning false lets the SearchView still clear and collapse itself after the placeholder is
     * shown again.
     */
    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    private void onSearchOpened(View view) {
        tv_search.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Detaching stops presenter callbacks into destroyed views, and nulling listener releases
        // the host activity.
        if (presenter != null) presenter.detachView();
        listener = null;
        // Drops any pending or queued debounced search, so search() cannot run after destroy.
        if (searchTimer != null) searchTimer.cancel();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Implemented by the host activity, as checked in onAttach.
     */
    public interface OnUpcomingActionListener {
        void onPayFullFees(int instalmentId);

        void setLoading(boolean isLoading);
    }
}
