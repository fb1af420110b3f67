/*
 * Shows and submits a batch's attendance for one date, either tied to a class event (a Timing) or
 * with no event. onCreate reads the batch, co-owner settings, date and optional event from the
 * intent, then injects and attaches the presenter; setupViews embeds AttendanceFragment and asks
 * the presenter to fetch attendance. The presenter answers through the AttendanceView callbacks
 * (showAttendance, onAttendanceEmpty, onTopicUpdated, onAttendanceSaved). The fetched items choose
 * between mark mode and update mode, held in attendanceMode, which later decides which request
 * saveAttendance builds and whether a topic change goes to the server. Wherever no event exists,
 * -1 is sent in place of the class id.
 */
package co.valmera.app.ui.tutor.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.attendance.AttendanceItem;
import co.valmera.app.data.model.attendance.AttendanceItemModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d9.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import helpers.DateUtils2;
import lg.Logger;
import helpers.Routers;

import attendancemvp.Presenter;
import attendancemvp.AttendanceView;

import dialogs.AddSubCategoryDialog;
import listeners.DialogListener;
import requests.AttendanceIdList;
import analytics.AnalyticsTracker;

/**
 * Serves both as the presenter's view and as the fragment's remark listener, so changes made in
 * the list lead back here to a fresh fetch.
 */
public class AttendanceActivity extends BaseActivity implements AttendanceView, AttendanceFragment.OnRemarkUpdatedListener {

    @BindView(co.valmera.app.R.id.search_view)
    public SearchView search_view;

    @BindView(R.id.frame_layout)
    public FrameLayout frameLayout;

    @BindView(co.valmera.app.R.id.layout_search)
    public LinearLayout layout_search;

    @BindView(co.valmera.app.R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.button_attendance)
    public Button button_attendance;

    @BindView(R.id.tv_add_topic)
    public TextView tv_add_topic;

    @BindView(R.id.ll_topic)
    public LinearLayout ll_topic;

    @BindView(R.id.tv_topic_label)
    public TextView tv_topic_label;

    @BindView(R.id.tv_topic)
    public TextView tv_topic;

    @BindView(R.id.tv_rating)
    public TextView tv_rating;


    @BindView(R.id.tv_batch_name)
    public TextView tv_batch_name;

    @BindView(R.id.tv_students_total)
    public TextView tv_students_total;

    @BindView(R.id.tv_students)
    public TextView tv_students;

    @BindView(R.id.iv_rating)
    public ImageView iv_rating;

    @BindView(co.valmera.app.R.id.ll_help_videos)
    public LinearLayout ll_help_videos;

    @BindView(co.valmera.app.R.id.ll_data)
    public LinearLayout ll_data;

    @BindView(R.id.iv_down_icon)
    public ImageView iv_down_icon;

    @Inject
    public Presenter<AttendanceView> presenter;

    /**
     * Created in addAttendanceFragment; the activity filters it, reads its items and asks it to
     * build save requests, so it must exist before any presenter callback arrives.
     */
    public AttendanceFragment attendanceFragment;
    public BatchBaseModel batch;
    public BatchCoownerSettings coownerSettings;
    /**
     * Raw PARAM_DATE string, sent unchanged to the presenter and reformatted only for display.
     */
    public String date;
    /**
     * Stays null when no event is passed; every read elsewhere is either guarded by
     * noEventAttendance or follows an assignment from the fetched subject.
     */
    public Timing timing;
    // 90 = marking new attendance, 93 = updating already marked attendance
    public int attendanceMode;
    /**
     * Filled from the fetch and edited through the topic dialog; in mark mode it travels with
     * markAttendance, in update mode it goes through presenter.updateTopic.
     */
    public String topicName;
    /**
     * First help video of type MARK_ATTENDANCE found by setupHelpVideos; read by the click
     * handler.
     */
    public HelpVideoData helpVideo = null;

