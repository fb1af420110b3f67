/*
 * Shows a batch's or a course's students as two pager tabs, active and inactive, each held by a
 * child StudentsFragment. The two factory methods pack arguments into a Bundle, and setUp reads
 * them back; a batch id other than -1 selects the batch variant of both children. setUp needs the
 * views bound by initViews first, then wires search, tabs and the event subscription. Search text
 * goes through a PublishSubject, debounced for 750 ms, into both children's presenters, and both
 * lists refetch. Session-store events refresh one list or pass on a new batch code, and all
 * subscriptions share one CompositeDisposable that onDestroyView clears.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.utils.AppConstants;

import com.google.android.material.tabs.TabLayout;

import adapters.BatchPagerAdapter;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import lg.DeeplinkNavigator;
import lg.Logger;

import analytics.Analytics;

import events.BatchCodeEvent;
import events.StudentsAddedEvent;

import base.BaseFragment;

/**
 * Most methods dereference activeFragment and inactiveFragment without a null check, so they
 * assume setUp has already created both children.
 */
public class BatchStudentFragment extends BaseFragment {


    @BindView(R.id.layout_search)
    public LinearLayout layout_search;

    @BindView(R.id.search_view)
    public SearchView search_view;

    @BindView(R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.ll_students_type)
    public LinearLayout ll_students_type;

    @BindView(R.id.ll_help_videos)
    public LinearLayout ll_help_videos;

    @BindView(R.id.ll_add_student)
    public LinearLayout ll_add_student;

    /**
     * Set in onAttach from the host activity and cleared in onDestroy; the click handlers use it
     * unchecked, so they rely on running between those two calls.
     */
    public StudentsFragment.StudentsFragmentListener listener;

    public StudentsFragment activeFragment, inactiveFragment;

    public BatchPagerAdapter pagerAdapter;

    public String batchCode;

    public boolean isOnlineBatch = false, isOnlineCourse = false;

    /**
     * Passed to every fetchStudents call; setUp resets it to the CURRENT level, and
     * setStudentsType can replace it later.
     */
    public String studentsType = AppConstants.PermissionLevel.CURRENT.getValue();

    /**
     * setUp defaults the first three to -1 when absent. A batchId of -1 selects the course
     * children, and a batchOwnerId of -1 grants student permission; courseId has no default and
     * reads as 0.
     */
    public int batchOwnerId, batchId, tutorId,courseId;

    public BatchCoownerSettings coownerSettings;

    /**
     * The first ADD_STUDENT help video found by updateHelpVideo; it is only assigned on a match,
     * so once found it stays set.
     */
    public HelpVideoData helpVideo = null;

    public String shareMessage;

    public io.reactivex.subjects.PublishSubject<String> searchSubject = null;

    public final Handler handler = new Handler();

