/*
 * Shows a paged, searchable list of students for the fees screen, narrowed by a batch filter the
 * user picks in a full-screen dialog. onCreateView inflates the layout and calls bindViews, which
 * binds views, injects the presenter and attaches this view to it. setUp wires the search box,
 * list adapter and paging scroll listener. The presenter answers fetchStudents and fetchBatches
 * through showStudents and showBatches. The search text, the current page and selectedBatchIds
 * together decide what the next fetch returns. setUp has to run before any search text change,
 * because the query listener cancels searchTimer, which setUp creates.
 */
package co.valmera.app.ui.tutor.feemanagement.students.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentsAdapter;

import com.cloudinary.utils.StringUtils;

import batchfilter.BatchFilterAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import lg.DeeplinkNavigator;
import util.Logger;

import base.BaseFragment;

import paymentstudents.MvpPresenter;
import paymentstudents.PaymentStudentsView;

/**
 * Acts as the view half of the presenter pair; every load goes through the presenter, and results
 * come back through the PaymentStudentsView callbacks.
 */
public class PaymentStudentsFragment extends BaseFragment implements PaymentStudentsView {

    @BindView(R.id.layout_search)
    public LinearLayout layout_search;

    @BindView(R.id.search_view)
    public SearchView search_view;

    @BindView(R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.rv_students)
    public RecyclerView rv_students;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.ll_no_students)
    public LinearLayout ll_no_students;

    @BindView(R.id.ll_students_present)
    public LinearLayout ll_students_present;

    @BindView(R.id.tv_heading)
    public TextView tv_filter_label;

    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;

    @BindView(R.id.iv_filter)
    public ImageView iv_filter;

    @Inject
    public MvpPresenter<PaymentStudentsView> presenter;

    public BatchStudentsAdapter adapter;
    public OnFragmentInteractionListener listener;
    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the fragment; debounced searches are posted through it so that presenter and view calls
     * leave the Timer thread.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the pending debounced search; a new Timer replaces it on each keystroke because a
     * cancelled java.util.Timer cannot schedule again.
     */
    public Timer searchTimer;

    /**
     * Batches offered in the filter dialog, each carrying its own selection flag; Apply replaces
     * this list with the dialog adapter's list.
     */
    public ArrayList<BatchList> batchList = new ArrayList<>();
    /**
     * Null sends no batch filter to fetchStudents; otherwise a bracketed id list such as "[3,7]".
     */
    public String selectedBatchIds = null;

    public PaymentStudentsFragment() {
    }

    private void onSearchOpened(View v) {
        tv_search.setVisibility(View.GONE);
    }

    /**
     * Returning false lets SearchView carry on with its default collapse after the placeholder
     * text is shown again.
     */
    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    public static PaymentStudentsFragment newInstance() {
        return new PaymentStudentsFragment();
    }

    /**
     * Each page is appended to the adapter. The empty state depends on the adapter's total count
     * after the append, so an empty later page leaves the list visible.
     */
    @Override
    public void showStudents(ArrayList<StudentBaseModel> students) {
        adapter.addStudents(students);
        if (adapter.getItemCount() < 1) {
            ll_students_present.setVisibility(View.GONE);
            ll_no_students.setVisibility(View.VISIBLE);
        } else {
            ll_no_students.setVisibility(View.GONE);
            ll_students_present.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshData() {
        presenter.fetchBatches();
    }

    /**
     * Batches are appended to whatever is already in batchList; the filter row appears, and gets
     * its click handler, only once at least one batch is known.
     */
    @Override
    public void showBatches(TotalBatchesModel totalBatchesModel) {
        if (totalBatchesModel != null && totalBatchesModel.getTotalBatches() != null) {
            if (totalBatchesModel.getTotalBatches().getBatchesList() != null
                    && totalBatchesModel.getTotalBatches().getBatchesList().size() > 0) {
                batchList.addAll(totalBatchesModel.getTotalBatches().getBatchesList());
            }
            if (batchList.size() > 0) {
                ll_filter.setVisibility(View.VISIBLE);
                setupFilterLabel(true);
            }
        }
    }

    /**
     * With refresh true, the adapter and presenter paging are reset so the fetch starts from the
     * first page; false asks for the next page with the same batch filter and query.
     */
    public final void loadStudents(boolean refresh) {
        if (refresh) {
            adapter.clearStudents();
            presenter.resetPaging();
        }
        presenter.fetchStudents(selectedBatchIds);
    }

    /**
     * Reloads students from the first page, then fetches batches again, then marks the data as
     * loaded.
     */
    @Override
    public void onRefresh() {
        loadStudents(true);
        refreshData();
        setDataLoaded(true);
    }

    /**
     * Builds a transparent, full-screen dialog over the batch list. The dialog adapter works on
     * the list returned by Logger.copyList, and the fragment takes that list only when Apply is
     * pressed; Close just dismisses. Any exception while building the dialog is printed and
     * otherwise ignored.
     */
    public void showBatchFilterDialog() {
        try {
            if (getActivity().isFinishing()) {
                return;
            }
            final Dialog dialog = new Dialog(getActivity(), R.style.movefilter);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_bottom_sheet_batch_filter);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();

            final RecyclerView batchesView = dialog.findViewById(co.valmera.app.R.id.rv_batches);
            final TextView applyView = dialog.findViewById(co.valmera.app.R.id.tv_apply);
            final ImageView closeView = dialog.findViewById(R.id.iv_sheet_cross);
            final TextView selectAllView = dialog.findViewById(R.id.tv_select_all);

            // The select-all label starts as "unselect all" only when every batch is selected; an
            // empty batch list also counts as all selected.
            boolean allSelected = true;
            for (BatchList batchList : this.batchList) {
                if (!batchList.isSelected()) {
                    allSelected = false;
                    break;
                }
            }

            if (allSelected)
                selectAllView.setText(R.string.unselect_all_caps);
            final ArrayList<BatchList> items = Logger.copyList(this.batchList);
            final BatchFilterAdapter batchFilterAdapter = new BatchFilterAdapter(getActivity(), items);
            batchesView.setLayoutManager(new LinearLayoutManager(getActivity()));
            batchesView.setAdapter(batchFilterAdapter);

            selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current label text decides the direction, so each tap flips both the
                    // label and the selection of every batch in the dialog.
                    if (selectAllView.getText().equals(getString(R.string.select_all_caps))) {
                        selectAllView.setText(R.string.unselect_all_caps);
                        batchFilterAdapter.setAllSelected(true);
                    } else {
                        selectAllView.setText(R.string.select_all_caps);
                        batchFilterAdapter.setAllSelected(false);
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            applyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: batches 3 (selected), 5 (not) and 7 (selected) give the list
                    // ["3","7"], joined to "3,7" and then wrapped as "[3,7]". With nothing
                    // selected, the filter becomes null and students are fetched unfiltered.
                    batchList = batchFilterAdapter.getBatches();
                    ArrayList<String> selectedBatchIdsList = new ArrayList<>();
                    for (BatchBaseModel batchBaseModel : batchList) {
                        if (batchBaseModel.isSelected())
                            selectedBatchIdsList.add(String.valueOf(batchBaseModel.getBatchId()));
                    }
                    // Selected ids are passed as a bracketed list, e.g. [1,2]
                    if (selectedBatchIdsList.size() > 0) {
                        selectedBatchIds = StringUtils.join(selectedBatchIdsList, ",");
                        selectedBatchIds = "[" + selectedBatchIds + "]";
                    } else {
                        selectedBatchIds = null;
                    }
                    // Reloads from the first page under the new filter before the dialog closes.
                    loadStudents(true);
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true argument sets the heading text and makes the filter row open the dialog; with
     * false, the label and click behaviour stay as the layout defines them.
     */
    public final void setupFilterLabel(boolean isAllSelected) {
        if (isAllSelected) {
            tv_filter_label.setText(String.format(getString(R.string.view_pager_batch_details_students)));
            ll_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBatchFilterDialog();
                }
            });
        }
    }

    /**
     * Order matters: ButterKnife fills the view fields first, then injection sets presenter, which
     * must be non-null before attachView is called on it.
     */
    public final void bindViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupBaseView((ViewGroup) view);
    }

    /**
     * Attaching fails with a RuntimeException unless the host context implements
     * OnFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        this.listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the caller adds the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_payments_students, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Pending debounced searches, in the Timer or posted to the handler, are dropped so they
        // don't run after destroy.
        if (searchTimer != null) searchTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A tap anywhere on the search row expands the SearchView when it is collapsed and hides the
     * placeholder label.
     */
    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    public final void setupSearchView() {
        // Gives the SearchView's inner plate a white background and sets the placeholder text
        // shown while the search is collapsed.
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        tv_search.setText(R.string.search);
        search_view.setOnSearchClickListener(this::onSearchOpened);
        search_view.setOnCloseListener(this::onSearchClosed);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // An empty query cancels any pending search. The query is cleared and the list
                // reloaded only when the SearchView has a non-zero width, that is, once it has
                // been laid out.
                if (TextUtils.isEmpty(query)) {
                    searchTimer.cancel();
                    if (search_view.getWidth() > 0) {
                        presenter.setSearchQuery(null);
                        loadStudents(true);
                    }
                } else {
                    // Debounce typing: search runs 500 ms after the last change
                    searchTimer.cancel();
                    // Example: typing "a" and then "b" within 500 ms cancels the search for "a",
                    // so only the search for "ab" runs, 500 ms after the last key.
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask.run executes on the Timer's own thread; posting to handler
                            // moves the query update and reload onto the handler's thread.
                            handler.post(() -> {
                                presenter.setSearchQuery(query);
                                loadStudents(true);
                            });
                        }
                    }, 500);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });
    }

    @Override
    public void setUp(View view) {
        setupSearchView();
        setupFilterLabel(false);
        rv_students.setHasFixedSize(true);
        rv_students.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BatchStudentsAdapter(getActivity(), new ArrayList<>(), 98);
        adapter.setStudentItemListener(new BatchStudentsAdapter.StudentItemListener() {
            @Override
            public void onStudentClicked(StudentBaseModel model) {
                // Opens the student's profile through the deeplink navigator, passing the student
                // id and "payments" as the two parameters, along with the presenter's extra data.
                DeeplinkModel deepLinkModel = new DeeplinkModel();
                deepLinkModel.setScreen("USER_PROFILE");
                deepLinkModel.setParamOne(String.valueOf(model.getId()));
                deepLinkModel.setParamTwo("payments");
                DeeplinkNavigator.DeepLinkHandler.navigate(requireContext(), deepLinkModel, presenter.getDeeplinkExtra());
            }

            @Override
            public void onStudentOptionsClicked(StudentBaseModel model) {

            }
        });
        rv_students.setAdapter(adapter);
        // Pagination is driven by scrolling: the only action is in onScrolled;
        // onScrollStateChanged just defers to the superclass.
        rv_students.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the last item is visible
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 rows and the last visible position at 19, 19 + 1 == 20, so the
                // next page is requested. The isLoading check stops repeated scroll events from
                // sending duplicate requests while a page is still loading.
                if (layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
                    if (!presenter.isLoading()) {
                        if (presenter.hasMoreItems()) {
                            loadStudents(false);
                        }
                    }
                }
            }
        });
        // Creates the first Timer here, so that the first text change has a Timer to cancel.
        searchTimer = new Timer();
    }

    /**
     * Has no methods; onAttach requires the host to implement it.
     */
    public interface OnFragmentInteractionListener {
    }
}