    /**
     * Starts false, so the first tap on the header expands the details.
     */
    public Boolean headerVisible = false;
    /**
     * True when the intent flag says so, or later when the event's class id is 0.
     */
    public Boolean noEventAttendance = false;
    /**
     * One of the three grants checked by canMarkAttendance.
     */
    public Boolean canTakeAttendance = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        // Batch and co-owner settings are required; without either the screen closes before any
        // injection or view binding.
        if (getIntent() == null || getIntent().getParcelableExtra("param_batch_details") == null
                || getIntent().getParcelableExtra("param_coowner_settings") == null) {
            showToastRes(R.string.error_in_displaying_attendance);
            finish();
        } else {
            noEventAttendance = getIntent().getBooleanExtra("PARAM_NO_EVENT_ATTENDANCE", false);
            coownerSettings = getIntent().getParcelableExtra("param_coowner_settings");
            batch = getIntent().getParcelableExtra("param_batch_details");
            date = getIntent().getStringExtra("PARAM_DATE");
            canTakeAttendance = getIntent().getBooleanExtra("PARAM_CAN_TAKE_ATTENDANCE", false);
            // An event is required only for event attendance; a missing one closes the screen and
            // returns early.
            if (!noEventAttendance) {
                if (getIntent().getParcelableExtra("PARAM_EVENT") == null) {
                    showToast(getString(R.string.error_in_displaying_attendance));
                    finish();
                    return;
                }

                timing = getIntent().getParcelableExtra("PARAM_EVENT");
                // A Timing with class id 0 is treated as no event, so the fetch, save and topic
                // calls send -1.
                if (timing.getClassId() == 0) {
                    noEventAttendance = true;
                }
            }

            // Injection and binding must precede setupViews, which uses both the presenter and the
            // bound views.
            initDependencies();
            setupViews();
        }
    }

    /**
     * Up navigation ends the screen the same way as back, with RESULT_OK.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back always returns RESULT_OK with an empty intent, whether or not anything was saved.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetSearch();
    }

    /**
     * The presenter is null when onCreate closed the screen before injection, hence the check; it
     * is detached before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Order matters: the component injects the presenter, ButterKnife binds the views and hands
     * its unbinder to the base class, and only then is the view attached so callbacks find bound
     * views.
     */
    public final void initDependencies() {
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
    }

    /**
     * The fragment is assigned before fetchAttendance because the presenter's callbacks call into
     * it.
     */
    public final void setupViews() {
        setupToolbar();
        if (!noEventAttendance)
            setupEventHeader();
        else
            iv_down_icon.setVisibility(View.GONE);
        setupSearch();
        addAttendanceFragment();
        ViewUtils.setNestedScrollingEnabled(frameLayout, false);
        presenter.fetchAttendance(batch.getBatchId(), date, noEventAttendance ? -1 : timing.getClassId());
        // Users without permission see the warning at once; the same check is passed to the
        // fragment and repeated on every button tap.
        if (!canMarkAttendance())
            showSnackbarRes(R.string.faculty_access_error, true);
        setupHelpVideos();
    }

    /**
     * Any one grant suffices: the intent flag, the presenter reporting the user as batch owner, or
     * a co-owner attendance permission equal to the YES value. A co-owner with no flag and
     * permission set to NO gets false.
     */
    public final boolean canMarkAttendance() {
        return canTakeAttendance
                || presenter.isOwner(batch.getOwnerId())
                || coownerSettings.getAttendancePermission() == AppConstants.YesNo.YES.getValue();
    }

    public final void setupToolbar() {
        setSupportActionBar(findViewById(co.valmera.app.R.id.toolbar));
        getSupportActionBar().setTitle(R.string.class_attendance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Only event attendance has this header; the down icon is shown so the details can be toggled.
     */
    public final void setupEventHeader() {
        iv_down_icon.setVisibility(View.VISIBLE);
        ((TextView) findViewById(co.valmera.app.R.id.tv_subject)).setText(timing.getSubjectName());
        ((TextView) findViewById(R.id.tv_faculty)).setText(timing.getFacultyName());
        updateTimings();
    }


    public final void setupSearch() {
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        search_view.setOnSearchClickListener(this::onSearchOpened);

        search_view.setOnCloseListener(this::onSearchClosed);

        // Each text change refilters the fragment's adapter; TextUtils.isEmpty also covers null,
        // so a cleared or null query filters with "" and returns the full list. Submit returns
        // false and leaves SearchView's default handling.
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    attendanceFragment.getAdapter().getFilter().filter("");

                } else {
                    attendanceFragment.getAdapter().getFilter().filter(s);
                }
                return true;
            }
        });
    }

    /**
     * The fragment gets the permission result, the batch id and the Timing's getId, whereas fetch
     * and save use getClassId.
     */
    public final void addAttendanceFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        attendanceFragment = AttendanceFragment.newInstance(canMarkAttendance(), batch.getBatchId(),
                noEventAttendance ? -1 : timing.getId());
        transaction.replace(R.id.frame_layout, attendanceFragment, AttendanceFragment.TAG).addToBackStack(AttendanceFragment.TAG);
        transaction.commit();
    }

    /**
     * The result intent carries no extras; callers get only RESULT_OK.
     */
    public final void finishWithResult() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Counts present and absent from the fragment's items and opens the confirmation sheet;
     * nothing is saved until Save is tapped there.
     */
    @OnClick(R.id.button_attendance)
    public void onMarkUpdateClicked() {

        if (!canMarkAttendance()) {
            showMessageRes(R.string.faculty_access_error);
            return;
        }

        // With no items loaded, the user is told to refresh instead.
        if (attendanceFragment.hasItems()) {
            int present = 0, absent = 0;
            ArrayList<AttendanceItem> attendanceItems = attendanceFragment.getAttendanceItems();
            // Any isPresent value other than YES counts as absent: of five items with three YES,
            // present is 3 and absent is 2.
            for (AttendanceItem item : attendanceItems) {
                if (item.getIsPresent() == AppConstants.YesNo.YES.getValue())
                    present++;
                else
                    absent++;
            }
            // The stored date is reformatted through a string resource pattern that combines the
            // full day name ("EEEE") with the default format, for the sheet title.
            String date = DateUtils2.INSTANCE.changeFormat(this.date, DateUtils2.DEFAULT_FORMAT, String.format(Locale.getDefault(),
                    ValmeraApplication.appContext.getString(R.string.comma_separated_full_day_full_date), "EEEE", DateUtils2.DEFAULT_FORMAT));
            showConfirmSheet(date, present, absent, topicName);

            // The mark-click analytics event is sent only for a first marking by a tutor; tracking
            // errors are logged and never stop the flow.
            if (attendanceMode == 90 && presenter.isTutor()) {
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("batch_id", batch.getBatchId());
                    map.put("batch_name", batch.getName());
                    map.put("tutor_id", presenter.getDataManager().getTutorId());
                    AnalyticsTracker.INSTANCE.trackEvent("batch_attendance_mark_click", map, this);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else if (attendanceMode == 93) {
                if (presenter.isTutor()) {

                }
            }
        } else
            showMessageSnackbar(getString(R.string.refresh_attendance_first));
    }

    /**
     * Fills the header from the fetched model, then picks the mode from the items.
     */
    @Override
    public void showAttendance(AttendanceItemModel attendanceModel) {
        tv_batch_name.setText(attendanceModel.getBatchName());
        tv_students_total.setText(String.valueOf(attendanceModel.getTotalStudents()));
        tv_students.setText(String.valueOf(attendanceModel.getPresentCount()));
        this.topicName = attendanceModel.getTopicName();
        // When present, the server's subject replaces the timing taken from the intent before
        // updateTimings reads it.
        if (attendanceModel.getSubject() != null) {
            this.timing = attendanceModel.getSubject();
            updateTimings();
        }
        showTopic(topicName);
        // A null rating shows the not-updated text and hides the star; otherwise one decimal in
        // the default locale, for example 4.26 becomes "4.3" (or "4,3" where the locale uses
        // commas).
        if (attendanceModel.getAverageRating() == null) {
            tv_rating.setText(R.string.not_updated);
            iv_rating.setVisibility(View.GONE);
        } else {
            tv_rating.setText(String.format(Locale.getDefault(), "%.1f", attendanceModel.getAverageRating()));
            iv_rating.setVisibility(View.VISIBLE);
        }
        // The first item's isMarked flag decides the mode for the whole list: marked means update
        // mode, otherwise mark mode. A null or empty list shows an empty fragment, hides the
        // button and leaves attendanceMode as it was.
        if (attendanceModel.getAttendanceItems() != null && attendanceModel.getAttendanceItems().size() > 0) {
            boolean isMarked = attendanceModel.getAttendanceItems().get(0).getIsMarked() == AppConstants.YesNo.YES.getValue();
            if (isMarked)
                setUpdateMode(attendanceModel.getAttendanceItems());
            else
                setMarkMode(attendanceModel.getAttendanceItems());
            button_attendance.setVisibility(View.VISIBLE);
        } else {
            attendanceFragment.showItems(new ArrayList<>(), false);
            button_attendance.setVisibility(View.GONE);
        }
        // Each fetch clears the search so new items are not shown through an old filter.
        resetSearch();
    }

    /**
     * Only the list is emptied; the button's visibility and the mode stay as before.
     */
    @Override
    public void onAttendanceEmpty() {
        attendanceFragment.showItems(new ArrayList<>(), false);
        resetSearch();
    }

    /**
     * Tapping the row expands the search only when it is collapsed, hiding the placeholder label
     * that would overlap it.
     */
    @OnClick(co.valmera.app.R.id.layout_search)
    public void onSearchClicked() {
        if (search_view.isIconified()) {
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    private void onSearchOpened(View view) {
        tv_search.setVisibility(View.GONE);
    }

    /**
     * Returning false lets SearchView collapse itself as usual.
     */
    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Mark mode passes true to showItems, update mode passes false; attendanceMode then steers
     * saveAttendance and updateTopic.
     */
    public final void setMarkMode(ArrayList<AttendanceItem> mAttendanceList) {
        attendanceFragment.showItems(mAttendanceList, true);
        button_attendance.setText(R.string.mark_attendance);
        attendanceMode = 90;
    }

    public final void setUpdateMode(ArrayList<AttendanceItem> mAttendanceList) {
        attendanceFragment.showItems(mAttendanceList, false);
        button_attendance.setText(R.string.update_attendance);
        attendanceMode = 93;
    }

    /**
     * Clearing the query, dropping focus and collapsing the view together return the search to its
     * idle state; it runs on pause and after every fetch.
     */
    public final void resetSearch() {
        search_view.setQuery("", false);
        search_view.clearFocus();
        search_view.setIconified(true);
    }

    /**
     * Builds the summary sheet; the SMS box starts from the stored attendance SMS setting, and
     * Save passes the box's state to saveAttendance before dismissing.
     */
    public final void showConfirmSheet(String date, int presentCount, int absentCount, String topicName) {
        final BottomSheetDialog confirmationSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_attendance_overview, null);
        TextView tvTitle = sheetView.findViewById(R.id.tv_bottom_sheet_date);
        CheckBox checkBoxSendSms = sheetView.findViewById(co.valmera.app.R.id.cb_send_sms);
        checkBoxSendSms.setChecked(ViewUtils.isEnabled(presenter.getDataManager().getAttendanceSmsSetting()));
        TextView tvNumPresent = sheetView.findViewById(R.id.tv_num_present);
        TextView tvNumAbsent = sheetView.findViewById(R.id.tv_num_absent);
        TextView tvTopicName = sheetView.findViewById(R.id.tv_bottom_sheet_topic);
        Button btnSave = sheetView.findViewById(R.id.btn_bottom_sheet_save);

        View cancelSheetView = sheetView.findViewById(co.valmera.app.R.id.iv_close);
        cancelSheetView.setOnClickListener(view -> confirmationSheetDialog.dismiss());
        tvTitle.setText(date);
        tvNumPresent.setText(String.valueOf(presentCount));
        tvNumAbsent.setText(String.valueOf(absentCount));
        // Only null shows "N/A"; an empty topic string shows blank.
        if (topicName == null)
            tvTopicName.setText(R.string.n_a);
        else
            tvTopicName.setText(topicName);
        btnSave.setOnClickListener(view -> {
            saveAttendance(checkBoxSendSms.isChecked());
            confirmationSheetDialog.dismiss();
        });

        confirmationSheetDialog.setContentView(sheetView);
        confirmationSheetDialog.show();
        // The sheet is forced to its expanded state after show so the whole summary is visible
        // without dragging.
        FrameLayout bottomSheet = confirmationSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Mark mode builds the request from createAttendanceRequest and also sends the topic; update
     * mode uses createAttendanceRequestForItems and sends no topic. An empty request shows a
     * snackbar and makes no call. Any other mode, such as the default 0 before a fetch sets one,
     * does nothing.
     */
    public final void saveAttendance(boolean sendSMS) {
        if (attendanceMode == 90) {
            AttendanceIdList attendanceItems = attendanceFragment.createAttendanceRequest();
            if (attendanceItems.size() > 0) {
                presenter.markAttendance(batch.getBatchId(), date, attendanceItems, sendSMS,
                        noEventAttendance ? -1 : timing.getClassId(), topicName);
            } else {
                showMessageSnackbar(getString(R.string.error_marking_attendance));
            }
        } else if (attendanceMode == 93) {
            AttendanceIdList attendanceItems = attendanceFragment.createAttendanceRequestForItems();
            if (attendanceItems.size() > 0) {
                presenter.updateAttendance(batch.getBatchId(), date, attendanceItems, sendSMS,
                        noEventAttendance ? -1 : timing.getClassId());
            } else {
                showMessageSnackbar(getString(R.string.update_at_least_one_attendance));
            }
        }
    }

    /**
     * No-op without an event; otherwise toggles the details and points the icon up (180) when
     * expanded and down (0) when collapsed.
     */
    @OnClick(R.id.ll_top_name)
    public void switchHeaderVisibilty() {
        if (noEventAttendance)
            return;

        headerVisible = !headerVisible;
        if (headerVisible) {
            ll_data.setVisibility(View.VISIBLE);
            iv_down_icon.setRotation(180);
        } else {
            ll_data.setVisibility(View.GONE);
            iv_down_icon.setRotation(0);
        }
    }

    /**
     * Only tutors send the marked analytics event; tracking errors are logged.
     */
    @Override
    public void onAttendanceSaved(boolean sendSMS) {
        if (presenter.isTutor()) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("batch_id", batch.getBatchId());
                map.put("batch_name", batch.getName());
                map.put("tutor_id", presenter.getDataManager().getTutorId());
                AnalyticsTracker.INSTANCE.trackEvent("batch_attendance_marked", map, this);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * When the presenter has no help video list, the section keeps its layout visibility and gets
     * no click listener. The first non-null MARK_ATTENDANCE entry wins, and the section shows only
     * for tutors.
     */
    public final void setupHelpVideos() {
        if (presenter.getHelpVideos() != null) {
            for (HelpVideoData v : presenter.getHelpVideos()) {
                if (v != null && v.getType().equals(AppConstants.HelpVideoType.MARK_ATTENDANCE.getValue())) {
                    helpVideo = v;
                    break;
                }
            }
            if (helpVideo != null && presenter.isTutor()) {
                ll_help_videos.setVisibility(View.VISIBLE);
                ((TextView) ll_help_videos.findViewById(R.id.tv_help_text)).setText(helpVideo.getButtonText());
            } else {
                ll_help_videos.setVisibility(View.GONE);
            }
            ll_help_videos.setOnClickListener(this::openHelpVideo);
        }
    }

    private void openHelpVideo(View v) {
        Routers.INSTANCE.openHelpVideo(this, helpVideo);
    }

    /**
     * With both ends present the text reads "<date>,<start> - <date>,<end>"; a missing start or
     * end leaves that side empty around the " - ". The date is parsed as yyyy-MM-dd.
     */
    public final void updateTimings() {
        String date = DateUtils2.INSTANCE.changeFormat(this.date, "yyyy-MM-dd", DateUtils2.DEFAULT_FORMAT);

        String timings = timing.getStart() != null ? date + "," + StringUtils.formatTime(timing.getStart()) : "";
        timings += " - ";
        timings += timing.getEnd() != null ? date + "," + StringUtils.formatTime(timing.getEnd()) : "";
        ((TextView) findViewById(R.id.id_tv_timimgs)).setText(timings);
    }

    /**
     * Both the add label and the existing topic row open the same dialog.
     */
    @OnClick({R.id.tv_add_topic, R.id.ll_topic})
    public void onAddTopicClicked() {
        showTopicDialog();
    }

    /**
     * The dialog is prefilled with the current topic. On Done, an empty entry shows a toast and
     * keeps the dialog open; otherwise it closes. For non-tutors nothing further happens, and a
     * topic equal to the current one only shows a toast without any request.
     */
    public final void showTopicDialog() {
        AddSubCategoryDialog subCategoryDialog = AddSubCategoryDialog.newInstance(getString(R.string.topic_for_today_class),
                getString(R.string.cancel), getString(R.string.done), getString(R.string.enter_the_topic),
                false, topicName);
        subCategoryDialog.setListener(new DialogListener() {
            @Override
            public void onCancel(String text) {
                subCategoryDialog.dismiss();
            }

            @Override
            public void onDone(String topicName) {
                if (TextUtils.isEmpty(topicName))
                    showToast(getString(R.string.empty_topic_name));
                else {
                    subCategoryDialog.dismiss();
                    hideKeyboard();
                    if (presenter.isTutor()) {
                        if (AttendanceActivity.this.topicName != null && AttendanceActivity.this.topicName.equals(topicName))
                            showToast(getString(R.string.topic_updated));
                        else
                            updateTopic(topicName);
                    }
                }
            }
        });
        subCategoryDialog.show(getSupportFragmentManager(), AddSubCategoryDialog.TAG);
    }

    /**
     * The new topic is stored first, so onTopicUpdated shows it. Mark mode redraws locally, since
     * the topic is sent later with markAttendance; update mode sends it now and redraws when the
     * presenter calls back; any other mode stores it without redrawing.
     */
    public final void updateTopic(String newTopicName) {
        this.topicName = newTopicName;
        if (this.attendanceMode == 90) {
            onTopicUpdated();
        } else if (attendanceMode == 93) {
            presenter.updateTopic(batch.getBatchId(), date, newTopicName, noEventAttendance ? -1 : timing.getClassId());
        }
    }

    @Override
    public void onTopicUpdated() {
        showTopic(topicName);
    }

    /**
     * Null shows the add label; any non-null string, even empty, shows the topic row.
     */
    public final void showTopic(String topicName) {
        this.topicName = topicName;
        if (topicName == null) {
            tv_add_topic.setVisibility(View.VISIBLE);
            ll_topic.setVisibility(View.GONE);
        } else {
            tv_add_topic.setVisibility(View.GONE);
            ll_topic.setVisibility(View.VISIBLE);
            tv_topic.setText(topicName);
        }
    }

    /**
     * Same refetch and copy as onUpdateRequested, without changing the mode.
     */
    @Override
    public void onRetry() {
        onRemarkUpdated();
        attendanceFragment.copyItems();
    }

    /**
     * Switches to update mode before refetching; showAttendance then sets the mode again from the
     * first item's isMarked flag.
     */
    @Override
    public void onUpdateRequested() {
        button_attendance.setText(R.string.update_attendance);
        attendanceMode = 93;
        onRemarkUpdated();
        attendanceFragment.copyItems();
    }

    /**
     * Refetches the whole attendance with the same arguments as setupViews.
     */
    @Override
    public void onRemarkUpdated() {
        presenter.fetchAttendance(batch.getBatchId(), date, noEventAttendance ? -1 : timing.getClassId());
    }

    /**
     * No menu resource is inflated, so the toolbar carries only the title and the up arrow set in
     * setupToolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }
}
