/*
 * Shows a paged list of students for one batch or one online course inside a parent tab screen.
 * Users who can manage content can open profiles, remove students, switch them between active and
 * inactive, and answer join requests. The two factory methods store arguments that
 * readArgumentsAndSetup reads back to set empty-state texts, build the adapter and scroll paging,
 * and possibly start the first fetch. Loading and every change go through the injected presenter,
 * which reports back through the Student callbacks such as onStudentsLoaded, onBatchUpdated and
 * the progress methods. The host activity must implement StudentsFragmentListener, which gates the
 * management actions and receives action-enable and count updates.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.utils.AppConstants.PermissionLevel;
import co.valmera.app.utils.AppConstants.YesNo;
import co.valmera.app.utils.EntityTypeMapper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d9.ViewUtils;

import dialogs.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import javax.inject.Inject;

import lg.Logger;

import analytics.Analytics;

import events.BatchUpdatedEvent;
import events.StudentsAddedEvent;
import events.BatchAddedEvent;

import base.BaseFragment;

import studentlist.Student;
import studentlist.StudentFilter;

/**
 * Implementing Student lets the presenter call back into this screen, and StudentItemListener lets
 * adapter rows forward row and options clicks here.
 */
public class StudentsFragment extends BaseFragment implements Student, BatchStudentsAdapter.StudentItemListener {

    public static final String TAG = StudentsFragment.class.getSimpleName();

    private static final String PARAM_BATCH_CODE = "PARAM_BATCH_CODE";
    private static final String PARAM_BATCH_NAME = "PARAM_BATCH_NAME";

    private static final String PARAM_COURSE_ID = "PARAM_COURSE_ID";

    private static final String PARAM_BATCH_SHARE_MESSAGE = "PARAM_BATCH_SHARE_MESSAGE";
    private static final String PARAM_BATCH_ID = "PARAM_BATCH_ID";
    private static final String PARAM_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID";
    private static final String PARAM_IS_ONLINE_BATCH = "PARAM_IS_ONLINE_BATCH";
    private static final String PARAM_IS_ONLINE_COURSE = "PARAM_IS_ONLINE_COURSE";
    private static final String PARAM_STUDENTS_TYPE = "PARAM_STUDENTS_TYPE";
    private static final String PARAM_PERFORM_API = "PARAM_PERFORM_API";
    private static final String PARAM_IS_ACTIVE = "PARAM_IS_ACTIVE";
    /**
     * Public, unlike the other keys, so other classes can read the co-owner settings out of this
     * fragment's arguments.
     */
    public static final String PARAM_COWNER_SETTINGS = "param_coowner_settings";
    private static final String PARAM_IS_BATCH_JOIN_REQUEST = "PARAM_IS_BATCH_JOIN_REQUEST";

