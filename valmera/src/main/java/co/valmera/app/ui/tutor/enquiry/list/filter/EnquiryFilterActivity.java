/*
 * Lets the user pick enquiry-list filters in seven groups and returns every group's items,
 * selection flags included, to the caller. onCreate takes each group from its intent extra or from
 * a local default. setupRecyclerViews then builds one EnquiryFilterAdapter per group, and the
 * presenter is asked only for the server-backed groups that were not supplied. The show* and hide*
 * callbacks replace adapter items and toggle header visibility, while the selection callbacks keep
 * the counts shown in the toolbar and headers. The date range lives in two formatted strings, set
 * by a preset or the start-then-end pickers, and Done packs everything into a RESULT_OK intent.
 */
package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;

import g9.DatePickerFragment;

import viewutil.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import lg.DateUtils;

import enquiryfilter.EnquiryFilterView;
import enquiryfilter.FilterPresenter;

/**
 * Filter screen for the enquiry list. Each filter group arrives as a list extra and goes back in
 * onDoneClicked under the same key, so a caller can reopen it with the previous selection.
 */
public class EnquiryFilterActivity extends BaseActivity implements EnquiryFilterView, EnquiryFilterAdapter.OnFilterChangeListener {

    /**
     * Filled by getComponent().inject in injectDependencies, so it is null until onCreate has
     * reached that call.
     */
    @Inject
    public FilterPresenter<EnquiryFilterView> presenter;

    /**
     * These three start as empty lists so their adapters can be built in setupRecyclerViews before
     * any server data arrives; the show* callbacks later replace them.
     */
    public ArrayList<NameId> sources = new ArrayList<>();
    public ArrayList<NameId> assignees = new ArrayList<>();
    public ArrayList<NameId> classSubs = new ArrayList<>();
    /**
     * Held as EnquiryDate items although they are statuses, so they share the adapter and the
     * Selectable contract with the date list.
     */
    public ArrayList<EnquiryDate> activityStatuses = new ArrayList<>();


    @BindView(R.id.rv_status)
    public RecyclerView rv_status;
    @BindView(R.id.rv_followup)
    public RecyclerView rv_followup;
    @BindView(R.id.rv_date)
    public RecyclerView rv_date;
    @BindView(R.id.rv_activity_status)
    public RecyclerView rv_activity_status;
    @BindView(R.id.rv_assigned_to)
    public RecyclerView rv_assigned_to;
    @BindView(R.id.rv_sources)
    public RecyclerView rv_sources;
    @BindView(R.id.rv_class_sub)
    public RecyclerView rv_class_sub;
    @BindView(co.valmera.app.R.id.ll_btn_done)
    public LinearLayout ll_btn_done;
    @BindView(R.id.tv_class_sub)
    public TextView tv_class_sub;
    @BindView(R.id.tv_sources)
    public TextView tv_sources;
    @BindView(R.id.tv_assigned_to)
    public TextView tv_assigned_to;
    @BindView(R.id.tv_view_more)
    public TextView tv_view_more;
    @BindView(R.id.tv_view_more_assigned)
    public TextView tv_view_more_assigned;

    /**
     * Built in setupRecyclerViews with the device locale; both date strings go through it.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Null means no date range; "alldays" and the clear menu item set both back to null, and
     * onDoneClicked sends them as they are.
     */
    public String startDate = null;
    public String endDate = null;

    /**
     * True once a list has come from the intent or a combined load has been asked for, so
     * fetchMissingFilterData does not request it again.
     */
    public boolean sourcesSet = false;
    public boolean assigneesSet = false;
    public boolean classSubsSet = false;

    /**
     * True only while the list has more than 5 items; the view-more handlers do nothing while it
     * is false.
     */
    public boolean classSubHasMore = false;
    public boolean assigneesHasMore = false;

    /**
     * Flipped on each view-more tap; false means the adapter is currently collapsed.
     */
    public boolean assigneesExpanded = false;
    public boolean classSubExpanded = false;


    public EnquiryFilterAdapter statusAdapter, followupAdapter, dateAdapter, activityStatusAdapter,
            assignedToAdapter, sourcesAdapter, classSubAdapter;