    /**
     * clear() rather than dispose() leaves the container usable, so a recreated view can add new
     * subscriptions to the same instance.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public String batchName;

    /**
     * Stores no course keys, so setUp reads courseId as 0 and isOnlineCourse as false.
     */
    public static BatchStudentFragment newBatchInstance(String share_message, String batchCode, String batchName, int batchId, int tutorId,
                                                    int batchOwnerId,  boolean isOnlineBatch, BatchCoownerSettings coownerSettings) {

        Bundle args = new Bundle();
        args.putString("PARAM_BATCH_CODE", batchCode);
        args.putString("PARAM_BATCH_NAME", batchName);
        args.putString("PARAM_BATCH_NAME", batchName);
        args.putString("PARAM_BATCH_SHARE_MESSAGE", share_message);
        args.putInt("PARAM_BATCH_ID", batchId);
        args.putInt("PARAM_TUTOR_ID", tutorId);
        args.putInt("PARAM_BATCH_OWNER_ID", batchOwnerId);
        args.putBoolean("PARAM_IS_ONLINE_BATCH", isOnlineBatch);
        args.putParcelable("param_coowner_settings", coownerSettings);

        BatchStudentFragment fragment = new BatchStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the batch id absent, so setUp reads -1 and builds the course variant of both
     * children; batch code, name and share message read as null.
     */
    public static BatchStudentFragment newCourseInstance(boolean isOnlineCourse, int courseId, BatchCoownerSettings coownerSettings) {
        Bundle args = new Bundle();
        args.putInt("PARAM_COURSE_ID", courseId);
        args.putBoolean("PARAM_IS_ONLINE_COURSE", isOnlineCourse);
        args.putParcelable("param_coowner_settings", coownerSettings);

        BatchStudentFragment fragment = new BatchStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two type checks are independent, and other event types are ignored. A StudentsAddedEvent
     * whose isInactive() is false refetches the active list, and true refetches the inactive one.
     */
    private void handleRxEvent(Object object) throws Exception {
        if (object instanceof StudentsAddedEvent) {
            if (!((StudentsAddedEvent) object).isInactive()) {
                activeFragment.fetchStudents(true, studentsType);
            } else {
                inactiveFragment.fetchStudents(true, studentsType);
            }
        }
        // The code is kept here too, because the requested-students intent sends this field.
        if (object instanceof BatchCodeEvent) {
            batchCode = ((BatchCodeEvent) object).getBatchCode();
            activeFragment.setBatchCode(batchCode);
            inactiveFragment.setBatchCode(batchCode);
        }
    }

    /**
     * The cast assumes the application context is a ValmeraApplication; the subscription goes into
     * disposables, so it ends with the view.
     */
    public final void subscribeToEvents() {
        disposables.add(((ValmeraApplication) requireActivity().getApplicationContext()).getSessionStore()
                .toObservable().subscribe(o -> handleRxEvent(o)));
    }

    /**
     * Throws a RuntimeException when the host does not implement StudentsFragmentListener, so the
     * failure shows at attach time rather than at the first click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StudentsFragment.StudentsFragmentListener) {
            listener = (StudentsFragment.StudentsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_students, container, false);
        initViews(view);
        return view;
    }

    /**
     * Reads both the batch keys and the course keys whatever the factory was, relying on the
     * defaults for the keys that are absent.
     */
    @Override
    public void setUp(View view) {

        batchCode = getArguments().getString("PARAM_BATCH_CODE");
        batchName = getArguments().getString("PARAM_BATCH_NAME");
        shareMessage = getArguments().getString("PARAM_BATCH_SHARE_MESSAGE");
        batchId = getArguments().getInt("PARAM_BATCH_ID", -1);
        tutorId = getArguments().getInt("PARAM_TUTOR_ID", -1);
        batchOwnerId = getArguments().getInt("PARAM_BATCH_OWNER_ID", -1);
        isOnlineBatch = getArguments().getBoolean("PARAM_IS_ONLINE_BATCH", false);
        coownerSettings = getArguments().getParcelable("param_coowner_settings");
        studentsType = AppConstants.PermissionLevel.CURRENT.getValue();

        courseId = getArguments().getInt("PARAM_COURSE_ID");
        isOnlineCourse = getArguments().getBoolean("PARAM_IS_ONLINE_COURSE", false);

        // Must run before the pager is built; it needs search_view to be bound.
        setupSearch();

        pagerAdapter = new BatchPagerAdapter(getChildFragmentManager());

        // Asks the adapter for a child already present under the tag it derives from the pager id
        // and the tab title. Only when none is found is a new child made, so an existing child
        // keeps its state.
        activeFragment = (StudentsFragment) pagerAdapter.findFragment(getChildFragmentManager(), viewPager.getId(), pagerAdapter.getFragmentTag(getString(R.string.active_caps)));
        if (activeFragment == null) {
            if (batchId != -1) {
                // Apart from the variant, the two children differ only in the second-to-last flag:
                // true here and false for the inactive child.
                activeFragment = StudentsFragment.newBatchInstance(shareMessage, batchCode, batchName, batchId, batchOwnerId, isOnlineBatch, studentsType, coownerSettings, false, true, false);

            } else {
                activeFragment = StudentsFragment.newCourseInstance(isOnlineCourse, courseId, studentsType, coownerSettings, false, true);
            }
        }
        // The order of addFragment sets the tab positions, active at 0 and inactive at 1, and
        // updateTabTitles relies on that.
        pagerAdapter.addFragment(activeFragment, getString(R.string.active_caps));

        inactiveFragment = (StudentsFragment) pagerAdapter.findFragment(getChildFragmentManager(), viewPager.getId(), pagerAdapter.getFragmentTag(getString(R.string.inactive_caps)));
        if (inactiveFragment == null) {
            if (batchId != -1) {
                inactiveFragment = StudentsFragment.newBatchInstance(shareMessage, batchCode, batchName, batchId, batchOwnerId, isOnlineBatch, studentsType, coownerSettings, false, false, false);

            } else {
                inactiveFragment = StudentsFragment.newCourseInstance(isOnlineCourse, courseId, studentsType, coownerSettings, false, false);
            }
        }
        pagerAdapter.addFragment(inactiveFragment, getString(R.string.inactive_caps));

        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count, which is 2, keeps both children alive, so search
        // and events can refresh the tab that is not showing.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // loads the data of the selected page once
            @Override
            public void onPageSelected(int position) {
                // Asks the newly selected child whether it has loaded, so swiping back to a tab
                // does not refetch.
                if (!((BaseFragment) pagerAdapter.getItem(position)).isDataLoaded()) {
                    ((BaseFragment) pagerAdapter.getItem(position)).loadData();
                    setDataLoaded(true);
                }
            }
        });

        Timer timer = new Timer();

        // Subscribes last because handleRxEvent dereferences both children.
        subscribeToEvents();
    }

