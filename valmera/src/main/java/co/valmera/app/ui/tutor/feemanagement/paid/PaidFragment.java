/*
 * Shows a paged list of paid fee transactions with total, cash and card sums, and lets the user
 * search, filter by date range and batch, and open a details sheet per row. setUp builds the list,
 * the filter and details sheets and the batch controller, then fetchData asks the presenter for
 * the summary and a page of transactions; the results come back through onPaidSummaryLoaded and
 * onTransactionsLoaded. Radio changes only set pending dates. Apply or a custom date range copies
 * them and the batch ticks into the applied state and restarts paging. Scrolling to the end loads
 * further pages, and search text is debounced by 500 ms before it reloads the list.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.utils.CurrencyFormatter;
import co.valmera.app.utils.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import g9.DatePickerFragment;

import d9.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import helpers.DateUtils2;
import lg.Logger;

import batchfilter.BatchFilterController;

import base.BaseFragment;

import feepaid.PaidPresenter;
import feepaid.PaidView;

/**
 * Implements PaidView so the presenter can push results and loading state back, and the adapter's
 * click listener so a tapped row opens the details sheet.
 */
public class PaidFragment extends BaseFragment implements PaidView, PaidAdapter.OnItemClickListener {

    /**
     * Injected in bindViews and attached right after, so it is null until onCreateView has run.
     */
    @Inject
    PaidPresenter<PaidView> presenter;

    @BindView(R.id.rv_paid)
    RecyclerView recyclerPaid;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ll_header)
    View llHeader;

    @BindView(R.id.search_view)
    SearchView search_view;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    @BindView(R.id.tv_cash_amount)
    TextView tv_cash_amount;

    @BindView(R.id.tv_card_amount)
    TextView tv_card_amount;

    @BindView(R.id.layout_search)
    LinearLayout layout_search;

    @BindView(R.id.tv_no_transactions)
    TextView tv_no_transactions;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.search)
    View searchLayout;

    /**
     * Created in setUp with an empty list. Pages are appended by onTransactionsLoaded and emptied
     * when fetchData runs with refresh set.
     */
    private PaidAdapter adapter;

    /**
     * Formats dates as yyyy-MM-dd for the presenter. The two calendars are shared by the preset
     * ranges and the custom pickers, so each path overwrites what the other left.
     */
    private SimpleDateFormat dateFormat;
    private Calendar startCalendar, endCalendar;

    /**
     * Built once in setupDetailsSheet. bindDetails rewrites its texts and listeners for each
     * tapped transaction.
     */
    private BottomSheetDialog detailsSheet;

    private TextView nameText;
    private TextView installmentText;
    private TextView paymentModeText;
    private TextView amountText;
    private TextView receiptDateText;
    private TextView notesText;
    private TextView downloadReceiptText,viewRecordText;

    /**
     * Built once in setupFilterSheet. Its ticks and radio choice only take effect through Apply or
     * the custom-date pickers.
     */
    private BottomSheetDialog filterSheet;
    private BatchFilterController batchFilterController;
    /**
     * Applied batch set sent with every summary and transaction fetch. It is replaced from the
     * controller only on Apply or a custom-date click, and written back into the controller each
     * time the sheet opens, so unapplied ticks are discarded.
     */
    private HashSet<Integer> selectedBatchIds = new HashSet<>();
    /**
     * Mirrors whether every batch is ticked. It decides whether the toggle reads Select all or
     * Deselect all.
     */
    private boolean allSelected = false;
    /**
     * Pending dates set by the radio group; null on both means no date bound. They reach the
     * presenter only through fetchData.
     */
    private String startDate = null, endDate = null;
    /**
     * Dates of the last refreshing fetch. Later pages are requested with these, so paging keeps
     * the applied range even after the radios change.
     */
    private String appliedStartDate = null, appliedEndDate = null;

    /**
     * Radio applied last. It starts as All and is re-checked when the sheet opens, which also
     * recomputes the pending dates.
     */
    private int checkedRadioId;
    private RecyclerView batchesRecyclerView;
    private TextView viewMoreLessText;
    private RadioButton allRadioButton;
    /**
     * A cancelled java.util.Timer cannot schedule again, so the search listener creates a new one
     * after each cancel.
     */
    private Timer searchTimer;
    /**
     * Handler tied to the looper of the thread that creates the fragment. Timer callbacks post
     * through it, so presenter and view calls leave the timer thread.
     */
    private final Handler handler = new Handler();