    /**
     * Always non-null after onCreate, because each one falls back to a local default when its
     * extra is missing or empty.
     */
    public ArrayList<EnquiryStatus> statuses;
    public ArrayList<EnquiryFollowup> enquiryFollowups;
    public ArrayList<EnquiryDate> enquiryDates;

    /**
     * filterCount is the toolbar total across all groups; the other two feed the class/subject and
     * assigned-to headers. None of them goes below zero.
     */
    public int classSubCount = 0, filterCount = 0, assigneeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_filter);
        injectDependencies();
        // An extra counts only when present and non-empty; an empty list falls back to the
        // built-in defaults, as a missing one does.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_statuses") != null && getIntent().getParcelableArrayListExtra("param_statuses").size() > 0) {
            statuses = getIntent().getParcelableArrayListExtra("param_statuses");
        } else {
            statuses = EnquiryStatus.getEnquiryStatuses(this);
        }
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_followups") != null && getIntent().getParcelableArrayListExtra("param_followups").size() > 0) {
            enquiryFollowups = getIntent().getParcelableArrayListExtra("param_followups");
        } else {
            enquiryFollowups = EnquiryFollowup.getEnquiryFollowups(this);
        }
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_date") != null && getIntent().getParcelableArrayListExtra("param_date").size() > 0) {
            enquiryDates = getIntent().getParcelableArrayListExtra("param_date");
        } else {
            enquiryDates = EnquiryDate.getEnquiryDates(this);
            // Only the default date list gets its first entry preselected; a date list passed in
            // keeps its own selection.
            enquiryDates.get(0).setIsSelected(true);
        }
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_activity_status") != null && getIntent().getParcelableArrayListExtra("param_activity_status").size() > 0) {
            activityStatuses = getIntent().getParcelableArrayListExtra("param_activity_status");
        } else {
            activityStatuses = buildActivityStatuses();
        }
        // Sources, assignees and class/subjects have no local defaults, so the flags record which
        // came from the intent and need no server fetch.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_sources") != null && getIntent().getParcelableArrayListExtra("param_sources").size() > 0) {
            sources = getIntent().getParcelableArrayListExtra("param_sources");
            sourcesSet = true;
        }
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_assignee") != null && getIntent().getParcelableArrayListExtra("param_assignee").size() > 0) {
            assignees = getIntent().getParcelableArrayListExtra("param_assignee");
            assigneesSet = true;
        }
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_class_sub") != null && getIntent().getParcelableArrayListExtra("param_class_sub").size() > 0) {
            classSubs = getIntent().getParcelableArrayListExtra("param_class_sub");
            classSubsSet = true;
        }
        // Must run before fetchMissingFilterData, because the show* callbacks write into adapters
        // that are created here.
        setupRecyclerViews();
        fetchMissingFilterData();
    }

    /**
     * The presenter field exists only after inject, so attachView must follow it. ButterKnife.bind
     * finds views in the content view, so this runs after setContentView in onCreate.
     */
    public final void injectDependencies() {
        getComponent().inject(this);
        presenter.attachView(this);
        setUnbinder(ButterKnife.bind(this));
    }

    /**
     * The close icon takes the home slot, which onOptionsItemSelected handles as back.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.filters));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Also builds startCalendar, endCalendar and dateFormat, which the date picker callbacks and
     * applyDatePreset use, so this must run before any date choice.
     */
    public final void setupRecyclerViews() {
        setupToolbar();
        // Every list and the done bar start hidden except activity status; the show* callbacks
        // reveal the three server-backed groups.
        ViewUtils.setVisible(rv_followup, false);
        ViewUtils.setVisible(rv_status, false);
        ViewUtils.setVisible(rv_date, false);
        ViewUtils.setVisible(rv_sources, false);
        ViewUtils.setVisible(rv_assigned_to, false);
        ViewUtils.setVisible(rv_class_sub, false);
        ViewUtils.setVisible(ll_btn_done, false);

        // The pattern comes from DateUtils.SIMPLE_DATE_FORMAT_STD; presets and pickers both format
        // with it, so every date string sent back has the same form.
        dateFormat = new SimpleDateFormat(DateUtils.SIMPLE_DATE_FORMAT_STD, Locale.getDefault());
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        rv_status.setHasFixedSize(true);
        rv_status.setLayoutManager(new LinearLayoutManager(this));
        // The int passed to each adapter is its filter type; onTypedSelectionChanged checks for
        // 23, the assigned-to list.
        statusAdapter = new EnquiryFilterAdapter(this, statuses, 15, this);
        rv_status.setAdapter(statusAdapter);

        // Follow-up options are laid out three per row, unlike the single-column lists.
        rv_followup.setLayoutManager(new GridLayoutManager(this, 3));
        followupAdapter = new EnquiryFilterAdapter(this, enquiryFollowups, 12, this);
        rv_followup.setAdapter(followupAdapter);

        rv_date.setHasFixedSize(true);
        rv_date.setLayoutManager(new LinearLayoutManager(this));
        dateAdapter = new EnquiryFilterAdapter(this, enquiryDates, 18, this);
        rv_date.setAdapter(dateAdapter);

        rv_activity_status.setHasFixedSize(true);
        rv_activity_status.setLayoutManager(new LinearLayoutManager(this));
        activityStatusAdapter = new EnquiryFilterAdapter(this, activityStatuses, 19, this);
        rv_activity_status.setAdapter(activityStatusAdapter);

        rv_sources.setLayoutManager(new LinearLayoutManager(this));
        sourcesAdapter = new EnquiryFilterAdapter(this, sources, 24, this);
        rv_sources.setAdapter(sourcesAdapter);

        rv_assigned_to.setLayoutManager(new LinearLayoutManager(this));
        assignedToAdapter = new EnquiryFilterAdapter(this, assignees, 23, this);
        rv_assigned_to.setAdapter(assignedToAdapter);

        rv_class_sub.setLayoutManager(new LinearLayoutManager(this));
        classSubAdapter = new EnquiryFilterAdapter(this, classSubs, 22, this);
        rv_class_sub.setAdapter(classSubAdapter);

        // Long lists start collapsed behind a "view more" toggle
        if (classSubs.size() > 5) {
            classSubHasMore = true;
            tv_view_more.setVisibility(View.VISIBLE);
            classSubAdapter.setCollapsed(true);
        } else {
            classSubHasMore = false;
            tv_view_more.setVisibility(View.GONE);
            classSubAdapter.setCollapsed(false);
        }

        // Same threshold as class/subjects: 6 assignees start collapsed with the toggle shown,
        // while 5 show in full with no toggle.
        if (assignees.size() > 5) {
            assigneesHasMore = true;
            tv_view_more_assigned.setVisibility(View.VISIBLE);
            assignedToAdapter.setCollapsed(true);
        } else {
            assigneesHasMore = false;
            tv_view_more_assigned.setVisibility(View.GONE);
            assignedToAdapter.setCollapsed(false);
        }
    }

    /**
     * Values "done", "missed" and "created" are the keys sent back with the result; the labels are
     * only for display.
     */
    public final ArrayList<EnquiryDate> buildActivityStatuses() {
        ArrayList<EnquiryDate> actStatuses = new ArrayList<>();
        actStatuses.add(new EnquiryDate("done", getString(R.string.event_completed), R.drawable.ic_done_tick_green));
        actStatuses.add(new EnquiryDate("missed", getString(R.string.missed), R.drawable.ic_close_cross_red));
        actStatuses.add(new EnquiryDate("created", getString(R.string.upcoming), R.drawable.ic_clock_time_blue));
        return actStatuses;
    }

    // Loads only the filter lists that were not passed in with the intent
    public final void fetchMissingFilterData() {
        // With none of the three lists supplied, a single combined load replaces three separate
        // ones. Setting the flags afterwards stops the per-list loads below from running too.
        if (!classSubsSet && !sourcesSet && !assigneesSet) {
            presenter.loadAllFilterData();
            classSubsSet = true;
            assigneesSet = true;
            sourcesSet = true;
        }
        // Reached only when some but not all of the three lists came with the intent; each missing
        // one is then loaded on its own.
        if (!classSubsSet) {
            presenter.loadClassSubjects();
        }
        if (!sourcesSet) {
            presenter.loadSources();
        }
        if (!assigneesSet) {
            presenter.loadAssignees();
        }
    }

    /**
     * Shared by the pickers, applyDatePreset and the formatting in onEndDateSelected. Each preset
     * or picker overwrites them in place.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    public void showStartDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setTitle(getString(R.string.start_date));
        // The picker opens on today whatever startCalendar already holds.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        datePickerFragment.setDate(year, month, day);
        // Any past date up to now can be chosen; the picker starts on today.
        datePickerFragment.setMinDate(0L);
        datePickerFragment.setMaxDate(System.currentTimeMillis());
        // Choosing a start date opens the end date picker at once; startDate and endDate change
        // only after both dates are picked.
        datePickerFragment.setOnDateSetListener((year1, month1, dayOfMonth) -> onStartDateSelected(year1, month1, dayOfMonth));
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG);
    }


    /**
     * Opens on today with the same bounds as the start picker, not on the start date just chosen.
     */
    public final void showEndDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setTitle(getString(R.string.end_date));
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        datePickerFragment.setDate(year, month, day);
        datePickerFragment.setMinDate(0L);
        datePickerFragment.setMaxDate(System.currentTimeMillis());
        // Only this picker's callback writes startDate and endDate.
        datePickerFragment.setOnDateSetListener((year1, month1, dayOfMonth) -> onEndDateSelected(year1, month1, dayOfMonth));
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * The chosen date goes into startCalendar, which keeps its time of day, so only the date part
     * changes.
     */
    private void onStartDateSelected(int year, int month, int day) {
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, month);
        startCalendar.set(Calendar.DAY_OF_MONTH, day);
        showEndDatePicker();
    }

    /**
     * Both strings are formatted together here, so a start date picked without an end date never
     * reaches the result.
     */
    private void onEndDateSelected(int year, int month, int day) {
        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.MONTH, month);
        endCalendar.set(Calendar.DAY_OF_MONTH, day);
        // The code does not check that the end date is on or after the start date.
        startDate = dateFormat.format(startCalendar.getTime());
        endDate = dateFormat.format(endCalendar.getTime());
    }

    @OnClick(co.valmera.app.R.id.b_done)
    public void onDoneClicked() {
        // Each list goes back under the key it arrived with, so passing this result's extras to a
        // new launch restores the same selection.
        Intent resultIntent = new Intent();
        resultIntent.putParcelableArrayListExtra("param_statuses", statusAdapter.getItems());
        resultIntent.putParcelableArrayListExtra("param_followups", followupAdapter.getItems());
        resultIntent.putParcelableArrayListExtra("param_date", dateAdapter.getItems());
        resultIntent.putParcelableArrayListExtra("param_activity_status", activityStatusAdapter.getItems());
        resultIntent.putParcelableArrayListExtra("param_assignee", assignedToAdapter.getItems());
        resultIntent.putParcelableArrayListExtra("param_sources", sourcesAdapter.getItems());
        resultIntent.putParcelableArrayListExtra("param_class_sub", classSubAdapter.getItems());
        // Null unless a preset or both pickers set a range.
        resultIntent.putExtra("param_end_date", endDate);
        resultIntent.putExtra("param_start_date", startDate);
        // True as soon as any item in any group is selected. The default date list starts with its
        // first entry selected, so this is true unless that selection was cleared.
        resultIntent.putExtra("param_is_any_set", hasAnyFilterSelected());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Goes through the groups in order and stops at the first selected item. If every list is
     * empty or nothing is selected, the result is false.
     */
    public final boolean hasAnyFilterSelected() {

        // Each adapter's items are read through the Selectable interface, whatever their concrete
        // type.
        for (Selectable item : statusAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        for (Selectable item : followupAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        for (Selectable item : dateAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        for (Selectable item : activityStatusAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        for (Selectable item : assignedToAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        for (Selectable item : sourcesAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        for (Selectable item : classSubAdapter.getItems()) {
            if (item.isSelected()) return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single generic option is retitled to act as "clear".
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        menu.findItem(R.id.option_1).setTitle(R.string.clear_non_caps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon leaves through onBackPressed without the result that onDoneClicked
        // builds.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.option_1) {
            // Clearing affects only the flags shown in the adapters; the item lists stay in place.
            statusAdapter.clearSelection();
            followupAdapter.clearSelection();
            dateAdapter.clearSelection();
            activityStatusAdapter.clearSelection();
            // The class/subject and assignee counts reset inside these checks, so each header
            // label returns to its plain text along with its selection.
            if (classSubAdapter != null) {
                classSubAdapter.clearSelection();
                classSubCount = 0;
                tv_class_sub.setText(getString(R.string.class_and_subject));
            }
            if (sourcesAdapter != null) {
                sourcesAdapter.clearSelection();
            }
            if (assignedToAdapter != null) {
                assignedToAdapter.clearSelection();
                assigneeCount = 0;
                tv_assigned_to.setText(getString(R.string.assigned_to));
            }
            // Zeroed so the next selection shows a count of 1 in the toolbar.
            filterCount = 0;
            // The date strings are cleared, but startCalendar and endCalendar keep their last
            // values until the next preset or pick overwrites them.
            startDate = null;
            endDate = null;
            getSupportActionBar().setTitle(getString(R.string.filters));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_view_more)
    public void onViewMoreCLicked() {
        // The toggle does nothing when the list has 5 items or fewer. Otherwise the adapter is
        // collapsed with the old expanded flag, which is then flipped, so each tap switches
        // between full and collapsed.
        if (classSubHasMore) {
            if (classSubExpanded) {
                tv_view_more.setText(getString(R.string.view_more_non_caps));
                classSubAdapter.setCollapsed(classSubExpanded);
                classSubExpanded = !classSubExpanded;
            } else {
                tv_view_more.setText(R.string.view_less_non_caps);
                classSubAdapter.setCollapsed(classSubExpanded);
                classSubExpanded = !classSubExpanded;
            }
        }
    }

    @OnClick(R.id.tv_view_more_assigned)
    public void onAssignViewMoreCLicked() {
        // Same toggle as onViewMoreCLicked for the assigned-to list. From collapsed, a tap calls
        // setCollapsed(false) and sets the flag true. The next tap calls setCollapsed(true) and
        // sets it back to false.
        if (assigneesHasMore) {
            if (assigneesExpanded) {
                tv_view_more_assigned.setText(getString(R.string.view_more_non_caps));
                assignedToAdapter.setCollapsed(assigneesExpanded);
                assigneesExpanded = !assigneesExpanded;
            } else {
                tv_view_more_assigned.setText(getString(R.string.view_less_non_caps));
                assignedToAdapter.setCollapsed(assigneesExpanded);
                assigneesExpanded = !assigneesExpanded;
            }
        }
    }

    /**
     * Replaces the adapter's items outright, so the list must hold every class/subject to show,
     * not just new ones, and applies the same more-than-5 collapse rule as setup.
     */
    @Override
    public void showClassSubs(ArrayList<NameId> classSubList) {
        this.classSubs = classSubList;
        if (classSubList.size() > 5) {
            classSubHasMore = true;
            tv_view_more.setVisibility(View.VISIBLE);
            classSubAdapter.setItems(classSubs);
            classSubAdapter.setCollapsed(true);
        } else {
            classSubAdapter.setItems(classSubs);
            classSubHasMore = false;
            tv_view_more.setVisibility(View.GONE);
            classSubAdapter.setCollapsed(false);
        }
        tv_class_sub.setVisibility(View.VISIBLE);
        rv_class_sub.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSources(ArrayList<NameId> sourcesList) {
        // Sources have no collapse toggle. Header and list are shown even when the new list is
        // empty.
        this.sources = sourcesList;
        sourcesAdapter.setItems(sources);
        tv_sources.setVisibility(View.VISIBLE);
        rv_sources.setVisibility(View.VISIBLE);
    }


    @Override
    public void showAssignees(ArrayList<NameId> assigneeList) {
        // Replaces all assignees and applies the more-than-5 collapse rule, as showClassSubs does
        // for its list.
        this.assignees = assigneeList;
        if (assigneeList.size() > 5) {
            assigneesHasMore = true;
            tv_view_more_assigned.setVisibility(View.VISIBLE);
            assignedToAdapter.setItems(assignees);
            assignedToAdapter.setCollapsed(true);
        } else {
            assignedToAdapter.setItems(assignees);
            assigneesHasMore = false;
            tv_view_more_assigned.setVisibility(View.GONE);
            assignedToAdapter.setCollapsed(false);
        }
        tv_assigned_to.setVisibility(View.VISIBLE);
        rv_assigned_to.setVisibility(View.VISIBLE);
    }

    @Override
    public void ensureFilterDataLoaded() {
        // Checks the activity's own fields, which the show* callbacks replace, so a group still
        // empty here has its header and list hidden.
        if (assignees.size() <= 0) {
            hideAssignees();
        }
        if (classSubs.size() <= 0) {
            hideClassSubs();
        }
        if (sources.size() <= 0) {
            hideSources();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before injection has set the field.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onTypedSelectionChanged(boolean selected, int filterType, String value) {
        if (selected) {
            filterCount++;
        } else {
            if (filterCount != 0) filterCount--;
        }
        if (filterCount != 0) {
            // The filters_no string is formatted with the count, so the title shows how many
            // selections are active.
            getSupportActionBar().setTitle(String.format(getString(R.string.filters_no), filterCount));
        } else {
            getSupportActionBar().setTitle(getString(R.string.filters));
        }
        // 23 is the assigned-to filter type
        if (filterType == 23) {
            if (selected) assigneeCount++;
            else if (assigneeCount != 0) assigneeCount--;
            if (assigneeCount != 0)
                tv_assigned_to.setText(String.format(getString(R.string.assigned_to_count), assigneeCount));
            else
                tv_assigned_to.setText(getString(R.string.assigned_to));
        }
    }

    @Override
    public void onOptionChanged(boolean selected, String value) {
        if (selected) {
            filterCount++;
        } else {
            if (filterCount != 0) filterCount--;
        }
        if (filterCount != 0) {
            getSupportActionBar().setTitle(String.format(getString(R.string.filters_no), filterCount));
        } else {
            getSupportActionBar().setTitle(getString(R.string.filters));
        }
    }

    /**
     * Class/subject changes move both their own count and the overall count, so the toolbar total
     * includes them.
     */
    @Override
    public void onClassSubjectChanged(boolean selected, String value) {
        if (selected) {
            classSubCount++;
            filterCount++;
        } else {
            if (classSubCount != 0) classSubCount--;
            if (filterCount != 0) filterCount--;
        }
        if (filterCount != 0) {
            getSupportActionBar().setTitle(String.format(getString(R.string.filters_no), filterCount));
        } else {
            getSupportActionBar().setTitle(getString(R.string.filters));
        }
        if (classSubCount != 0)
            tv_class_sub.setText(String.format(getString(R.string.class_subject_count), classSubCount));
        else
            tv_class_sub.setText(getString(R.string.class_and_subject));
    }

    @Override
    public void hideClassSubs() {
        // The view-more toggle is hidden as well, so it never shows without its list.
        tv_class_sub.setVisibility(View.GONE);
        tv_view_more.setVisibility(View.GONE);
        rv_class_sub.setVisibility(View.GONE);
    }

    @Override
    public void hideSources() {
        tv_sources.setVisibility(View.GONE);
        rv_sources.setVisibility(View.GONE);
    }

    @Override
    public void hideAssignees() {
        // Also hides the view-more toggle that showAssignees may have made visible.
        tv_assigned_to.setVisibility(View.GONE);
        rv_assigned_to.setVisibility(View.GONE);
        tv_view_more_assigned.setVisibility(View.GONE);
    }

    /**
     * Preset ranges run from now minus N days to now; "lastmonth" means 30 days, not a calendar
     * month. "custom" sets nothing here; the two pickers set the range. Any other value leaves the
     * earlier range in place.
     */
    public void applyDatePreset(EnquiryDate selected) {
        // For a preset, both calendars are reset to now first; add on DAY_OF_YEAR carries across
        // month and year ends, so early in January a 14-day start falls in the previous December.
        switch (selected.getValue()) {
            case "alldays":
                startDate = null;
                endDate = null;
                break;
            case "custom":
                // Leaves startDate and endDate as they were until both pickers complete.
                showStartDatePicker();
                break;
            case "last7days":
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -7);
                endCalendar.setTimeInMillis(System.currentTimeMillis());
                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());
                break;
            case "last14days":
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -14);
                endCalendar.setTimeInMillis(System.currentTimeMillis());
                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());
                break;
            case "lastmonth":
                startCalendar.setTimeInMillis(System.currentTimeMillis());
                startCalendar.add(Calendar.DAY_OF_YEAR, -30);
                endCalendar.setTimeInMillis(System.currentTimeMillis());
                startDate = dateFormat.format(startCalendar.getTime());
                endDate = dateFormat.format(endCalendar.getTime());
                break;
        }
    }
}
