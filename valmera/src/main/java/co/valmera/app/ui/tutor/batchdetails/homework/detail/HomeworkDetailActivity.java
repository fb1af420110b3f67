/*
 * Shows one homework assignment to a tutor: its status, topic, author, due date, notes and
 * attachments, plus a paged, searchable, status-filterable list of students' submissions. onCreate
 * reads the homework id and batch code from the intent, injects and attaches the presenter, then
 * setupViews requests the detail and the first page of students; the presenter answers through
 * onAssignmentDetailFetched and showAssignmentDetails. The fields searchQuery and statusFilterKey
 * are shared state handed to every student fetch, so the search box, the filter sheet and scroll
 * paging all query with the same criteria. Edit, status-saving and per-student screens are started
 * for result and trigger reloads on success, while delete goes through a confirm dialog and closes
 * this screen with RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.AssignmentDetail;
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel;
import co.valmera.app.data.model.homework.StatusFilterModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.utils.ImageUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogs.ConfirmDialog;

import homeworkdetail.HomeworkDetailPresenter;
import homeworkdetail.HomeworkDetailView;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import helpers.DateUtils2;
import lg.Logger;

import analytics.AnalyticsTracker;

/**
 * Acts as the presenter's view and as the listener for both list adapters; setupViews passes this
 * instance into each adapter.
 */