    public final void initViews(View view) {
        // Binding must come first: setupUi and setUp work on the bound views, and the stored
        // unbinder lets them be released later.
        setUnbinder(ButterKnife.bind(this, view));
        getFragmentComponent().inject(this);
        setupUi((ViewGroup) view);
    }


    /**
     * Loads the current tab's child if needed, then sets the add-student and requested-students
     * rows: an online batch or online course hides both and skips the help-video lookup.
     */
    @Override
    public void loadData() {

        // The guard lets this run without error before setUp has created the adapter.
        if(pagerAdapter != null && pagerAdapter.getCount()>0) {
            if (!((BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).isDataLoaded()) {
                ((BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).loadData();
                setDataLoaded(true);
            }
        }
        if (isOnlineBatch || isOnlineCourse) {
            ll_add_student.setVisibility(View.GONE);
            ll_students_type.setVisibility(View.GONE);
        } else {
            ll_add_student.setVisibility(View.VISIBLE);
            ll_students_type.setVisibility(View.VISIBLE);
            updateHelpVideo();
        }
    }

    /**
     * Takes the help list from the active child's presenter; when that list is null, the method
     * changes nothing. Otherwise it shows the row with the video's button text only for a tutor
     * with a matching video, and it sets the click listener even when the row is hidden.
     */
    public final void updateHelpVideo() {
        if (activeFragment.presenter.getHelpVideos() != null) {
            for (HelpVideoData d : activeFragment.presenter.getHelpVideos()) {
                if (d != null && d.getType().equals(AppConstants.HelpVideoType.ADD_STUDENT.getValue())) {
                    helpVideo = d;
                    break;
                }
            }
            if (helpVideo != null && activeFragment.presenter.isTutor()) {
                ll_help_videos.setVisibility(View.VISIBLE);
                ((TextView) ll_help_videos.findViewById(R.id.tv_help_text)).setText(helpVideo.getButtonText());
            } else {
                ll_help_videos.setVisibility(View.GONE);
            }
            ll_help_videos.setOnClickListener(view -> onHelpVideoClicked(view));
        }
    }

    private void onHelpVideoClicked(View view) {
        DeeplinkNavigator.DeepLinkHandler.openHelpVideo(getActivity(),helpVideo);
    }

    /**
     * With debounce, only text that stays unchanged for 750 ms reaches applySearchQuery. For
     * example, typing "ab" and then "abc" 200 ms later triggers one fetch, for "abc". Results are
     * observed on the main thread because the handler calls into the fragments, and errors are
     * only printed.
     */
    public final void setupSearch() {
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        searchSubject = io.reactivex.subjects.PublishSubject.create();
        disposables.add(searchSubject.debounce(750, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(query -> applySearchQuery(query), Throwable::printStackTrace));

        search_view.setOnCloseListener(this::onSearchClosed);

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default behaviour; the text
                // has already gone through onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every change goes into the subject, including clearing to "", so an emptied box
                // also reaches applySearchQuery.
                searchSubject.onNext(s);
                return true;
            }
        });

        search_view.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_search.setVisibility(View.GONE);
            }
        });

        search_view.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus with an empty query, the search collapses and the placeholder
                // label shows again.
                if (!b && search_view.getQuery().toString().isEmpty()){
                    search_view.onActionViewCollapsed();
                    tv_search.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * A non-empty query is set on both presenters, and empty or null clears the filter with null.
     * Both branches refetch both lists, so the two tabs always match the box. For example,
     * clearing the box emits "", and 750 ms later both presenters get null and reload.
     */
    private void applySearchQuery(String query) throws Exception{
        if (!TextUtils.isEmpty(query)) {
            activeFragment.presenter.setSearchQuery(query);
            inactiveFragment.presenter.setSearchQuery(query);
            activeFragment.fetchStudents(true, studentsType);
            inactiveFragment.fetchStudents(true, studentsType);
        } else {
            activeFragment.presenter.setSearchQuery(null);
            inactiveFragment.presenter.setSearchQuery(null);
            activeFragment.fetchStudents(true, studentsType);
            inactiveFragment.fetchStudents(true, studentsType);
        }
    }

    /**
     * Does nothing unless canManageContent() is true. An analytics failure is only logged and does
     * not block the action, and tutor_id is sent only when it is not -1.
     */
    @OnClick(R.id.button_add_students)
    public void onAddStudentClicked() {
        if (listener.canManageContent()) {
            try {
                HashMap<String, Object> props = new HashMap<>();
                props.put("batch_id", batchId);
                props.put("batch_name", batchName);
                props.put("screen_name", "students_tab");
                if(tutorId != -1)
                    props.put("tutor_id", tutorId);
                Analytics.INSTANCE.track("batch_add_students_click", props, requireContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
            if (hasStudentPermission()) {
                listener.onStudentsReset();
            } else {
                showToastRes(R.string.faculty_access_error);
            }
        }
    }

    /**
     * Analytics fire only when the active child's presenter exists and reports a tutor. Opening
     * the screen needs the same two checks as adding students.
     */
    @OnClick(R.id.tv_students_type)
    public void onStudentsTypeClicked() {
        if(activeFragment!=null && activeFragment.presenter != null && activeFragment.presenter.isTutor()){
            try {
                HashMap<String, Object> props = new HashMap<>();
                props.put("batch_id", batchId);
                props.put("batch_name", batchName);
                props.put("tutor_id", activeFragment.presenter.getDataManager().getTutorId());
                Analytics.INSTANCE.track("batch_add_students_join_requests_click", props, requireContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        if (listener.canManageContent()) {
            if (hasStudentPermission()) {
                // The extras reuse this fragment's argument keys. PARAM_IS_BATCH_PREMIUM is set
                // from canManageContent(), which the enclosing check has just seen return true.
                Intent intent = new Intent(getContext(), RequestedStudentsActivity.class);
                intent.putExtra("PARAM_BATCH_CODE", batchCode);
                intent.putExtra("PARAM_BATCH_SHARE_MESSAGE", shareMessage);
                intent.putExtra("PARAM_BATCH_ID", batchId);
                intent.putExtra("PARAM_BATCH_NAME", batchName);
                intent.putExtra("PARAM_BATCH_OWNER_ID", batchOwnerId);
                intent.putExtra("PARAM_IS_ONLINE_BATCH", isOnlineBatch);
                intent.putExtra("param_coowner_settings", coownerSettings);
                intent.putExtra("PARAM_COURSE_ID", courseId);
                intent.putExtra("PARAM_IS_ONLINE_COURSE", isOnlineCourse);
                intent.putExtra("PARAM_IS_BATCH_PREMIUM", listener.canManageContent());
                startActivity(intent);
            } else {
                showToastRes(R.string.faculty_access_error);
            }
        }
    }

    /**
     * Relies on the tab order set in setUp; sizes 12 and 3 give the titles "<active> (12)" and
     * "<inactive> (3)".
     */
    public void updateTabTitles(int activeSize, int inactiveSize) {
        tabLayout.getTabAt(0).setText(getString(R.string.active_caps) + " (" + activeSize + ")");
        tabLayout.getTabAt(1).setText(getString(R.string.inactive_caps) + " (" + inactiveSize + ")");
    }

    public void setBatchInfo(String batchCode, int batchOwnerId) {
        this.batchCode = batchCode;
        this.batchOwnerId = batchOwnerId;
        // Both children get the new code and owner, so their later actions match this fragment.
        activeFragment.setBatchCodeAndOwner(batchCode, batchOwnerId);
        inactiveFragment.setBatchCodeAndOwner(batchCode, batchOwnerId);
    }

    public void setStudentsType(String studentsType) {
        this.studentsType = studentsType;
        // Besides being stored for later fetches, the REQUESTED value also opens the
        // requested-students screen, subject to the same checks as a tap.
        if(studentsType.equals(AppConstants.PermissionLevel.REQUESTED.getValue()))onStudentsTypeClicked();
    }

    public void setCoownerSettings(BatchCoownerSettings coownerSettings) {
        // Only this fragment's copy changes; the children keep the settings they were created
        // with. hasStudentPermission and the next intent use the new value.
        this.coownerSettings = coownerSettings;
    }

    public final boolean hasStudentPermission() {
        // The checks short-circuit, so an owner of -1 or null settings returns true before the
        // presenter is touched. Example: owner 42, settings present, a user who is not 42, and
        // permission not YES gives false, and the callers show the access-error toast.
        return batchOwnerId == -1 ||
                coownerSettings == null ||
                activeFragment.presenter.isCurrentUser(batchOwnerId) ||
                coownerSettings.getStudentManagementPermission() == AppConstants.YesNo.YES.getValue();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        // Expands only a collapsed search view, so a tap on an open search does nothing.
        if(search_view.isIconified()){
            tv_search.setVisibility(View.GONE);
            search_view.setIconified(false);
        }
    }

    private boolean onSearchClosed() {
        tv_search.setVisibility(View.VISIBLE);
        // Returning false keeps the SearchView's default close behaviour.
        return false;
    }

    @Override
    public void onDestroyView() {
        if (!disposables.isDisposed()) {
            // Clearing stops debounced search results and session events from reaching this
            // fragment once its views are gone.
            disposables.clear();
        }
        super.onDestroyView();
    }
}