/**
 * Read from the arguments in setUp. It is passed to the adapter and decides which fields the
 * details sheet shows and whether View record is offered.
 */
private boolean isStudentParent=false;

    /**
     * Stores the flag under the key that setUp reads, so the fragment must be created here for
     * getArguments to be non-null.
     */
    public static PaidFragment newInstance(boolean isStudent) {
        PaidFragment paidFragment = new PaidFragment();
        Bundle args = new Bundle();
        args.putBoolean("param_is_student_parent", isStudent);
        paidFragment.setArguments(args);
        return paidFragment;
    }

    /**
     * Order matters: views are bound before anything touches them, and the presenter is injected
     * before attachView uses it.
     */
    private void bindViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        getFragmentComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    /**
     * Inflated with no parent and only looked up here. Click listeners depend on the transaction,
     * so bindDetails sets them.
     */
    private void setupDetailsSheet() {
        detailsSheet = new BottomSheetDialog(getContext());
        View sheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_paid_details, null);
        nameText = sheetView.findViewById(co.valmera.app.R.id.tv_name);
        installmentText = sheetView.findViewById(R.id.tv_installment);
        paymentModeText = sheetView.findViewById(R.id.tv_payment_mode);
        amountText = sheetView.findViewById(R.id.tv_amount);
        receiptDateText = sheetView.findViewById(R.id.tv_receipt_date);
        notesText = sheetView.findViewById(co.valmera.app.R.id.tv_notes);
        downloadReceiptText = sheetView.findViewById(R.id.tv_download_receipt);
        viewRecordText = sheetView.findViewById(R.id.tv_view_record);
        detailsSheet.setContentView(sheetView);
    }

    /**
     * Needs batchFilterController to exist already, since it registers the selection listener and
     * adapter on it; setUp creates the controller first. The batch section is hidden when a
     * student or parent is logged in.
     */
    private void setupFilterSheet() {
        filterSheet = new BottomSheetDialog(getContext());
        View sheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_payment_filters, null);
        TextView headingText = sheetView.findViewById(R.id.tv_heading);
        TextView batchesCountText = sheetView.findViewById(R.id.tv_batches_count);
        TextView applyFilterButton = sheetView.findViewById(R.id.btn_apply_payment_filter);
        TextView selectAllText = sheetView.findViewById(R.id.tv_select_all);
        TextView clearAllText = sheetView.findViewById(R.id.tv_clear_all);
        RadioGroup dateFilterGroup = sheetView.findViewById(co.valmera.app.R.id.radio_group);

        LinearLayout batchesFilterLayout = sheetView.findViewById(R.id.ll_batches_filter);
        if (presenter.isStudentLoggedIn() || presenter.isParentLoggedIn()) {
            batchesFilterLayout.setVisibility(View.GONE);
        } else {
            batchesFilterLayout.setVisibility(View.VISIBLE);
        }

        ImageView closeIcon = sheetView.findViewById(co.valmera.app.R.id.iv_close);

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and flag flip at once, while the controller change is posted to run
                // after this click returns. The controller's listener may then set the same label
                // again through onAllSelectedChanged.
                if (allSelected) {
                    new Handler().post(() -> {
                        deselectAllBatches();
                    });
                    selectAllText.setText(R.string.select_all_caps);
                    allSelected = false;
                } else {
                    new Handler().post(() -> {
                        selectAllBatches();
                    });
                    selectAllText.setText(R.string.deselect_all_caps);
                    allSelected = true;
                }
            }
            private void deselectAllBatches() {
                batchFilterController.deselectAll();
            }

            private void selectAllBatches() {
                batchFilterController.selectAll();
            }
        });

        // Resets the ticks and checks All inside the sheet only; nothing is fetched until Apply.
        clearAllText.setOnClickListener(view -> onClearAllClicked(dateFilterGroup, view));

        // Keeps the toggle label, allSelected and the count text in step with ticks made directly
        // in the list.
        batchFilterController.setSelectionListener(new BatchFilterController.BatchSelectionListener() {
            @Override
            public void onAllSelectedChanged(boolean isAllSelected) {
                allSelected = isAllSelected;

                if (isAllSelected) {
                    selectAllText.setText(R.string.deselect_all_caps);
                } else {
                    selectAllText.setText(R.string.select_all_caps);
                }
            }

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                batchesCountText.setText(StringUtils.getBatchesCountText(requireContext(), selectedCount));
            }
        });

        batchesRecyclerView = sheetView.findViewById(co.valmera.app.R.id.rv_batches);
        batchesRecyclerView.setNestedScrollingEnabled(false);
        batchesRecyclerView.setAdapter(batchFilterController);

        viewMoreLessText = sheetView.findViewById(R.id.tv_view_more_less);
        viewMoreLessText.setOnClickListener(view -> onViewMoreLessClicked(view));

        // The four radios map to All, last 7 days, last 14 days and custom range, matching the
        // cases in onDateFilterChanged.
        allRadioButton = sheetView.findViewById(R.id.radio_btn_zero);
        RadioButton lastSevenDaysRadio = sheetView.findViewById(R.id.radio_btn_one);
        RadioButton lastFourteenDaysRadio = sheetView.findViewById(R.id.radio_btn_two);
        RadioButton customDateRadio = sheetView.findViewById(R.id.radio_btn_three);

        headingText.setText(R.string.filter);
        allRadioButton.setText(R.string.all);
        lastSevenDaysRadio.setText(R.string.last_7_days);
        lastFourteenDaysRadio.setText(R.string.last_14_days);
        customDateRadio.setText(R.string.custom_date);

        // A check change only updates the pending dates. The separate click listener on the custom
        // radio starts the picker flow, since clicking an already checked radio fires no check
        // change.
        dateFilterGroup.setOnCheckedChangeListener((radioGroup, id) -> onDateFilterChanged(radioGroup, id));
        customDateRadio.setOnClickListener(view -> onCustomDateClicked(view));
        // Each time the sheet opens it is reset to the applied state rather than to whatever was
        // left unapplied.
        filterSheet.setOnShowListener(dialog -> onFilterSheetShown(selectAllText, dateFilterGroup, batchesCountText, dialog));
        closeIcon.setOnClickListener(view -> onCloseFilterClicked(view));
        applyFilterButton.setOnClickListener(view -> onApplyFilterClicked(dateFilterGroup, view));
        filterSheet.setContentView(sheetView);
    }

    /**
     * Order: the adapter exists before any fetch, the controller before setupFilterSheet, and
     * allRadioButton is read only after the sheet has been inflated. The first fetch passes
     * refresh=false, so the applied dates stay null for paging.
     */
    @Override
    public void setUp(View view) {
        // Throws if the fragment was not built through newInstance, since getArguments would be
        // null.
        isStudentParent = getArguments().getBoolean("param_is_student_parent");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        setupSearch();

        adapter = new PaidAdapter(getContext(), new ArrayList<>(), this, isStudentParent);
        recyclerPaid.setAdapter(adapter);
        recyclerPaid.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list's own nested scrolling is turned off, so the NestedScrollView scrolls
        // everything and its position drives paging in onScrollChanged.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> onScrollChanged());
        ViewUtils.setNestedScrollingEnabled(recyclerPaid, false);

        batchFilterController = new BatchFilterController();
        setupFilterSheet();

        checkedRadioId = allRadioButton.getId();
        fetchData(null, null, false);

        setupDetailsSheet();

        // The swipe spinner is hidden at once. reloadWithoutFilters drops the dates but keeps the
        // batch selection and the current search query.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_refresh_layout.setRefreshing(false);
                reloadWithoutFilters();
            }
        });

        searchTimer = new Timer();

        tv_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_color_primary_14dp, 0);
        // The batch list arrives later in onBatchesLoaded and fills the filter sheet.
        presenter.fetchBatches(presenter.getUserId());

    }

    /**
     * The hint reads by course or name for tutors and by course only for other roles. It is hidden
     * while the search box is open.
     */
    private void setupSearch() {
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        if (presenter.isTutorLoggedIn()) {
            tv_search.setText(R.string.search_by_course_or_name);
        } else {
            tv_search.setText(R.string.search_by_course);
        }
        search_view.setOnSearchClickListener(view -> onSearchOpened(view));
        search_view.setOnCloseListener(() -> onSearchClosed());
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text cancels any pending search and drops queued posts, including
                // one whose timer already fired. The list reloads without a query only when the
                // search view has a non-zero width.
                if (TextUtils.isEmpty(s)) {
                    searchTimer.cancel();
                    handler.removeCallbacksAndMessages(null);
                    if (search_view.getWidth() > 0) {
                        presenter.setSearchQuery(null);
                        reloadWithoutFilters();
                    }
                } else {
                    // Debounce: typing a then b within 200 ms schedules a search for a at 500 ms,
                    // then cancels it and schedules ab at 700 ms, so only ab reaches the
                    // presenter. The work is posted to handler because TimerTask runs on the
                    // timer's own thread.
                    searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.setSearchQuery(s);
                                    reloadWithoutFilters();
                                }
                            });
                        }
                    }, 500);
                }
                return true;
            }
        });
    }

    /**
     * The checks skip redundant setRefreshing calls when the spinner is already in the wanted
     * state.
     */
    @Override
    public void showRefreshing() {
        if (!swipe_refresh_layout.isRefreshing())
            swipe_refresh_layout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        if (swipe_refresh_layout.isRefreshing())
            swipe_refresh_layout.setRefreshing(false);
    }

    /**
     * The toggle appears only past five batches: six shows it, five hides it. Its label restarts
     * at view more.
     */
    @Override
    public void onBatchesLoaded(List<? extends BatchList> courses) {
        batchFilterController.setBatches(courses);
        viewMoreLessText.setVisibility(courses.size() > 5 ? View.VISIBLE : View.GONE);
        viewMoreLessText.setText(R.string.view_more);
    }

    /**
     * Code 3 is the request code used by downloadReceipt. A denial only shows a toast, and a grant
     * starts nothing here.
     */
    @Override
    public void onPermissionResult(int permissionType, boolean isGranted) {
        if (permissionType == 3) {
            if (!isGranted) {
                showToast(R.string.storage_permission_required_for_download);
            }
        }
    }

    /**
     * The empty message depends on the adapter's total count, not on this page, so an empty later
     * page leaves the list and header shown.
     */
    @Override
    public void onTransactionsLoaded(ArrayList<FeeTransaction> transactions) {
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
    public void onPaidSummaryLoaded(PaidSummaryModel paidSummaryModel) {
        // Each amount is turned into a string before formatting; the three values come from the
        // same summary object.
        tv_total_amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(paidSummaryModel.getPaidSummary().getTotalAmount()), 0));
        tv_cash_amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(paidSummaryModel.getPaidSummary().getCashAmount()), 0));
        tv_card_amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(paidSummaryModel.getPaidSummary().getCardAmount()), 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13222 is the code onViewRecordClicked starts the installments screen with. An OK result
        // reloads from the first page without dates.
        if (requestCode == 13222 && resultCode == Activity.RESULT_OK) {
            reloadWithoutFilters();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paid, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Cancelling the timer and clearing the handler stops a debounced search from reaching the
     * presenter after destruction.
     */
    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        if (searchTimer != null) searchTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onItemClicked(FeeTransaction feeTransaction) {
        // Guards taps that arrive before setUp has built the sheet.
        if (detailsSheet == null) return;
        bindDetails(feeTransaction);
        detailsSheet.show();
    }

    /**
     * Refetches only the summary, with no dates. Checking All fires onDateFilterChanged, which
     * clears the pending dates; transactions are not fetched here.
     */
    @Override
    public void loadData() {
        presenter.fetchPaidSummary(null, null, presenter.getUserId(), selectedBatchIds);
        allRadioButton.setChecked(true);
        setDataLoaded(true);
    }

    @OnClick(R.id.iv_filter)
    public void onFilterClicked() {
        if (filterSheet != null) {
            filterSheet.show();
        }
    }

    @OnClick(R.id.iv_search)
    public void onSearchClicked() {
        // Expands the search box only when it is collapsed, hiding the hint first.
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    private void onSearchOpened(View view) {
        tv_search.setVisibility(View.GONE);
    }

    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        // Returning false lets SearchView run its own close handling.
        return false;
    }

    private void onScrollChanged() {
        View view = nestedScrollView.findViewById(R.id.rv_paid);

        // Paging trigger: diff is the distance from the list's bottom edge to the bottom of the
        // visible scroll area, and it is 0 only when scrolled exactly to the end. The next page is
        // requested only then, and only if no request is in flight and the presenter reports more
        // items. This uses the last applied filter dates and does not reset paging.
        int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

        if (diff == 0) {
            if (!presenter.isLoading() && presenter.hasMoreItems())
                fetchData(appliedStartDate, appliedEndDate, false);
        }
    }

    private void onClearAllClicked(RadioGroup dateFilterGroup, View view) {
        batchFilterController.clearSelection();
        checkedRadioId = allRadioButton.getId();
        // A failure inside check is logged rather than allowed to propagate.
        try {
            dateFilterGroup.check(checkedRadioId);
        } catch(Exception e) {
            Logger.logException(e);
        }
    }

    private void onViewMoreLessClicked(View v) {
        // The current label is the only record of the expanded state here, so it is compared
        // against the view-more string to decide which label comes next.
        if (viewMoreLessText.getText().toString().equals(getString(R.string.view_more)))
            viewMoreLessText.setText(R.string.view_less);
        else
            viewMoreLessText.setText(R.string.view_more);
        batchFilterController.toggleExpanded();
    }

    /**
     * Only the pending dates change here. For example, the 7-day option sets the start to the
     * current day minus 7 and the end to the current day, both formatted yyyy-MM-dd. The custom
     * option closes the sheet; its click listener opens the pickers.
     */
    private void onDateFilterChanged(RadioGroup radioGroup, int id) {
        switch (id) {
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
                filterSheet.dismiss();
                break;
        }
    }

    private void onCustomDateClicked(View v) {
        // Batch ticks are copied into selectedBatchIds here because the custom-date path bypasses
        // Apply. The previous set is replaced, so unticked batches are removed.
        selectedBatchIds.clear();
        selectedBatchIds.addAll(batchFilterController.getSelectedBatchIds());
        showStartDatePicker();
        filterSheet.dismiss();

    }

    /**
     * Restores the sheet from the applied state: ticks from selectedBatchIds, the list collapsed,
     * and checkedRadioId checked. Re-checking a preset recomputes its range from the current time.
     * The count shows the applied set size.
     */
    private void onFilterSheetShown(TextView selectAllText, RadioGroup dateRadioGroup, TextView batchesCountText, DialogInterface dialogInterface) {
        if (allSelected)
            selectAllText.setText(R.string.deselect_all_caps);
        else
            selectAllText.setText(R.string.select_all_caps);

        batchFilterController.clearSelection();
        batchFilterController.setSelectedBatchIds(selectedBatchIds);
        if (batchFilterController.isExpanded()) {
            batchFilterController.toggleExpanded();
        }

        try {
            dateRadioGroup.check(checkedRadioId);
        } catch (Exception e) {
            Logger.logException(e);
        }

        viewMoreLessText.setText(R.string.view_more);
        batchesCountText.setText(StringUtils.getBatchesCountText(requireContext(), selectedBatchIds.size()));
    }

    private void onCloseFilterClicked(View v) {
        filterSheet.dismiss();
    }

    /**
     * Captures the radio and ticks as the applied state, then fetches with refresh so paging
     * restarts from the pending dates.
     */
    private void onApplyFilterClicked(RadioGroup dateFilterGroup, View view) {
        checkedRadioId = dateFilterGroup.getCheckedRadioButtonId();
        selectedBatchIds.clear();
        selectedBatchIds.addAll(batchFilterController.getSelectedBatchIds());
        fetchData(startDate, endDate, true);
        filterSheet.dismiss();
    }

    /**
     * With refresh set, paging resets, the list empties and the dates become the applied range for
     * later pages; without it the next page is appended. The summary is refetched on every call,
     * paging included.
     */
    private void fetchData(String startDate, String endDate, boolean refresh) {
        if (refresh) {
            presenter.resetPaging();
            adapter.clearTransactions();
            appliedStartDate = startDate;
            appliedEndDate = endDate;
        }
        presenter.fetchPaidSummary(startDate, endDate, presenter.getUserId(), selectedBatchIds);
        presenter.fetchPaidTransactions(startDate, endDate, presenter.getUserId(), selectedBatchIds);
    }

    /**
     * The summary is always refetched with no dates. If "All" is already checked, the list is
     * reset here. Otherwise checking "All" fires onDateFilterChanged, which clears the dates, and
     * the list is then reset here. The batch selection is kept in both cases.
     */
    private void reloadWithoutFilters() {
        presenter.fetchPaidSummary(null, null, presenter.getUserId(), selectedBatchIds);

        if (allRadioButton.isChecked()) {
            startDate = null;
            endDate = null;
            fetchData(null, null, true);
        } else {
            allRadioButton.setChecked(true);
            fetchData(null, null, true);
        }
    }

    /**
     * Starts at today and allows any day from the epoch up to now. Choosing a date leads into the
     * end-date picker through onStartDateSet.
     */
    private void showStartDatePicker() {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setTitle(getString(R.string.start_date));

        Calendar calendar = Calendar.getInstance();
        fragment.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        fragment.setMinDate(0L);
        fragment.setMaxDate(System.currentTimeMillis());
        fragment.setOnDateSetListener((year, month, day) -> onStartDateSet(year, month, day));
        fragment.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Only year, month and day are set, so the time of day left in startCalendar stays; the
     * yyyy-MM-dd format drops it.
     */
    private void onStartDateSet(int year, int month, int day) {
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, month);
        startCalendar.set(Calendar.DAY_OF_MONTH, day);

        showEndDatePicker();
    }

    private void showEndDatePicker() {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setTitle(getString(R.string.end_date));

        Calendar calendar = Calendar.getInstance();
        fragment.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        fragment.setMinDate(0L);
        fragment.setMaxDate(System.currentTimeMillis());
        fragment.setOnDateSetListener((year, month, day) -> onEndDateSet(year, month, day));
        fragment.show(getFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Both calendars are formatted only after the end date is chosen, and the range is fetched
     * with refresh. Cancelling either picker leaves the list as it was.
     */
    private void onEndDateSet(int year, int month, int day) {
        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.MONTH, month);
        endCalendar.set(Calendar.DAY_OF_MONTH, day);

        startDate = dateFormat.format(startCalendar.getTime());
        endDate = dateFormat.format(endCalendar.getTime());
        fetchData(startDate, endDate, true);
    }

    /**
     * An empty receipt URL shows an error. With the storage permission, the URL goes into a bundle
     * nested under param_bundle for the download service. Without it, permission is requested with
     * code 3, which onPermissionResult handles.
     */
    private void downloadReceipt(FeeTransaction feeTransaction) {
        if (!TextUtils.isEmpty(feeTransaction.getReceiptUrl())) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(getActivity(), DownloadPaymentReceiptService.class);
                Bundle bundle = new Bundle();
                bundle.putString("param_download_url", feeTransaction.getReceiptUrl());

                intent.putExtra("param_bundle", bundle);
                getActivity().startService(intent);

                showToast(R.string.receipt_being_downloaded_check_notification);
            } else {
                askPermissions(3, presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        } else {
            showErrorRes(R.string.receipt_not_available_currently);
        }
    }

    /**
     * Students and parents see the transaction name and installment number; other roles see the
     * student name and a combined label. The amount shown is the discounted amount with tax
     * applied. The receipt date is converted from the ISO-style pattern to dd/MM/yyyy.
     */
    private void bindDetails(FeeTransaction feeTransaction) {
        if(isStudentParent) {
            nameText.setText(feeTransaction.getTransactionName());
            installmentText.setText(String.format(Locale.getDefault(), getString(R.string.installment_number), feeTransaction.getInstalmentNumber()));
        }else {
            nameText.setText(feeTransaction.getStudent().getName());
            installmentText.setText(String.format(Locale.getDefault(), getString(R.string.installment_name_number), feeTransaction.getTransactionName(), feeTransaction.getInstalmentNumber()));
        }
        paymentModeText.setText(String.format(Locale.getDefault(), getString(R.string.paid_by_paymentmode), feeTransaction.getPaymentMode()));
        double paidAmount = StringUtils.calculateAmountWithTax(feeTransaction.getDiscountedAmount(), feeTransaction.getTaxType(), feeTransaction.getTaxValue());
        amountText.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(paidAmount)));
        receiptDateText.setText(DateUtils2.INSTANCE.changeFormat(feeTransaction.getReceiptDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));

        if (!TextUtils.isEmpty(feeTransaction.getRemarks())) {
            notesText.setVisibility(View.VISIBLE);
            notesText.setText(String.format(Locale.getDefault(), "%s%s", getString(R.string.notes_with_colon), feeTransaction.getRemarks()));
        } else {
            notesText.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind so the sheet acts on the transaction just tapped.
        downloadReceiptText.setOnClickListener(view -> onDownloadReceiptClicked(feeTransaction, view));

        if(isStudentParent) {
            viewRecordText.setVisibility(View.GONE);
        } else {
            viewRecordText.setVisibility(View.VISIBLE);
            viewRecordText.setOnClickListener(view -> onViewRecordClicked(feeTransaction, view));
        }
    }

    private void onDownloadReceiptClicked(FeeTransaction feeTransaction, View v) {
        if (presenter.isTutorLoggedIn()) {
            downloadReceipt(feeTransaction);
        } else {
            downloadReceipt(feeTransaction);
        }
        // The sheet closes after the download attempt, whatever its outcome.
        detailsSheet.dismiss();
    }

    /**
     * Only the fee id is set on the record passed to the installments screen. Code 13222 lets
     * onActivityResult reload the list when that screen returns OK.
     */
    private void onViewRecordClicked(FeeTransaction transaction, View view) {
        FeeRecord feeRecord = new FeeRecord();
        feeRecord.setId(transaction.getUserFeeId());
        Intent intent = new Intent(getActivity(), PaymentsInstallmentsActivity.class);
        intent.putExtra("param_fee_record", feeRecord);
        startActivityForResult(intent, 13222);
        detailsSheet.dismiss();
    }
}