public class HomeworkDetailActivity extends co.valmera.app.ui.base.BaseActivity implements HomeworkDetailView, AttachmentsAdapter.AttachmentRemoveListener, HomeworkStatusAdapter.OnStudentClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_attachements)
    public RecyclerView rv_attachements;
    @BindView(R.id.rv_hw_status)
    public RecyclerView rv_hw_status;
    @BindView(R.id.tv_students_heading)
    public TextView tv_students_heading;
    @BindView(R.id.tv_read_less)
    public TextView tv_read_less;
    @BindView(R.id.tv_read_more)
    public TextView tv_read_more;
    @BindView(R.id.ll_edit_status)
    public CardView ll_edit_status;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    @BindView(R.id.tv_attachment_view_more)
    public TextView tv_attachment_view_more;
    @BindView(R.id.tv_attachment_view_less)
    public TextView tv_attachment_view_less;
    @BindView(R.id.tv_attachment_heading)
    public TextView tv_attachment_heading;
    @BindView(R.id.view2)
    public View horizontalView;
    @BindView(R.id.ll_hint)
    public LinearLayout ll_hint;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.layout_search)
    public LinearLayout layout_search;
    @BindView(R.id.ll_attachments)
    public LinearLayout ll_attachments;
    @BindView(R.id.ll_notes)
    public LinearLayout ll_notes;
    @BindView(R.id.iv_filter)
    public ImageView iv_filter;
    @BindView(R.id.tvFilter)
    public TextView tvFilter;
    @BindView(R.id.dot_view)
    public View dot_view;
    @BindView(R.id.btn_edit_status)
    public Button btn_edit_status;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.llDetails)
    public LinearLayout llDetails;
    @BindView(R.id.rlViewDetails)
    public RelativeLayout rlViewDetails;
    @BindView(R.id.tvHomeworkDateTime)
    public TextView tvHomeworkDateTime;
    @BindView(R.id.tvHomeworkTopic)
    public TextView tvHomeworkTopic;
    @BindView(R.id.tvHomeworkStatus)
    public TextView tvHomeworkStatus;
    @BindView(R.id.tvHomeworkTutor)
    public TextView tvHomeworkTutor;
    @BindView(R.id.tvLateSubmission)
    public TextView tvLateSubmission;
    @BindView(R.id.tv_notes)
    public TextView tv_notes;
    @BindView(R.id.rlHideDetails)
    public RelativeLayout rlHideDetails;
    @BindView(R.id.rl_head)
    public ConstraintLayout rl_head;

    /**
     * Null until setupInjection runs, which the intent-error path in onCreate never reaches;
     * onDestroy therefore checks it for null.
     */
    @Inject
    public HomeworkDetailPresenter<HomeworkDetailView> presenter;

    /**
     * Null until the first detail response arrives, so the menu and delete handlers fall back to a
     * null topic for analytics.
     */
    public AssignmentDetail assignmentDetail;
    public AttachmentsAdapter attachmentsAdapter;
    public HomeworkStatusAdapter homeworkStatusAdapter;
    public StatusFilterAdapter statusFilterAdapter;
    /**
     * Built only when a detail response carries filters, and rebuilt on every such response;
     * onStatusClicked does nothing while it is null.
     */
    public BottomSheetDialog filterBottomSheet;
    /**
     * Both default to 0 when the extras are absent; onCreate requires the homework id but not the
     * batch id.
     */
    public int homeworkId, batchId;
    /**
     * A null searchQuery means no search; searchHomework turns empty text into null rather than an
     * empty string.
     */
    public String searchQuery = null, batchCode;
    /**
     * A null key means no status filter, which is what position 0 in the filter sheet selects.
     */
    public String statusFilterKey = null;
    /**
     * lineCount caches the notes' measured line count once; selectedStatusIndex is the last
     * applied filter position, and totalStudents keeps its old value when the detail reports -1.
     */
    public int lineCount = 0, totalStudents = 0, selectedStatusIndex = 0;
    /**
     * Both are created in setupSearch; the disposable is released in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable searchDisposable = null;
    public io.reactivex.subjects.PublishSubject<String> searchSubject = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        // Both extras are required; without them the screen closes at once and shows an error
        // toast instead of loading.
        if (getIntent().hasExtra("PARAM_HOMEWORK_ID") && getIntent().hasExtra("PARAM_BATCH_CODE")) {
            homeworkId = getIntent().getIntExtra("PARAM_HOMEWORK_ID", 0);
            batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
            batchId = getIntent().getIntExtra("PARAM_BATCH_ID", 0);
            // Injection must come before setupViews, since setupViews uses the presenter and the
            // views that ButterKnife binds.
            setupInjection();
            setupViews();
        } else {
            finish();
            showToast(getString(R.string.error_loading_homework_try_again));
        }
    }

    public final void setupViews() {
        setupToolbar();
        setupSearch();
        // Stops the attachments list from taking nested scroll events of its own.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(rv_attachements, false);
        attachmentsAdapter = new AttachmentsAdapter(this, new ArrayList<>(), String.valueOf(batchId), this);
        attachmentsAdapter.setSourceInfo(String.valueOf(homeworkId), null);
        rv_attachements.setLayoutManager(new LinearLayoutManager(this));
        rv_attachements.setAdapter(attachmentsAdapter);
        // The student list starts empty; showAssignmentDetails fills it from presenter responses.
        homeworkStatusAdapter = new HomeworkStatusAdapter(this, homeworkId, new ArrayList<>(), this);
        rv_hw_status.setLayoutManager(new LinearLayoutManager(this));
        rv_hw_status.setAdapter(homeworkStatusAdapter);
        rv_hw_status.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // load the next page once the last item is visible
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Adding 1 turns the zero-based position into a count: with 20 items and
                    // position 19 visible, 20 equals getItemCount, so the next page is requested
                    // with resetList false.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;
                    if (lastVisibleItem == recyclerView.getAdapter().getItemCount()) {
                        // onScrolled fires many times per gesture, so the loading check stops
                        // duplicate page requests, and hasMoreItems stops requests past the last
                        // page.
                        if (!presenter.isLoading() && presenter.hasMoreItems()) {
                            presenter.fetchAssignmentStudents(false, homeworkId, searchQuery, statusFilterKey);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both requests start together; the student fetch asks for the first page with no search
        // and no filter, since both fields are still null.
        presenter.fetchAssignmentDetail(homeworkId, batchCode);
        presenter.fetchAssignmentStudents(true, homeworkId, searchQuery, statusFilterKey);
    }

    /**
     * Order matters: injection creates the presenter, ButterKnife binds the views, and only then
     * is this view attached to the presenter.
     */
    public final void setupInjection() {
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.assignment));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reports RESULT_OK to whatever started this screen; used after deletion and when the
     * presenter calls closeScreen.
     */
    public final void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public final void setupSearch() {
        // Paints the SearchView's internal plate, found by id, with the white color resource.
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        searchSubject = io.reactivex.subjects.PublishSubject.create();
        searchDisposable = new io.reactivex.disposables.CompositeDisposable();
        // debounce typed queries before searching
        searchDisposable.add(searchSubject
                .debounce(750L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(query -> searchHomework(query), Throwable::printStackTrace));

        // Returning false from the close listener lets SearchView run its default close handling
        // after the hint is shown again.
        search_view.setOnCloseListener(() -> showSearchHint());

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra; searching is driven entirely by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                searchSubject.onNext(query);
                return true;
            }
        });

        search_view.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_search.setVisibility(View.GONE);
            }
        });

        search_view.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Collapses the search box and restores the hint only when it loses focus with no
                // text, so a typed query stays visible.
                if (!hasFocus && search_view.getQuery().toString().isEmpty()) {
                    search_view.onActionViewCollapsed();
                    tv_search.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A non-empty query hides the header, the view-details toggle and the details so that results
     * take the screen; an empty one restores header and toggle but keeps details collapsed. Both
     * reload the first page and keep the current status filter.
     */
    private void searchHomework(String query) throws Exception {
        if (!TextUtils.isEmpty(query)) {
            searchQuery = query;
            rl_head.setVisibility(View.GONE);
            rlViewDetails.setVisibility(View.GONE);
            llDetails.setVisibility(View.GONE);
            presenter.fetchAssignmentStudents(true, homeworkId, searchQuery, statusFilterKey);
        } else {
            searchQuery = null;
            rl_head.setVisibility(View.VISIBLE);
            rlViewDetails.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.GONE);
            presenter.fetchAssignmentStudents(true, homeworkId, null, statusFilterKey);
        }
    }

    private boolean showSearchHint() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void closeScreen() {
        finishWithSuccess();
    }

    /**
     * Only the positive button acts: it asks the presenter to delete, and the outcome returns
     * through onAssignmentDeleted. Cancel just closes the dialog.
     */
    public final void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, 4,
                R.drawable.ic_delete_dialog, getString(R.string.delete_assignment),
                getString(R.string.assignment_will_be_deleted), getString(R.string.delete),
                new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onNegativeClick(int viewId) {
                    }

                    @Override
                    public void onPositiveClick(int viewId) {
                        presenter.deleteAssignment(homeworkId);
                    }
                }, true, getString(R.string.cancel), true);
        dialog.show();
    }

    /**
     * Adds tutorId only when the user is a tutor; any exception is logged and swallowed so that
     * analytics cannot interrupt the flow that called it.
     */
    public final void trackEvent(String event, String batchCode, int batchId, String assignmentName) {
        try {
            HashMap<String, Object> props = new HashMap<>();
            props.put("batchId", batchId);
            props.put("batchCode", batchCode);
            props.put("assignmentName", assignmentName);
            if (presenter.isTutor()) props.put("tutorId", presenter.getDataManager().getTutorId());
            AnalyticsTracker.INSTANCE.trackEvent(event, props, this);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Every detail response resets the filter icon, the dot and statusFilterKey and rebuilds the
     * filter sheet, so a reload after editing clears any active status filter.
     */
    @Override
    public void onAssignmentDetailFetched(AssignmentDetail assignmentDetail) {
        this.assignmentDetail = assignmentDetail;
        iv_filter.setColorFilter(ContextCompat.getColor(getAppContext(), R.color.colorSecondaryText));
        dot_view.setVisibility(View.INVISIBLE);
        statusFilterKey = null;
        if (assignmentDetail.getFilters() != null)
            showStatusFilterSheet(assignmentDetail.getFilters());
        // Editing statuses is allowed only when isApproveAssignment returns exactly 1.
        if (assignmentDetail.isApproveAssignment() == 1)
            btn_edit_status.setEnabled(true);
        else
            btn_edit_status.setEnabled(false);
        tvHomeworkStatus.setText(assignmentDetail.getStatus());
        tvHomeworkTopic.setText(assignmentDetail.getTopic());
        tvHomeworkTutor.setText(getString(R.string.by_person, assignmentDetail.getTutorName()));

        // A submission date of -1 means no due date, and the date text and hint are then left as
        // they were. Otherwise the hint shows when the due date has passed and late submission is
        // not 1; a date of yesterday with lateSubmission 0 shows it.
        if (assignmentDetail.getSubmissionDate() != -1) {
            tvHomeworkDateTime.setText(DateUtils2.INSTANCE.formatDateTime(assignmentDetail.getSubmissionDate()));
            if (assignmentDetail.getSubmissionDate() < System.currentTimeMillis() && assignmentDetail.getLateSubmission() != 1) {
                ll_hint.setVisibility(View.VISIBLE);
            } else {
                ll_hint.setVisibility(View.GONE);
            }
        }
        // Notes and attachments must both be non-null for the details section to be built;
        // otherwise the whole section hides.
        if (assignmentDetail.getNotes() != null && assignmentDetail.getAttachments() != null) {
            // The view-details toggle appears when either notes or attachments exist, and the
            // details themselves always start collapsed.
            if (TextUtils.isEmpty(assignmentDetail.getNotes()) && assignmentDetail.getAttachments().isEmpty()) {
                rlViewDetails.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);
            } else {
                rlViewDetails.setVisibility(View.VISIBLE);
                llDetails.setVisibility(View.GONE);
                if (TextUtils.isEmpty(assignmentDetail.getNotes())) {
                    ll_notes.setVisibility(View.GONE);
                } else {
                    ll_notes.setVisibility(View.VISIBLE);
                    tv_notes.setText(assignmentDetail.getNotes().trim());
                }
            }
            if (assignmentDetail.getAttachments() != null) {
                if (assignmentDetail.getAttachments().size() < 1) {
                    ll_attachments.setVisibility(View.GONE);
                } else {
                    ll_attachments.setVisibility(View.VISIBLE);
                    tv_attachment_heading.setText(getString(R.string.attachments_counts, assignmentDetail.getAttachments().size()));
                    tv_attachment_view_more.setVisibility(View.VISIBLE);
                    tv_attachment_view_less.setVisibility(View.GONE);
                    // With fewer than three attachments the view more and view less links and the
                    // divider hide: two attachments show no link, while five show "view more" with
                    // the adapter collapsed.
                    if (assignmentDetail.getAttachments().size() < 3) {
                        tv_attachment_view_more.setVisibility(View.GONE);
                        tv_attachment_view_less.setVisibility(View.GONE);
                        horizontalView.setVisibility(View.GONE);
                    }
                    // Clearing first makes a refetch replace the list rather than append to it.
                    attachmentsAdapter.clearAttachments();
                    attachmentsAdapter.setExpanded(false);
                    attachmentsAdapter.addAttachments(assignmentDetail.getAttachments());
                }
            }
        } else {
            rlViewDetails.setVisibility(View.GONE);
            llDetails.setVisibility(View.GONE);
        }
        if (assignmentDetail.getLateSubmission() == 1) {
            tvLateSubmission.setVisibility(View.VISIBLE);
        } else {
            tvLateSubmission.setVisibility(View.GONE);
        }
        // A total of -1 keeps the previous count, which onEditStatusClicked passes on.
        if (assignmentDetail.getTotalStudents() != -1)
            totalStudents = assignmentDetail.getTotalStudents();
    }

    /**
     * Builds the filter sheet without showing it; onStatusClicked shows it. Position 0 stands for
     * no filter throughout, so choosing it sets one pair of text colors on the clear button and
     * any other position sets the other pair.
     */
    public final void showStatusFilterSheet(ArrayList<StatusFilterModel> statusFilters) {
        filterBottomSheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_status_filter_bottom_sheet, null);
        final TextView clearButton = view.findViewById(co.valmera.app.R.id.tv_clear);
        final ImageView closeButton = view.findViewById(co.valmera.app.R.id.iv_close);
        final Button applyButton = view.findViewById(R.id.btn_apply);
        RecyclerView rvFromDate = view.findViewById(co.valmera.app.R.id.rv_filters);
        rvFromDate.setLayoutManager(new LinearLayoutManager(this));
        statusFilterAdapter = new StatusFilterAdapter(statusFilters, new StatusFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int position) {
                if (position == 0) {
                    ImageUtils.setTextColors(clearButton, "#E5E5E5", "#E5E5E5");
                } else {
                    ImageUtils.setTextColors(clearButton, "#009AE0", "#009AE0");
                }
            }
        });
        rvFromDate.setAdapter(statusFilterAdapter);
        // Clear only moves the selection back to position 0; nothing is fetched until apply is
        // pressed.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusFilterAdapter.setSelectedPosition(0);
                ImageUtils.setTextColors(clearButton, "#E5E5E5", "#E5E5E5");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterBottomSheet.dismiss();
            }
        });

        // With no selected filter, apply does nothing and the sheet stays open. Otherwise the
        // position is saved, position 0 clears the key, and any other position takes the model's
        // key; then the first page is refetched with the current search.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusFilterModel statusFilterModel = statusFilterAdapter.getSelectedFilter();
                if (statusFilterModel != null) {
                    selectedStatusIndex = statusFilterAdapter.getSelectedPosition();
                    if (statusFilterAdapter.getSelectedPosition() == 0) {
                        iv_filter.setColorFilter(ContextCompat.getColor(getAppContext(), R.color.colorSecondaryText));
                        dot_view.setVisibility(View.INVISIBLE);
                        statusFilterKey = null;
                    } else {
                        iv_filter.setColorFilter(ContextCompat.getColor(getAppContext(), R.color.colorPrimary));
                        dot_view.setVisibility(View.VISIBLE);
                        statusFilterKey = statusFilterModel.getKey();
                    }
                    presenter.fetchAssignmentStudents(true, homeworkId, searchQuery, statusFilterKey);
                    filterBottomSheet.dismiss();
                }
            }
        });
        filterBottomSheet.setContentView(view);
    }

    /**
     * Three outcomes. A non-empty page either replaces the list and updates the heading count, on
     * reset, or is appended, when paging. An empty reset during a search clears the list and shows
     * the no-data view. Any other empty result hides no-data, and clears the list only on reset,
     * so an empty later page leaves existing rows alone.
     */
    @Override
    public void showAssignmentDetails(boolean resetList, AssignmentStudentDetailsModel assignmentStudentDetails) {
        if (assignmentStudentDetails.getStudents() != null && assignmentStudentDetails.getStudents().size() > 0) {
            if (resetList) {
                ll_no_data.setVisibility(View.GONE);
                ll_edit_status.setVisibility(View.VISIBLE);
                tv_students_heading.setText(getString(R.string.students_count, assignmentStudentDetails.getTotalStudents()));
                homeworkStatusAdapter.replaceItems(assignmentStudentDetails.getStudents());
            } else {
                homeworkStatusAdapter.addItems(assignmentStudentDetails.getStudents());
            }
        } else if ((resetList && searchQuery != null)) {
            homeworkStatusAdapter.replaceItems(new ArrayList<>());
            ll_no_data.setVisibility(View.VISIBLE);
            ll_edit_status.setVisibility(View.GONE);
        } else {
            if (resetList) homeworkStatusAdapter.replaceItems(new ArrayList<>());
            ll_no_data.setVisibility(View.GONE);
            ll_edit_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAssignmentDeleted() {
        // The event uses the topic from the last fetched detail, if one has loaded.
        trackEvent("Assignment_deleted", batchCode, batchId, assignmentDetail != null ? assignmentDetail.getTopic() : null);
        showToast(getString(R.string.assignment_deleted));
        finishWithSuccess();
    }

    /**
     * Only the detail is reloaded here; the student list is not refetched.
     */
    @Override
    public void onAssignmentUpdated(boolean refresh) {
        showToast(getString(R.string.assignment_updated_successfully));
        presenter.fetchAssignmentDetail(homeworkId, batchCode);
    }

    @Override
    public void onStudentClicked(int studentHwId) {
        Intent intent = new Intent(this, StudentHwActivity.class);
        intent.putExtra("PARAM_HW_ID", homeworkId);
        intent.putExtra("PARAM_BATCH_ID", batchId);
        intent.putExtra("PARAM_STUDENT_HW_ID", studentHwId);
        // Request code 2555 matches the branch in onActivityResult that reloads both detail and
        // list.
        startActivityForResult(intent, 2555);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Detaching the presenter and disposing the search stream keeps late responses and debounced
     * queries from touching a destroyed screen; the null checks cover the intent-error path in
     * onCreate, which never set them up.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDetach();
        if (searchDisposable != null && !searchDisposable.isDisposed()) searchDisposable.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btn_edit_status)
    public void onEditStatusClicked() {
        Intent intent = new Intent(this, SelectHomeworkStudentActivity.class);
        intent.putExtra("EXTRA_HOMEWORK_ID", homeworkId);
        intent.putExtra("EXTRA_TOTAL_STUDENTS_COUNT", totalStudents);
        intent.putExtra("EXTRA_IS_APPROVE", true);
        // Request code 130 leads onActivityResult to show the saved toast and reload.
        startActivityForResult(intent, 130);
    }

    /**
     * Reselects the last applied filter so that choices made but not applied in an earlier opening
     * are dropped.
     */
    @OnClick(R.id.tvFilter)
    public void onStatusClicked() {
        if (statusFilterAdapter != null) statusFilterAdapter.setSelectedPosition(selectedStatusIndex);
        if (filterBottomSheet != null) filterBottomSheet.show();
    }

    @OnClick(R.id.tv_attachment_view_more)
    public void onAttachmentViewMoreClicked() {
        tv_attachment_view_more.setVisibility(View.GONE);
        tv_attachment_view_less.setVisibility(View.VISIBLE);
        // The adapter's expanded flag decides how many attachments it shows; the two links only
        // swap places.
        attachmentsAdapter.setExpanded(true);
    }

    @OnClick(R.id.tv_attachment_view_less)
    public void onAttachmentViewLessClicked() {
        tv_attachment_view_more.setVisibility(View.VISIBLE);
        tv_attachment_view_less.setVisibility(View.GONE);
        attachmentsAdapter.setExpanded(false);
    }

    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        // Opens the search box only when it is collapsed, hiding the hint that overlays it.
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    @OnClick(R.id.tv_read_more)
    public void onReadMoreClicked() {
        tv_notes.setEllipsize(null);
        tv_notes.setMaxLines(Integer.MAX_VALUE);
        tv_read_less.setVisibility(View.VISIBLE);
        tv_read_more.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_read_less)
    public void onReadLessClicked() {
        // Restores the two-line, end-ellipsized view that onViewDetailsClicked sets for long
        // notes.
        tv_notes.setEllipsize(TextUtils.TruncateAt.END);
        tv_notes.setMaxLines(2);
        tv_read_less.setVisibility(View.GONE);
        tv_read_more.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After editing, saving statuses or viewing a student's homework with success, both detail
        // and list reload. The list reload keeps the current search, matching the search view's
        // text, and drops the filter.
        if (requestCode == 920) {
            if (resultCode == RESULT_OK) {
                presenter.fetchAssignmentDetail(homeworkId, batchCode);
                presenter.fetchAssignmentStudents(true, homeworkId, searchQuery, null);
            }
        } else if (requestCode == 130) {
            if (resultCode == RESULT_OK) {
                showToast(getString(R.string.assignment_status_saved));
                presenter.fetchAssignmentDetail(homeworkId, batchCode);
                presenter.fetchAssignmentStudents(true, homeworkId, searchQuery, null);
            }
        } else if (requestCode == 2555) {
            if (resultCode == RESULT_OK) {
                presenter.fetchAssignmentDetail(homeworkId, batchCode);
                presenter.fetchAssignmentStudents(true, homeworkId, searchQuery, null);
            }
        }
    }

    @Override
    public void onAttachmentRemoved(Attachment attachment) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The edit event is tracked only for tutors, while the delete event is always tracked;
        // request code 920 routes the result to the matching reload branch.
        if (id == R.id.option_edit) {
            if (presenter.isTutor())
                trackEvent("Assignment_edit status click", batchCode, batchId, assignmentDetail != null ? assignmentDetail.getTopic() : null);
            Intent intent = new Intent(this, EditHomeworkActivity.class);
            intent.putExtra("PARAM_BATCH_CODE", batchCode);
            intent.putExtra("PARAM_HOMEWORK_ID", homeworkId);
            intent.putExtra("PARAM_BATCH_ID", batchId);
            startActivityForResult(intent, 920);
            return true;
        }
        if (id == R.id.option_delete) {
            trackEvent("Assignment_delete click", batchCode, batchId, assignmentDetail != null ? assignmentDetail.getTopic() : null);
            showDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.rlViewDetails)
    public void onViewDetailsClicked() {
        rlViewDetails.setVisibility(View.GONE);
        llDetails.setVisibility(View.VISIBLE);
        // Posting waits until the now-visible notes have been laid out, because getLineCount
        // returns 0 before layout. The count is taken once: five lines truncate to two with an
        // ellipsis and show read more, while two lines hide it. Later openings return early and
        // keep whatever read more or read less set.
        tv_notes.post(new Runnable() {
            @Override
            public void run() {
                if (lineCount == 0)
                    lineCount = tv_notes.getLineCount();
                else
                    return;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lineCount > 2) {
                            tv_read_more.setVisibility(View.VISIBLE);
                            tv_notes.setMaxLines(2);
                            tv_notes.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            tv_read_more.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Collapses the details and brings back the toggle; the measured line count stays cached for
     * the next opening.
     */
    @OnClick(R.id.rlHideDetails)
    public void onHideDetailsClicked() {
        rlViewDetails.setVisibility(View.VISIBLE);
        llDetails.setVisibility(View.GONE);
    }
}