    /**
     * Injected in bindViews and attached there, so it is null until onCreateView has run;
     * onDestroy detaches it.
     */
    @Inject
    public StudentFilter<Student> presenter;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.rv_students)
    public RecyclerView rv_students;

    @BindView(R.id.ll_no_students)
    public LinearLayout ll_no_students;

    @BindView(R.id.tv_empty_msg)
    public TextView tv_empty_msg;

    @BindView(R.id.tv_empty_sub_msg)
    public TextView tv_empty_sub_msg;

    @BindView(R.id.fab_wp_share)
    public FloatingActionButton fabWPShare;

    @BindView(R.id.share_whatsapp_fl)
    public FrameLayout shareWhatsappFL;

    @BindView(R.id.search_layout)
    public View search_layout;

    @BindView(R.id.tv_share_wp)
    public TextView tvShareWp;

    public String batchCode;
    public String batchName;
    public String batchShareMessage;
    /**
     * Set to -1 when the argument is missing; course instances never store it, so they always get
     * -1.
     */
    public int batchId;
    /**
     * A value of -1 (no owner given) makes hasStudentPermission return true, so every student
     * management option stays available.
     */
    public int batchOwnerId;
    public int courseId;
    public boolean isOnlineBatch = false, isOnlineCourse = false, isJoinRequestBatch = false;
    /**
     * Compared against CURRENT in setupAdapter and showStudentList to choose the adapter mode and
     * whether the share button appears; also passed to every fetch.
     */
    public String studentsType = PermissionLevel.CURRENT.getValue();
    public BatchStudentsAdapter studentsAdapter;
    public BatchCoownerSettings coownerSettings;

    /**
     * Taken from the host activity in onAttach and cleared in onDestroy, so any callback that
     * arrives after destruction throws, and the try blocks that use it log the error.
     */
    public StudentsFragmentListener listener;
    /**
     * Its pending callbacks and messages are all removed in onDestroy, so nothing posted through
     * it runs on a destroyed fragment.
     */
    public final Handler uiHandler = new Handler();

    /**
     * The host activity implements this. canManageContent decides whether management clicks do
     * anything, and the other three methods receive the action state, the row count and reset
     * notices.
     */
    public interface StudentsFragmentListener {
        boolean canManageContent();

        void setActionsEnabled(boolean canAddStudent);

        void updateStudentCount(int count);

        void onStudentsReset();
    }

    /**
     * The three Boolean parameters are unboxed when stored, so passing null for performApi,
     * isActive or studentsJoinRequestBatch throws NullPointerException. No course id is written,
     * so a batch instance reads courseId as 0.
     */
    public static StudentsFragment newBatchInstance(String batchShareMessage, String batchCode, String batchName, int batchId, int batchOwnerId,
                                                    boolean isOnlineBatch, String studentsType, BatchCoownerSettings coownerSettings,
                                                    Boolean performApi, Boolean isActive, Boolean studentsJoinRequestBatch) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_BATCH_SHARE_MESSAGE, batchShareMessage);
        bundle.putString(PARAM_BATCH_CODE, batchCode);
        bundle.putString(PARAM_BATCH_NAME, batchName);
        bundle.putInt(PARAM_BATCH_ID, batchId);
        bundle.putInt(PARAM_BATCH_OWNER_ID, batchOwnerId);
        bundle.putBoolean(PARAM_IS_ONLINE_BATCH, isOnlineBatch);
        bundle.putString(PARAM_STUDENTS_TYPE, studentsType);
        bundle.putBoolean(PARAM_PERFORM_API, performApi);
        bundle.putBoolean(PARAM_IS_BATCH_JOIN_REQUEST, studentsJoinRequestBatch);
        // Stored as 1 or 0 because isActive() reads it back as an int that defaults to 1.
        bundle.putInt(PARAM_IS_ACTIVE, isActive ? 1 : 0);
        bundle.putParcelable(PARAM_COWNER_SETTINGS, coownerSettings);
        StudentsFragment fragment = new StudentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes no batch code, batch id or owner id, so a course instance has a null batchCode and
     * batchOwnerId -1, and join-request mode is off.
     */
    public static StudentsFragment newCourseInstance(boolean isOnlineCourse, int courseId, String studentsType, BatchCoownerSettings coownerSettings,
                                                     Boolean performApi, Boolean isActive) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_COURSE_ID, courseId);
        bundle.putBoolean(PARAM_IS_ONLINE_COURSE, isOnlineCourse);
        bundle.putString(PARAM_STUDENTS_TYPE, studentsType);
        bundle.putParcelable(PARAM_COWNER_SETTINGS, coownerSettings);
        bundle.putBoolean(PARAM_PERFORM_API, performApi);
        bundle.putInt(PARAM_IS_ACTIVE, isActive ? 1 : 0);
        StudentsFragment fragment = new StudentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_students, container, false);
        // Binds views, injects the presenter and runs UI setup before the view is returned.
        bindViews(view);
        return view;
    }

    /**
     * Runs only when updateActionButton is true or the list is empty. It disables host actions,
     * hides the share button and reports the current count, which is 0 in the empty case. Any
     * exception, such as a missing adapter or a cleared listener, is logged and swallowed.
     */
    @Override
    public void updateShareButtons(boolean visible, boolean updateActionButton) {
        try {
            if (updateActionButton || studentsAdapter.getItemCount() == 0) {
                listener.setActionsEnabled(false);
                fabWPShare.setVisibility(View.GONE);
                listener.updateStudentCount(studentsAdapter.getItemCount());
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Only updates the fields that later fetches and permission checks read. The adapter's dots
     * visibility is set in setupAdapter and is not recomputed here.
     */
    public void setBatchCodeAndOwner(@NonNull String batchCode, int batchOwnerId) {
        this.batchCode = batchCode;
        this.batchOwnerId = batchOwnerId;
    }

    public void requestStudentsIfEditable() {
        // Does nothing unless the host allows managing content. The student id of -1 and the two
        // true flags are passed to the presenter as they are.
        if (listener.canManageContent()) {
            presenter.respondToJoinRequest(batchCode, -1, true, true);
        }
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * Appends the page to the list, then passes the active and inactive totals to the parent
     * fragment for the tab titles. If the parent is missing or is another type, the cast fails and
     * the error is only logged.
     */
    @Override
    public void onStudentsLoaded(StudentListModel.StudentList studentList) {
        showStudentList(studentList);
        try {
            ((BatchStudentFragment) getParentFragment()).updateTabTitles(studentList.getActiveStudentsCount(), studentList.getInactiveStudentsCount());

        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onStudentOptionsClicked(@NonNull StudentBaseModel student) {
        // Options are offered only when the host allows managing content. Otherwise the tap is
        // ignored.
        if (listener.canManageContent()) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
            View bottomSheetView = getLayoutInflater()
                    .inflate(R.layout.layout_bottomsheet_2_option_new, null);
            TextView tvOption1 = bottomSheetView.findViewById(R.id.tv_option_1);
            TextView tvOption2 = bottomSheetView.findViewById(R.id.tv_option_2);
            TextView tvCancel = bottomSheetView.findViewById(R.id.tv_cancel);
            LinearLayout llHeader = bottomSheetView.findViewById(co.valmera.app.R.id.ll_header);

            tvOption1.setText(getString(R.string.remove_from_batch));
            // The second option's text and icon follow the student's current state: a value of 1
            // offers "make inactive", and any other value offers "make active".
            if (student.getIsStudentActive() == 1) {
                tvOption2.setText(getString(R.string.make_inactive_in_batch));
                tvOption2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unpublish_course, 0, 0, 0);
            } else {
                tvOption2.setText(getString(R.string.make_active_in_batch));
                tvOption2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_make_active, 0, 0, 0);
            }

            tvOption1.setVisibility(View.VISIBLE);
            tvOption2.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.GONE);

            tvOption1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new, 0, 0, 0);
            // Each handler gets the sheet so it can dismiss it at the right moment. Removal
            // dismisses only after confirmation, while toggling dismisses at once.
            tvOption1.setOnClickListener(v -> showRemoveStudentDialog(bottomSheetDialog, student, v));
            tvOption2.setOnClickListener(v -> showToggleActiveDialog(student, bottomSheetDialog, v));
            tvCancel.setOnClickListener(v -> dismissBottomSheet(bottomSheetDialog, v));
            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.show();
        }
    }

    @Override
    public void onBatchUpdated() {
        // Reloads from the first page, then sends three events through the session store.
        // StudentsAddedEvent carries whether this list is the active-student list.
        fetchStudents(true, studentsType);
        ((ValmeraApplication) requireContext().getApplicationContext()).getSessionStore().send(new StudentsAddedEvent(isActive() == 1));
        ((ValmeraApplication) requireContext().getApplicationContext()).getSessionStore().send(new BatchAddedEvent());
        ((ValmeraApplication) requireContext().getApplicationContext()).getSessionStore().send(new BatchUpdatedEvent());
    }

    @Override
    public void showProgress() {
        swipe_refresh_layout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return under this request code also triggers a full reload from page one.
        if (requestCode == 1554 && resultCode == Activity.RESULT_OK) {
            fetchStudents(true, studentsType);
        }
        // 123 is the request code used when opening a user profile, so a RESULT_OK from that
        // screen reloads the whole list.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            fetchStudents(true, studentsType);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the host context, which is normally the activity and not a parent
        // fragment. Any other host fails at attach time with a RuntimeException.
        if (context instanceof StudentsFragmentListener) {
            listener = (StudentsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        // Detaching stops the presenter from calling view methods on a destroyed fragment. The
        // null check covers a fragment destroyed before onCreateView injected the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
        listener = null;
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStudentClicked(StudentBaseModel studentBaseModel) {
        // Opening a profile by tapping the row requires manage permission. Request code 123 makes
        // a successful return reload the list.
        if (listener.canManageContent()) {
            Intent intent = new Intent(StudentsFragment.this.getActivity(), UserProfileActivity.class);
            // The user id is sent as a String made from getId(), while removal and status changes
            // use getStudentId().
            intent.putExtra("EXTRA_USER_ID", String.valueOf(studentBaseModel.getId()));
            intent.putExtra("EXTRA_OPENED_BATCH_CODE", batchCode);
            StudentsFragment.this.startActivityForResult(intent, 123);
        }
    }

    @OnClick(R.id.fab_wp_share)
    public void setFabWPShare() {
        // TextUtils.isEmpty treats both null and "" as empty, so nothing is shared when no message
        // was passed in.
        if (!TextUtils.isEmpty(batchShareMessage)) {
            EntityTypeMapper.Companion.getInstance().share(batchShareMessage, requireContext());
        }
    }

    @OnClick(R.id.share_whatsapp_fl)
    public void setShareWhatsappFL() {
        // Does the same as the floating button, sharing the batch message only when one exists.
        if (!TextUtils.isEmpty(batchShareMessage)) {
            EntityTypeMapper.Companion.getInstance().share(batchShareMessage, requireContext());
        }
    }

    public final void setupAdapter() {
        // Builds a fresh, empty adapter, replacing any previous one. The adapter gets 98 when the
        // type is CURRENT and 99 for any other type.
        studentsAdapter = new BatchStudentsAdapter(getActivity(), new ArrayList<>(), studentsType.equals(PermissionLevel.CURRENT.getValue()) ? 98 : 99);
        studentsAdapter.setHideWaitingToJoin(isOnlineCourse);
        rv_students.setAdapter(studentsAdapter);
        // Row dots are shown only when hasStudentPermission holds at setup time.
        studentsAdapter.setShowDots(hasStudentPermission());
        studentsAdapter.setStudentItemListener(this);
        studentsAdapter.setStudentImageListener(new BatchStudentsAdapter.StudentImageListener() {
            @Override
            public void onStudentImageClicked(StudentBaseModel studentBaseModel) {
                // Tapping the image opens the profile without checking canManageContent, unlike a
                // row tap. It uses the same request code 123 for the reload on return.
                Intent intent = new Intent(StudentsFragment.this.getActivity(), UserProfileActivity.class);
                intent.putExtra("EXTRA_USER_ID", String.valueOf(studentBaseModel.getId()));
                intent.putExtra("EXTRA_OPENED_BATCH_CODE", batchCode);
                StudentsFragment.this.startActivityForResult(intent, 123);
            }
        });

        studentsAdapter.setRequestActionListener(new BatchStudentsAdapter.RequestActionListener() {
            @Override
            public void onRequestRejected(StudentBaseModel model) {
                // Declining sends the student id with the accept flag false. The analytics event
                // is tracked for any user who passes the manage check, and any analytics failure
                // is only logged.
                if(listener.canManageContent()) {
                    presenter.respondToJoinRequest(batchCode, model.getStudentId(), false, false);
                    try {
                        HashMap<String, Object> props = new HashMap<>();
                        props.put("batch_id", batchId);
                        props.put("batch_name", batchName);
                        props.put("tutor_id", presenter.getDataManager().getUserId());
                        props.put("screen_name", "batch");
                        Analytics.INSTANCE.track("batch_add_students_join_request_declined", props, requireContext());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onRequestAccepted(StudentBaseModel model) {
                if(listener.canManageContent()) {
                    // Accepting sends the accept flag true. Unlike declining, the accepted event
                    // is tracked only when the presenter reports a tutor.
                    presenter.respondToJoinRequest(batchCode, model.getStudentId(), true, false);
                    if (presenter.isTutor()) {
                        try {
                            HashMap<String, Object> props = new HashMap<>();
                            props.put("batch_id", batchId);
                            props.put("batch_name", batchName);
                            props.put("tutor_id", presenter.getDataManager().getUserId());
                            props.put("screen_name", "batch");
                            Analytics.INSTANCE.track("batch_add_students_join_request_accepted", props, requireContext());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    }
                }
            }
        });
    }

    public final void bindViews(View view) {
        // The Butter Knife unbinder is handed to the base class to release.
        setUnbinder(ButterKnife.bind(this, view));
        // Injection and attachView happen before setupUi, so the presenter exists and has a view
        // when setup code and scroll listeners use it.
        getFragmentComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    @Override
    public void readArgumentsAndSetup(View view) {
        // getArguments() must be non-null. Both factory methods set arguments, but a fragment
        // created any other way would throw here.
        batchCode = getArguments().getString(PARAM_BATCH_CODE);
        batchName = getArguments().getString(PARAM_BATCH_NAME);
        batchShareMessage = getArguments().getString(PARAM_BATCH_SHARE_MESSAGE);
        batchId = getArguments().getInt(PARAM_BATCH_ID, -1);
        batchOwnerId = getArguments().getInt(PARAM_BATCH_OWNER_ID, -1);
        isOnlineBatch = getArguments().getBoolean(PARAM_IS_ONLINE_BATCH, false);
        coownerSettings = getArguments().getParcelable(PARAM_COWNER_SETTINGS);
        studentsType = getArguments().getString(PARAM_STUDENTS_TYPE, PermissionLevel.CURRENT.getValue());
        isJoinRequestBatch = getArguments().getBoolean(PARAM_IS_BATCH_JOIN_REQUEST, false);
        // Defaults to 0 when absent, which is always the case for batch instances.
        courseId = getArguments().getInt(PARAM_COURSE_ID);

        isOnlineCourse = getArguments().getBoolean(PARAM_IS_ONLINE_COURSE, false);
        // The course wording applies to online batches and online courses alike.
        if (isOnlineBatch || isOnlineCourse) {
            tv_empty_msg.setText(getString(R.string.no_students_in_course));
            tv_empty_sub_msg.setText(getString(R.string.no_purchase_done_yet));
        }

        // For the inactive or join-request list, the heading is chosen by join-request mode and
        // the sub message is hidden. showStudentList may show the sub message again later.
        if (isActive() == 0) {
            if (isJoinRequestBatch) {
                tv_empty_msg.setText(getString(R.string.no_student_has_sent_join_request));
            } else {
                tv_empty_msg.setText(getString(R.string.no_inactive_students_in_batch));
            }
            tv_empty_sub_msg.setVisibility(View.GONE);
            tv_empty_sub_msg.setText(getString(R.string.no_purchase_done_yet));
        }

        // The layout manager must be a LinearLayoutManager, because onScrolled casts to it.
        rv_students.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter();
        swipe_refresh_layout.setOnRefreshListener(StudentsFragment.this::onSwipeRefresh);

        rv_students.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Load the next page once the last item becomes visible
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // For example, with 20 loaded rows and the last visible index at 19, 19 + 1 equals
                // 20, so the next page is requested without a reset. The request is skipped while
                // a load is running or when the presenter reports no more items.
                if (layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount() &&
                        !presenter.isLoading() && presenter.hasMoreItems()) {
                    fetchStudents(false, studentsType);
                }
            }
        });

        Timer t = new Timer();
        // The first fetch starts here only when the creator asked for it and nothing was fetched
        // yet. Otherwise loadData starts it later.
        if (getArguments().getBoolean(PARAM_PERFORM_API, false)) {
            if (!isDataFetched())
                retryFetch();
        }
    }

    private void onSwipeRefresh() {
        // The pull spinner is cleared at once; it shows again only if showProgress is called
        // during the reload.
        swipe_refresh_layout.setRefreshing(false);
        fetchStudents(true, studentsType);
    }

    public final void showStudentList(StudentListModel.StudentList studentList) {
        // Re-registers this fragment as the row listener, then appends rather than replaces.
        // Starting from an empty list therefore depends on fetchStudents having cleared the
        // adapter when resetting.
        studentsAdapter.setStudentItemListener(StudentsFragment.this);
        studentsAdapter.addStudents(studentList.getStudents());

        if (studentsAdapter.getItemCount() > 0) {
            // The share button and the host action and count updates fire only for lists whose
            // type is not CURRENT.
            if (!studentsType.equals(PermissionLevel.CURRENT.getValue())) {
                fabWPShare.setVisibility(View.VISIBLE);
                listener.setActionsEnabled(true);
                listener.updateStudentCount(studentsAdapter.getItemCount());
            }
            ll_no_students.setVisibility(View.GONE);
        } else {

            // Showing No studnets layout
            ll_no_students.setVisibility(View.VISIBLE);

            // Showing empty msg depending on case
            if (presenter.getSearchQuery() == null) {
                // A null search query means no search is active. Any non-null query, even an empty
                // one, leads to the "no results" text instead.
                tv_empty_sub_msg.setVisibility(View.VISIBLE);
                if (isActive() == 0) {
                    if (isJoinRequestBatch) {
                        tv_empty_msg.setText(getString(R.string.no_new_requests));
                        tv_empty_sub_msg.setVisibility(View.VISIBLE);
                        // The batch code is set in bold between escaped angle brackets, so for a
                        // code AB12 the text shows "<AB12>" with AB12 bold between the two string
                        // resources.
                        tv_empty_sub_msg.setText(Html.fromHtml(getString(R.string.share_batch_code) + " &lt;<b>" + batchCode + "</b>&gt; " + getString(R.string.with_your_students_to_join_the_batch)));
                        tvShareWp.setText(ViewUtils.formatText(getString(R.string.share_batch_code)));
                        // The WhatsApp share frame is shown only when organization details exist
                        // and the flag equals YES. This method never hides it again.
                        if (presenter.getOrganizationDetails() != null)
                            if (presenter.getOrganizationDetails().getIsWhatsAppEnabled() == YesNo.YES.getValue()) {
                                shareWhatsappFL.setVisibility(View.VISIBLE);
                            }
                    } else {
                        tv_empty_msg.setText(getString(R.string.no_inactive_students_in_batch));
                        tv_empty_sub_msg.setVisibility(View.GONE);
                    }
                } else {
                    tv_empty_sub_msg.setVisibility(View.VISIBLE);
                    // The course wording appears for online courses or batches; offline batches
                    // invite the tutor to add students.
                    if (isOnlineCourse || isOnlineBatch) {
                        tv_empty_msg.setText(getString(R.string.no_students_in_course));
                    } else {
                        tv_empty_msg.setText(getString(R.string.add_your_students));
                    }
                }
            } else {
                tv_empty_msg.setText(getString(R.string.no_results_found));
                tv_empty_sub_msg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Integer isActive() {
        // Defaults to 1, so a missing argument counts as the active list.
        return getArguments().getInt(PARAM_IS_ACTIVE, 1);
    }

    /**
     * With reset, the rows, the paging position and the more-items flag are all reset before the
     * request. Without it, the next page is appended. Only isOnlineCourse picks the course
     * endpoint, so online batches still load by batch code.
     */
    public void fetchStudents(boolean reset, String type) {
        if (reset) {
            studentsAdapter.clearStudents();
            presenter.resetPaging();
            presenter.setHasMoreItems(true);
        }

        if (isOnlineCourse) {
            presenter.fetchCourseStudents(courseId, type);
        } else {
            presenter.fetchBatchStudents(batchCode, type);
        }
    }

    public final boolean hasStudentPermission() {
        // Returns true when any condition holds, checked left to right: no owner id, no co-owner
        // settings, the current user owns the batch, or the co-owner permission is YES. The
        // settings null check comes before the getter. For example, owner 42, current user 7 and
        // permission NO give false, so the dots are hidden.
        return batchOwnerId == -1 || coownerSettings == null || presenter.isCurrentUser(batchOwnerId) || coownerSettings.getStudentManagementPermission() == YesNo.YES.getValue();
    }

    @Override
    public void retryFetch() {
        // The list is marked as fetched as soon as the request starts, whatever its outcome, so
        // later loadData calls do not repeat it.
        fetchStudents(true, studentsType);
        setDataFetched(true);
    }

    /**
     * The batch screen's students tab loads its lists when the tab is first shown
     * (BatchStudentFragment.loadData); a list fetches once.
     */
    @Override
    public void loadData() {
        // A swipe, a scroll or an activity result can still reload afterwards; only this entry
        // point is guarded by the flag.
        if (!isDataFetched())
            retryFetch();
    }

    private void showRemoveStudentDialog(BottomSheetDialog bottomSheetDialog, StudentBaseModel studentBaseModel, View v) {
        // Custom Dialog
        Dialog dialog = new ConfirmDialog(requireContext(), 3, R.drawable.ic_delete_dialog, getString(R.string.remove_confirmation), getString(R.string.remove_this_student), getString(R.string.yes_remove), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(int action) {
                // The sheet closes only when removal is confirmed. Cancelling leaves the sheet
                // open.
                bottomSheetDialog.dismiss();
                // Removal uses the student id, and no local row is removed here, so the list
                // changes only when the presenter calls back.
                presenter.removeStudent(studentBaseModel.getStudentId(), batchCode);
                if (presenter.isTutor()) {
                    try {
                        HashMap<String, Object> props = new HashMap<>();
                        props.put("batch_id", batchId);
                        props.put("batch_name", batchName);
                        props.put("tutor_id", presenter.getDataManager().getUserId());
                        Analytics.INSTANCE.track("batch_add_students_student_removed_from_batch", props, requireContext());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onCancel(int action) {
            }
        }, true, getString(R.string.cancel), true);
        dialog.show(); // show the dialog
    }

    private void showToggleActiveDialog(@NonNull StudentBaseModel studentBaseModel, BottomSheetDialog bottomSheetDialog, View v) {
        // Custom Dialog

        Dialog dialog = new ConfirmDialog(requireContext(), 1, studentBaseModel.getIsStudentActive() == YesNo.YES.getValue() ? R.drawable.ic_unpublish_course : R.drawable.ic_publish_course, studentBaseModel.getIsStudentActive() == YesNo.YES.getValue() ? getString(R.string.make_inactive) : getString(R.string.make_active), studentBaseModel.getIsStudentActive() == YesNo.YES.getValue() ? getString(R.string.are_you_sure_you_want_to_make) + " " + studentBaseModel.getName() + " " + getString(R.string.inactive_in_batch) : getString(R.string.are_you_sure_you_want_to_make) + " " + studentBaseModel.getName() + " " + getString(R.string.active_in_batch), getString(R.string.okay), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(int action) {
                // The new status flips 1 to 0 and any other value to 1. Because the model is not
                // changed here, the event name below still reflects the state before the toggle.
                presenter.updateStudentStatus(studentBaseModel.getStudentId(), batchCode, studentBaseModel.getIsStudentActive() == 1 ? 0 : 1);
                if (presenter.isTutor()) {
                    try {
                        HashMap<String, Object> props = new HashMap<>();
                        props.put("batch_id", batchId);
                        props.put("batch_name", batchName);
                        props.put("tutor_id", presenter.getDataManager().getUserId());

                        String eventName = studentBaseModel.getIsStudentActive() == 1 ? "batch_add_students_student_inactive_from_batch" : "batch_add_students_student_active_from_batch";

                        Analytics.INSTANCE.track(eventName, props, requireContext());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onCancel(int action) {
            }
        }, false, "", true);
        dialog.show(); // show the dialog
        // The sheet is dismissed right after the dialog opens, whether the user then confirms or
        // cancels.
        bottomSheetDialog.dismiss();
    }

    /**
     * Static because it needs no fragment state: the cancel option simply closes the sheet.
     */
    public static void dismissBottomSheet(@NonNull BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }
}
