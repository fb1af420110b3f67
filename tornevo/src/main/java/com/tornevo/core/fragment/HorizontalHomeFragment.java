/*
 * Drives a home screen made of horizontal sections for the slider, courses, subscriptions,
 * categories, notes, study material, live videos, free courses and test series, and shows or hides
 * each one by whether it has data. onCreateView finds every view and packs them into a
 * HomeBinding. onViewCreated then creates the view models, wires the click, scroll and
 * swipe-refresh listeners, draws what the view models already hold, and calls refresh to fetch
 * fresh data. Results come back through the implemented listener methods, and each setter rebuilds
 * one section with a new horizontal LinearLayoutManager and adapter. The binding, the view models
 * and the live class adapter are shared state, so onCreateView must run before onViewCreated and
 * setLiveVideos must run before addData.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.HomeBinding;
import app.config.AppConfig;
import app.config.PurchaseSource;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SubscriptionCoursesActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.TestSeriesSubjectActivity;
import com.tornevo.core.adapter.CategoryAdapter;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.adapter.StudyAdapter;
import com.tornevo.core.adapter.LiveClassAdapter;
import com.tornevo.core.adapter.CategoryListAdapter;
import com.tornevo.core.adapter.CourseCategoryAdapter2;
import com.tornevo.core.adapter.AppCategoryAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.model.PDFNotesDynamicDataModel;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.StudyMaterialUniqueCategoryData;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSeriesSubjectDataModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel;
import com.tornevo.core.viewmodel.PDFNotesDynamicViewModel;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderAnimations;

import app.notifications.IncludedLayoutBinding;

import java.util.Objects;

import listeners.CategoryDialogView;
import listeners.CourseView;
import listeners.LiveVideosView;
import listeners.StudyMaterialCategoryView;
import listeners.TestSeriesSelectView;
import listeners.SliderView3;
import listeners.StudyDataView;
import listeners.DataOrEmptyView;
import listeners.TestSeriesSubjectView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import java.util.ArrayList;
import java.util.List;

public class HorizontalHomeFragment extends CustomFragment implements
        CategoryDialogView,
        CourseView, LiveVideosView,
        StudyMaterialCategoryView,
        TestSeriesSelectView,
        SliderView3,
        StudyDataView,
        DataOrEmptyView,
        TestSeriesSubjectView {
    /**
     * Tag string for this fragment. It is public, static and not final, so any code can reassign
     * it.
     */
    public static String TAG = "HorizontalHomeFragment";
    /**
     * Set in onViewCreated before getCachedData runs. That order matters because setCourses reads
     * string resources through this field. The open methods and setTestSeriesSubject also read it,
     * and setTestSeriesSubject starts its activities through it.
     */
    private Activity activity;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Stays null until setLiveVideos gets a non-empty list. An empty result later does not clear
     * it, so it keeps pointing at the previous adapter.
     */
    private LiveClassAdapter adapter;
    /**
     * Points at this same fragment once onViewCreated sets it; refresh hands it to the slider
     * fetch.
     */
    private HorizontalHomeFragment horizontalHomeFragment;

    /**
     * Each view model below is created in onViewCreated through a ViewModelProvider scoped to this
     * fragment, so they are null until then.
     */
    private DashboardViewModel dashboardViewModel;
    private CourseViewModel courseViewModel;
    /**
     * Filled in onViewCreated. refresh writes the STUDY_MATERIAL_TYPE entry into it on every call.
     */
    protected SharedPreferences sharedpreferences;
    private StudyMaterialViewModel studyMaterialViewModel;
    private TestSeriesViewModel testSeriesViewModel;
    private FreeCoursesViewModel freeCoursesViewModel;
    private NavigationLiveClassViewModel liveClassesViewModel;
    private PDFNotesDynamicViewModel pdfViewModel;
    /**
     * Built only in onCreateView. Every setter and listener reads its views from here, so none may
     * run before the view exists.
     */
    private HomeBinding binding;

    /**
     * Read once when the fragment is constructed; filterCategory upper-cases it on each
     * comparison, so a null key would throw there.
     */
    private final String paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey();
    /**
     * Read once from AppConfig when the fragment is constructed.
     */
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();

    /**
     * Holds the last list setSlider read from the dashboard view model; it is replaced on each
     * setSlider call.
     */
    private List<SliderModel> sliderList;

    /**
     * Requests the next page, using the number of live classes already held as the offset so new
     * items are appended after them. The adapter is only assigned in setLiveVideos, so this must
     * not run before a non-empty live video list has been shown.
     */
    private void addData() {
        // The offset equals the current list size. With 20 classes held, the request starts at 20,
        // so the next page follows the items already shown.
        liveClassesViewModel.fetchNavigationLiveClasses(this, liveClassesViewModel.getLiveClassesList().size());
        // Redraws every item of the adapter built by setLiveVideos. With no such adapter yet, this
        // line throws NullPointerException.
        adapter.notifyDataSetChanged();
    }

    /**
     * Splits courses on a case-insensitive substring match of the exam category against the
     * configured paid filter key. With isPaid true only matches are kept, otherwise only
     * non-matches, so the two calls together cover every course exactly once. Every exam category
     * must be non-null, and input order is kept.
     */
    private List<CourseModel> filterCategory(List<CourseModel> copyOfList, boolean isPaid) {
        // A fresh list is built on each call, so the caller's list is left as it was.
        ArrayList<CourseModel> filteredList = new ArrayList<>();
        if (isPaid) {
            for (CourseModel courseModel : copyOfList) {
                // Both sides are upper-cased, so with a key of "Paid" the categories "PAID BATCH"
                // and "Unpaid Notes" both match, because the check is on a substring.
                if (courseModel.getExamCategory().toUpperCase().contains(this.paidCoursesFilterOneKey.toUpperCase())) {
                    filteredList.add(courseModel);
                }
            }
        } else {
            for (CourseModel courseModel : copyOfList) {
                // The same test negated: "Free Notes" is kept here with the key "Paid", while
                // "Unpaid Notes" is not.
                if (!courseModel.getExamCategory().toUpperCase().contains(this.paidCoursesFilterOneKey.toUpperCase())) {
                    filteredList.add(courseModel);
                }
            }
        }
        return filteredList;
    }

    /**
     * Drops exams whose video count is the exact string "0" and drops repeats as judged by equals,
     * keeping the first occurrence and the input order. The comparison is on the text, so a count
     * like "00" is kept. The contains check scans the growing result, so the cost grows with the
     * square of the list size.
     */
    private List<? extends YoutubeClassExamListModel> filterFreeCourses(List<? extends YoutubeClassExamListModel> freeCourses) {
        // The result is typed to the base model, so subclass entries pass through unchanged under
        // the wider type.
        List<YoutubeClassExamListModel> filteredFreeCourses = new ArrayList<>();
        for (YoutubeClassExamListModel exam : freeCourses) {
            // Worked case: for entries A with "5", B with "0" and A again with "5", only the first
            // A is kept. A null video count throws here.
            if (!exam.getTotalvideos().equalsIgnoreCase("0") && !filteredFreeCourses.contains(exam)) {
                filteredFreeCourses.add(exam);
            }
        }
        return filteredFreeCourses;
    }

    /**
     * Draws every section from data the view models already hold, through the same setters that
     * later take fetch results. setCourses and the other setters that stop the spinner run here
     * too, before refresh starts its spinner-free fetches. setLiveVideos runs last; with a
     * non-empty cached list it installs the adapter that addData needs.
     */
    private void getCachedData() {
        setSlider();
        // Passes the stored course list straight to setCourses, so an empty cache hides the
        // courses section until a fetch fills it.
        setCourses(courseViewModel.getAllCourse());
        setCategories(courseViewModel.getCourseCategoriesFromCache());
        // setTestSeries loops over this list before its empty check, so the cached value must not
        // be null.
        setTestSeries(testSeriesViewModel.getAllTestSeries());
        setCourseSubs(courseViewModel.getSubscriptionCourses());
        // The cached PDF notes list goes to setCategory, which drives the notes section.
        setCategory(pdfViewModel.getAllPDFNotesDynamicList());
        // Draws live videos from the list the view model holds. addData measures its paging offset
        // on this same list.
        setLiveVideos(liveClassesViewModel.getLiveClassesList());
    }

    // The list counts as scrolled to its end once the last visible item is three before the last one.
    private boolean isLastItem(RecyclerView recyclerView) {
        // An empty adapter never counts as the end, so no further page is requested before any
        // data exists.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }

        // The scroll code reaches this only after the adapter check, so an empty list never gets
        // here.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // The cast needs the live videos list to use a LinearLayoutManager, which setLiveVideos
        // installs.
        int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        // The match is exact, not "at or past": with 10 items this is true only while position 7
        // is the last visible one. -1 means nothing is visible and never counts.
        return lastVisibleItemPosition != -1 && (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 3);
    }

    /**
     * Opens the full course list unfiltered; openFilteredCourses opens the same screen with the
     * filter flag set.
     */
    private void openAllCourses(View v) {
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        // The title is read from a string resource through the activity field, so it follows the
        // app's locale.
        intent.putExtra("title", activity.getResources().getString(R.string.all_courses_title));
        // This flag is the only difference from openFilteredCourses; both open the same course
        // screen under the same title.
        intent.putExtra("filter", false);
        startActivity(intent);
    }

    /**
     * Opens the test series list with no extras.
     */
    private void openTestSeries(View v) {
        Intent intent = new Intent(getActivity(), TestSeriesActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the PDF notes screen with no extras.
     */
    private void openPdfNotes(View v) {
        startActivity(new Intent(getActivity(), PDFNotesDynamicActivity.class));
    }

    private void openFilteredCourses(View v) {
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.all_courses_title));
        // With the filter flag true, the course screen gets the same title as the unfiltered list.
        intent.putExtra("filter", true);
        startActivity(intent);
    }

    /**
     * Opens the same course screen as openAllCourses, but with a fixed English title instead of
     * the string resource.
     */
    private void openRecordedCourses(View v) {
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        // This text matches what onViewCreated writes into the courses title before any courses
        // arrive.
        intent.putExtra("title", "Recorded Courses");
        intent.putExtra("filter", false);
        startActivity(intent);
    }

    private void openFeaturedVideos(View v) {
        Intent intent = new Intent(getActivity(), NavigationLiveClassActivity.class);
        // The title extra matches the text onViewCreated sets on the live videos heading, so the
        // full screen and the section share a name.
        intent.putExtra("title", "Featured Videos");
        startActivity(intent);
    }

    private void openFreeClasses(View v) {
        // Opens the free classes screen with no extras.
        Intent intent = new Intent(getActivity(), FreeClassActivity.class);
        startActivity(intent);
    }

    private void openSubscriptions(View v) {
        // Opens the subscription courses screen with no extras.
        Intent intent = new Intent(getActivity(), SubscriptionCoursesActivity.class);
        startActivity(intent);
    }

    private void openCategorized(View v) {
        // Opens the categorized course screen with no extras.
        Intent intent = new Intent(getActivity(), CategorizedCourseActivity.class);
        startActivity(intent);
    }

    private void openEbooks(View v) {
        Intent intent = new Intent(getActivity(), StudyMaterialActivity.class);
        // The isEBook flag is set to true for the study material screen; no other extra is passed.
        intent.putExtra("isEBook", true);
        startActivity(intent);
    }

    /**
     * Issues every home section request again; each result arrives later through the matching
     * setter, which redraws its section.
     */
    private void refresh() {
        // The same fragment is passed here as this; the stored field is used, so onViewCreated has
        // to set it first.
        dashboardViewModel.fetchSliderData(horizontalHomeFragment, false);

        // Re-requests the full course list; this fragment is passed as the view that receives the
        // outcome.
        courseViewModel.fetchAllCourses(this);
        // Categories are hidden before the new fetch so the old list does not stay visible;
        // setCategories shows the section again once data is present.
        binding.categoriesLayout.setVisibility(View.GONE);

        // Re-requests the PDF notes with a false flag, as the slider fetch also passes.
        pdfViewModel.getPDFNotesDynamic(this, false);

        // Offset 0 and an empty filter ask for the first page again, replacing what getCachedData
        // drew.
        testSeriesViewModel.fetchAllTestSeries(this, 0, "");

        // Offset 0 restarts paging; addData later continues from the current list size.
        liveClassesViewModel.fetchNavigationLiveClasses(this, 0);

        // Re-requests the free courses; setFreeCourses draws them, and noData hides the section.
        freeCoursesViewModel.getFreeCourses(this);

        // Re-requests the subscription courses with a false flag; setCourseSubs draws this kind of
        // list.
        courseViewModel.fetchSubscriptionCourses(this, false);

        // The type requested here and the type stored in preferences are both "1"; change them
        // together so later screens reading STUDY_MATERIAL_TYPE see the type actually loaded.
        studyMaterialViewModel.getStudyMaterialsByType(String.valueOf(1), this, "-1");
        sharedpreferences.edit().putString("STUDY_MATERIAL_TYPE", String.valueOf(1)).apply();
    }

    /**
     * Hides only the free courses section.
     */
    @Override
    public void noData() {
        // The other sections keep whatever they currently show.
        binding.freeCoursesLayout.setVisibility(View.GONE);
    }

    /**
     * Required by an implemented listener; nothing happens here when a category is picked.
     */
    @Override
    public void categorizedOnClick(String categoryName) {
    }

    /**
     * Required by an implemented listener; there is no dialog to dismiss here.
     */
    @Override
    public void hideDialog() {

    }

    /**
     * Required by an implemented listener; no loading indicator is shown, whether or not more
     * items are being loaded.
     */
    @Override
    public void loadingData(boolean isLoadMore) {

    }

    /**
     * The order matters: the test series is marked as not "my test" and selected before its
     * subjects are fetched, and the fetch result is handled in setTestSeriesSubject, which opens
     * the next screen.
     */
    public void onClick(TestSeriesModel model) {
        // Clears the "my test" flag in the test series view model before selecting, so the
        // selection is read as a regular test series.
        setMyTest();
        // Also resets the hide-solution flag; see setSelectedTestSeries.
        setSelectedTestSeries(model);
        // This call takes the series' paid flag, the TestSeries purchase source and the series id,
        // and it runs after selection but before the subject fetch.
        new com.facebook.login.D_2(context, 23).z(model.getIsPaid(), PurchaseSource.TestSeries, model.getId());
        // The subject list for this series id comes back through setTestSeriesSubject, which opens
        // the next screen.
        testSeriesViewModel.fetchTestSeriesSubject(this, model.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the container only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_horizontal_home, container, false);
        // i holds the id of the view being looked up, for the error message below
        int i = R.id.sb;
        // Each lookup first stores its id in i, so the exception at the end names the first view
        // that is missing. Views are checked in a fixed order and all of them must exist in the
        // layout, including the few that are checked but not kept in the binding.
        View includedView = ViewBindings.findChildViewById(rootView, R.id.sb);
        // The included layout is bound first, and its root is later cast to RelativeLayout in
        // setSlider.
        if (includedView != null) {
            IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedView);
            i = R.id.categories_layout;
            LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, R.id.categories_layout);
            if (categoriesLayout != null) {
                i = R.id.categories_recycler;
                RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, R.id.categories_recycler);
                if (categoriesRecycler != null) {
                    i = R.id.horizontal_home_text_view_1;
                    // This text view is checked but not kept; it only has to be present in the
                    // layout.
                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.horizontal_home_text_view_1) != null) {
                        i = R.id.categories_view_all;
                        TextView categoriesViewAll = ViewBindings.findChildViewById(rootView, R.id.categories_view_all);
                        if (categoriesViewAll != null) {
                            i = R.id.study_layout;
                            LinearLayout studyLayout = ViewBindings.findChildViewById(rootView, R.id.study_layout);
                            if (studyLayout != null) {
                                i = R.id.study_recycler;
                                RecyclerView studyRecycler = ViewBindings.findChildViewById(rootView, R.id.study_recycler);
                                if (studyRecycler != null) {
                                    i = R.id.study_view_all;
                                    TextView studyViewAll = ViewBindings.findChildViewById(rootView, R.id.study_view_all);
                                    if (studyViewAll != null) {
                                        i = R.id.live_videos_layout;
                                        LinearLayout liveVideosLayout = ViewBindings.findChildViewById(rootView, R.id.live_videos_layout);
                                        if (liveVideosLayout != null) {
                                            i = R.id.live_videos_recycler;
                                            RecyclerView liveVideosRecycler = ViewBindings.findChildViewById(rootView, R.id.live_videos_recycler);
                                            if (liveVideosRecycler != null) {
                                                i = R.id.live_videos_title;
                                                TextView liveVideosTitle = ViewBindings.findChildViewById(rootView, R.id.live_videos_title);
                                                if (liveVideosTitle != null) {
                                                    i = R.id.live_videos_view_all;
                                                    TextView liveVideosViewAll = ViewBindings.findChildViewById(rootView, R.id.live_videos_view_all);
                                                    if (liveVideosViewAll != null) {
                                                        i = R.id.free_courses_layout;
                                                        LinearLayout freeCoursesLayout = ViewBindings.findChildViewById(rootView, R.id.free_courses_layout);
                                                        if (freeCoursesLayout != null) {
                                                            i = R.id.free_courses_recycler;
                                                            RecyclerView freeCoursesRecycler = ViewBindings.findChildViewById(rootView, R.id.free_courses_recycler);
                                                            if (freeCoursesRecycler != null) {
                                                                i = R.id.free_courses_view_all;
                                                                TextView freeCoursesViewAll = ViewBindings.findChildViewById(rootView, R.id.free_courses_view_all);
                                                                if (freeCoursesViewAll != null) {
                                                                    i = R.id.other_courses_layout;
                                                                    LinearLayout otherCoursesLayout = ViewBindings.findChildViewById(rootView, R.id.other_courses_layout);
                                                                    if (otherCoursesLayout != null) {
                                                                        i = R.id.horizontal_home_recycler_view_1;
                                                                        // Checked but not kept in the binding; the same
                                                                        // holds for the other unnamed recycler and text
                                                                        // views further down.
                                                                        if ((RecyclerView) ViewBindings.findChildViewById(rootView, R.id.horizontal_home_recycler_view_1) != null) {
                                                                            i = R.id.horizontal_home_text_view_2;
                                                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.horizontal_home_text_view_2) != null) {
                                                                                i = R.id.courses_layout;
                                                                                LinearLayout coursesLayout = ViewBindings.findChildViewById(rootView, R.id.courses_layout);
                                                                                if (coursesLayout != null) {
                                                                                    i = R.id.horizontal_home_courses_recycler;
                                                                                    RecyclerView coursesRecycler = ViewBindings.findChildViewById(rootView, R.id.horizontal_home_courses_recycler);
                                                                                    if (coursesRecycler != null) {
                                                                                        i = R.id.courses_view_all;
                                                                                        TextView coursesViewAll = ViewBindings.findChildViewById(rootView, R.id.courses_view_all);
                                                                                        if (coursesViewAll != null) {
                                                                                            i = R.id.courses_title;
                                                                                            TextView coursesTitle = ViewBindings.findChildViewById(rootView, R.id.courses_title);
                                                                                            if (coursesTitle != null) {
                                                                                                i = R.id.image_slider;
                                                                                                // The slider widget comes from the auto image slider
                                                                                                // library; setSlider configures it after data
                                                                                                // arrives.
                                                                                                SliderView slider = ViewBindings.findChildViewById(rootView, R.id.image_slider);
                                                                                                if (slider != null) {
                                                                                                    i = R.id.linear_slider;
                                                                                                    LinearLayout alternateSliderLayout = ViewBindings.findChildViewById(rootView, R.id.linear_slider);
                                                                                                    if (alternateSliderLayout != null) {
                                                                                                        i = R.id.horizontal_home_recycler_view_2;
                                                                                                        if ((RecyclerView) ViewBindings.findChildViewById(rootView, R.id.horizontal_home_recycler_view_2) != null) {
                                                                                                            i = R.id.horizontal_home_text_view_3;
                                                                                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.horizontal_home_text_view_3) != null) {
                                                                                                                i = R.id.slider_layout;
                                                                                                                LinearLayout sliderLayout = ViewBindings.findChildViewById(rootView, R.id.slider_layout);
                                                                                                                if (sliderLayout != null) {
                                                                                                                    i = R.id.notes_layout;
                                                                                                                    LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, R.id.notes_layout);
                                                                                                                    if (notesLayout != null) {
                                                                                                                        i = R.id.notes_recycler;
                                                                                                                        RecyclerView notesRecycler = ViewBindings.findChildViewById(rootView, R.id.notes_recycler);
                                                                                                                        if (notesRecycler != null) {
                                                                                                                            i = R.id.notes_view_all;
                                                                                                                            TextView notesViewAll = ViewBindings.findChildViewById(rootView, R.id.notes_view_all);
                                                                                                                            if (notesViewAll != null) {
                                                                                                                                i = R.id.subscriptions_layout;
                                                                                                                                LinearLayout subscriptionsLayout = ViewBindings.findChildViewById(rootView, R.id.subscriptions_layout);
                                                                                                                                if (subscriptionsLayout != null) {
                                                                                                                                    i = R.id.subscriptions_recycler;
                                                                                                                                    RecyclerView subscriptionsRecycler = ViewBindings.findChildViewById(rootView, R.id.subscriptions_recycler);
                                                                                                                                    if (subscriptionsRecycler != null) {
                                                                                                                                        i = R.id.subscriptions_view_all;
                                                                                                                                        TextView subscriptionsViewAll = ViewBindings.findChildViewById(rootView, R.id.subscriptions_view_all);
                                                                                                                                        if (subscriptionsViewAll != null) {
                                                                                                                                            i = R.id.new_test_subjective_refresh_layout;
                                                                                                                                            // The swipe-to-refresh wrapper is looked up by its
                                                                                                                                            // layout id, and the binding then exposes it as
                                                                                                                                            // swipeRefresh.
                                                                                                                                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.new_test_subjective_refresh_layout);
                                                                                                                                            if (swipeRefresh != null) {
                                                                                                                                                i = R.id.test_series_layout;
                                                                                                                                                LinearLayout testSeriesLayout = ViewBindings.findChildViewById(rootView, R.id.test_series_layout);
                                                                                                                                                if (testSeriesLayout != null) {
                                                                                                                                                    i = R.id.test_series_recycler;
                                                                                                                                                    RecyclerView testSeriesRecycler = ViewBindings.findChildViewById(rootView, R.id.test_series_recycler);
                                                                                                                                                    if (testSeriesRecycler != null) {
                                                                                                                                                        i = R.id.test_series_view_all;
                                                                                                                                                        TextView testSeriesViewAll = ViewBindings.findChildViewById(rootView, R.id.test_series_view_all);
                                                                                                                                                        if (testSeriesViewAll != null) {
                                                                                                                                                            // The binding is built only when every lookup above
                                                                                                                                                            // succeeded. Its argument order must match the
                                                                                                                                                            // HomeBinding constructor, since many arguments
                                                                                                                                                            // share a type and a swap would not fail to compile.
                                                                                                                                                            binding = new HomeBinding(
                                                                                                                                                                    (LinearLayout) rootView,
                                                                                                                                                                    includedLayout,
                                                                                                                                                                    categoriesLayout,
                                                                                                                                                                    categoriesRecycler,
                                                                                                                                                                    categoriesViewAll,
                                                                                                                                                                    studyLayout,
                                                                                                                                                                    studyRecycler,
                                                                                                                                                                    studyViewAll,
                                                                                                                                                                    liveVideosLayout,
                                                                                                                                                                    liveVideosRecycler,
                                                                                                                                                                    liveVideosTitle,
                                                                                                                                                                    liveVideosViewAll,
                                                                                                                                                                    freeCoursesLayout,
                                                                                                                                                                    freeCoursesRecycler,
                                                                                                                                                                    freeCoursesViewAll,
                                                                                                                                                                    otherCoursesLayout,
                                                                                                                                                                    coursesLayout,
                                                                                                                                                                    coursesRecycler,
                                                                                                                                                                    coursesViewAll,
                                                                                                                                                                    coursesTitle,
                                                                                                                                                                    slider,
                                                                                                                                                                    alternateSliderLayout,
                                                                                                                                                                    sliderLayout,
                                                                                                                                                                    notesLayout,
                                                                                                                                                                    notesRecycler,
                                                                                                                                                                    notesViewAll,
                                                                                                                                                                    subscriptionsLayout,
                                                                                                                                                                    subscriptionsRecycler,
                                                                                                                                                                    subscriptionsViewAll,
                                                                                                                                                                    swipeRefresh,
                                                                                                                                                                    testSeriesLayout,
                                                                                                                                                                    testSeriesRecycler,
                                                                                                                                                                    testSeriesViewAll);
                                                                                                                                                            // The layout root must be a LinearLayout, or this
                                                                                                                                                            // cast and the one passed to the binding throw
                                                                                                                                                            // ClassCastException.
                                                                                                                                                            return (LinearLayout) rootView;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * The binding must already exist here, since onCreateView builds it and throws instead of
     * returning without it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated runs first, before any of this fragment's state is set.
        super.onViewCreated(view, savedInstanceState);
        // Preferences are fetched once per view creation, and refresh writes to them.
        sharedpreferences = AppUtils.getPreferences(getActivity());

        // refresh passes this stored reference to the slider fetch, so it has to be set before
        // refresh runs.
        horizontalHomeFragment = this;
        // Taken after the view exists, so it is the hosting activity; setters cast it to
        // MainActivity.
        activity = getActivity();

        // All view models must be created before getCachedData and refresh, which use every one of
        // them.
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        pdfViewModel = new ViewModelProvider(this).get(PDFNotesDynamicViewModel.class);
        liveClassesViewModel = new ViewModelProvider(this).get(NavigationLiveClassViewModel.class);
        freeCoursesViewModel = new ViewModelProvider(this).get(FreeCoursesViewModel.class);
        studyMaterialViewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);

        // Each view-all button gets its own listener instance with its own number from 0 to 6.
        // setCourses later adds 7 for the courses button.
        binding.testSeriesViewAll.setOnClickListener(new HomeClickListener(this, 0));
        binding.notesViewAll.setOnClickListener(new HomeClickListener(this, 1));
        binding.liveVideosViewAll.setOnClickListener(new HomeClickListener(this, 2));
        binding.freeCoursesViewAll.setOnClickListener(new HomeClickListener(this, 3));
        binding.subscriptionsViewAll.setOnClickListener(new HomeClickListener(this, 4));
        binding.categoriesViewAll.setOnClickListener(new HomeClickListener(this, 5));
        binding.studyViewAll.setOnClickListener(new HomeClickListener(this, 6));

        // Live videos are the only section with a scroll listener, so only that list loads more
        // items on scroll.
        binding.liveVideosRecycler.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 15));
        // Swiping down triggers the listener built with this fragment; refresh is reachable from
        // outside through refreshFragment.
        binding.swipeRefresh.setOnRefreshListener(new FragmentRefreshListener(this, 6));

        // This title is shown until setCourses gets a non-empty list and replaces it with the
        // string resource.
        binding.coursesTitle.setText("Recorded Courses");
        // This heading is never changed later in this class.
        binding.liveVideosTitle.setText("Featured Videos");

        // Cached data is drawn first so the sections appear at once; refresh then fetches fresh
        // data whose setters redraw the same sections.
        getCachedData();
        refresh();
    }

    /**
     * Fills the categories section from the given list, or hides it when the list is null or
     * empty.
     */
    @Override
    public void setCategories(List<CourseCategoryItem> categories) {
        if (AppUtils.isNullOrEmpty(categories)) {
            binding.categoriesLayout.setVisibility(View.GONE);
        } else {
            binding.categoriesLayout.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every call, so a later result fully
            // replaces the earlier one and the scroll position starts again.
            binding.categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Fixed size tells the RecyclerView that item changes do not alter its own size, so it
            // skips a relayout of the parent.
            binding.categoriesRecycler.setHasFixedSize(true);
            // The adapter gets the activity and the list as passed.
            CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), categories);
            binding.categoriesRecycler.setAdapter(categoryAdapter);
        }
    }

    /**
     * This and setStudyMaterialUniqueCategory both drive the notes section; whichever result
     * arrives last decides its content and visibility.
     */
    @Override
    public void setCategory(List categories) {
        // A null or empty list hides the notes section even if setStudyMaterialUniqueCategory
        // showed it earlier.
        if (AppUtils.isNullOrEmpty(categories)) {
            binding.notesLayout.setVisibility(View.GONE);
        } else {
            binding.notesLayout.setVisibility(View.VISIBLE);
            binding.notesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.notesRecycler.setHasFixedSize(true);

            StudyAdapter studyAdapter = new StudyAdapter();
            // The adapter holds the passed list object itself, set straight into its field.
            studyAdapter.items = categories;
            // The host activity must be a MainActivity; any other host fails here with
            // ClassCastException, and the same holds in the other setters that cast it.
            studyAdapter.activity = (MainActivity) getActivity();
            // Installing the adapter replaces any adapter setStudyMaterialUniqueCategory put on
            // the same recycler.
            binding.notesRecycler.setAdapter(studyAdapter);
        }
    }

    /**
     * Fills the subscriptions section from the given courses, or hides it when the list is null or
     * empty.
     */
    @Override
    public void setCourseSubs(List<CourseModel> courseSubs) {
        if (AppUtils.isNullOrEmpty(courseSubs)) {
            binding.subscriptionsLayout.setVisibility(View.GONE);
        } else {
            binding.subscriptionsLayout.setVisibility(View.VISIBLE);
            binding.subscriptionsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.subscriptionsRecycler.setHasFixedSize(true);
            // The same adapter class serves the courses section with the flag true; here the flag
            // is false.
            CategoryListAdapter courseAdapter = new CategoryListAdapter(courseSubs, (MainActivity) getActivity(), false);
            binding.subscriptionsRecycler.setAdapter(courseAdapter);
        }
    }

    /**
     * Every section setter that answers a refresh stops the swipe spinner, so the first result to
     * arrive ends it.
     */
    @Override
    public void setCourses(List<CourseModel> courses) {
        // Runs before the empty check, so even an empty result ends the refresh animation.
        binding.swipeRefresh.setRefreshing(false);

        // The other courses section is hidden on every call and never shown from this class.
        binding.otherCoursesLayout.setVisibility(View.GONE);
        if (AppUtils.isNullOrEmpty(courses)) {
            binding.coursesLayout.setVisibility(View.GONE);
        } else {
            binding.coursesLayout.setVisibility(View.VISIBLE);
            // Replaces the "Recorded Courses" text set in onViewCreated, only when courses exist.
            binding.coursesTitle.setText(activity.getResources().getString(R.string.all_courses_title));
            binding.coursesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.coursesRecycler.setHasFixedSize(true);
            // The third argument is true here and false in setCourseSubs; it is the only
            // difference in how the two sections build this adapter.
            CategoryListAdapter courseAdapter = new CategoryListAdapter(courses, (MainActivity) getActivity(), true);
            binding.coursesRecycler.setAdapter(courseAdapter);
        }
        // The view-all listener is set on each call, also when the list is empty and the section
        // is hidden.
        binding.coursesViewAll.setOnClickListener(new HomeClickListener(this, 7));
    }

    /**
     * Fills the study section from the given list, or hides it when the list is null or empty.
     * Unlike setCourses, it leaves the refresh spinner alone.
     */
    @Override
    public void setData(List<StudyModel> data) {
        if (AppUtils.isNullOrEmpty(data)) {
            binding.studyLayout.setVisibility(View.GONE);
        } else {
            binding.studyLayout.setVisibility(View.VISIBLE);
            binding.studyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.studyRecycler.setHasFixedSize(true);
            // The mode value is 0 here and 2 in setStudyMaterialUniqueCategory, with the same
            // adapter class.
            StudyAdapter studyAdapter = new StudyAdapter(data, (MainActivity) getActivity(), 0);
            binding.studyRecycler.setAdapter(studyAdapter);
        }
    }

    /**
     * Fills the free courses section after dropping zero-video and repeated exams.
     */
    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courses) {
        // Stops the spinner whether or not any courses arrived.
        binding.swipeRefresh.setRefreshing(false);

        if (AppUtils.isNullOrEmpty(courses)) {
            binding.freeCoursesLayout.setVisibility(View.GONE);
        } else {
            binding.freeCoursesLayout.setVisibility(View.VISIBLE);
            binding.freeCoursesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.freeCoursesRecycler.setHasFixedSize(true);
            // The empty check runs before filtering, so if every free course has zero videos the
            // section stays visible with an empty list.
            List<? extends YoutubeClassExamListModel> models = filterFreeCourses(courses);
            // The adapter gets the filtered list and the value 2.
            AppCategoryAdapter freeCoursesAdapter = new AppCategoryAdapter(models, 2);
            binding.freeCoursesRecycler.setAdapter(freeCoursesAdapter);
        }
    }

    /**
     * Only stops the spinner; every section keeps what it currently shows.
     */
    @Override
    public void setLayoutForNoConnection() {
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Required by an implemented listener; live and upcoming data is ignored here.
     */
    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> liveVideos) {

    }

    /**
     * The adapter built here is kept in a field so addData can notify it after more live classes
     * are appended.
     */
    @Override
    public void setLiveVideos(List<NavigationLiveClassDataModel> liveVideos) {
        // Stops the spinner before the empty check, like the other fetch setters.
        binding.swipeRefresh.setRefreshing(false);

        // A null or empty list hides the section but leaves the adapter field and the paging
        // offset's list untouched.
        if (AppUtils.isNullOrEmpty(liveVideos)) {
            binding.liveVideosLayout.setVisibility(View.GONE);
        } else {
            binding.liveVideosLayout.setVisibility(View.VISIBLE);
            binding.liveVideosRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.liveVideosRecycler.setHasFixedSize(true);
            LiveClassAdapter liveClassAdapter = new LiveClassAdapter();
            // The adapter holds the passed list object itself, so later changes to that same list
            // show after addData's notify.
            liveClassAdapter.items = liveVideos;
            liveClassAdapter.activity = (MainActivity) getActivity();
            // Stored so addData can notify this adapter; each non-empty call replaces it.
            adapter = liveClassAdapter;
            binding.liveVideosRecycler.setAdapter(liveClassAdapter);
        }
    }

    /**
     * Always sets the "my test" flag to false; onClick calls this before selecting a series.
     */
    @Override
    public void setMyTest() {
        testSeriesViewModel.setMyTestSeries(false);
    }

    /**
     * Passes the course straight to the course view model; nothing here reads it back.
     */
    @Override
    public void setSelectedCourse(CourseModel model) {
        courseViewModel.setSelectedCourse(model);
    }

    /**
     * Stores the chosen series in the test series view model, with the hide-solution flag cleared
     * first.
     */
    @Override
    public void setSelectedTestSeries(TestSeriesModel model) {
        // The hide-solution flag is cleared first, so a flag set by an earlier selection does not
        // carry over.
        testSeriesViewModel.setHideSolution(false);
        testSeriesViewModel.setSelectedTestSeries(model);
    }

    /**
     * Required by an implemented listener; quiz test series selections are ignored here.
     */
    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel model) {

    }

    /**
     * Reads slider data from the view model rather than taking it as a parameter, so it reflects
     * whatever the last fetch stored. The alternate slider and the included container are hidden
     * in both branches; only the main slider is ever shown.
     */
    @Override
    public void setSlider() {
        binding.swipeRefresh.setRefreshing(false);
        // Kept in a field so the list given to the slider adapter stays reachable from the
        // fragment.
        sliderList = dashboardViewModel.getSliderData();
        if (AppUtils.isNullOrEmpty(sliderList)) {
            binding.alternateSliderLayout.setVisibility(View.GONE);
            binding.sliderLayout.setVisibility(View.GONE);

            ((RelativeLayout) binding.includedLayout.first).setVisibility(View.GONE);
        } else {
            binding.alternateSliderLayout.setVisibility(View.GONE);
            ((RelativeLayout) binding.includedLayout.first).setVisibility(View.GONE);
            binding.sliderLayout.setVisibility(View.VISIBLE);
            // The adapter gets the activity, the slider list and a false flag.
            SliderImageAdapter sliderAdapter = new SliderImageAdapter(getActivity(), sliderList, false);
            binding.slider.setSliderAdapter(sliderAdapter);
            binding.slider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            // Back-and-forth cycling runs forward to the last slide and then back, instead of
            // jumping to the first.
            binding.slider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            binding.slider.setIndicatorSelectedColor(Color.WHITE);
            binding.slider.setIndicatorUnselectedColor(Color.GRAY);
            // Each slide stays for 10 seconds before the slider moves on.
            binding.slider.setScrollTimeInSec(10);
            // Auto-cycling starts only when there is data; an empty result leaves the slider
            // hidden and never started.
            binding.slider.startAutoCycle();
        }
    }

    /**
     * Required by an implemented listener; YouTube study data is ignored here.
     */
    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyModels) {

    }

    /**
     * Shares the notes section with setCategory, so its result replaces the PDF notes list when it
     * arrives later.
     */
    @Override
    public void setStudyMaterialUniqueCategory(List studyMaterialUniqueCategory) {
        // A null or empty result hides the notes section, even if setCategory had filled it.
        if (AppUtils.isNullOrEmpty(studyMaterialUniqueCategory)) {
            binding.notesLayout.setVisibility(View.GONE);
        } else {
            binding.notesLayout.setVisibility(View.VISIBLE);
            binding.notesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.notesRecycler.setHasFixedSize(true);
            // requireActivity throws IllegalStateException when the fragment is detached. The
            // getActivity calls in the other setters return null there instead, and the cast lets
            // null pass.
            StudyAdapter studyAdapter = new StudyAdapter(studyMaterialUniqueCategory, (MainActivity) requireActivity(), 2);
            binding.notesRecycler.setAdapter(studyAdapter);
        }
    }

    /**
     * Fills the test series section with only the series that have at least one test title or test
     * PDF.
     */
    @Override
    public void setTestSeries(List<TestSeriesModel> testSeries) {
        // Stops the spinner first, before the list is looked at.
        binding.swipeRefresh.setRefreshing(false);
        List<TestSeriesModel> filteredTestSeries = new ArrayList<>();
        // The loop runs before any empty check, so testSeries must not be null.
        for (TestSeriesModel testSeriesItem : testSeries) {
            int total = 0;
            if (testSeriesItem.getTotalTestTitle() != null) {
                // Each count is a string parsed as an int. A non-numeric or out-of-range value
                // throws NumberFormatException, and a null count adds nothing.
                total += Integer.parseInt(testSeriesItem.getTotalTestTitle());
            }
            if (testSeriesItem.getTotaltestpdf() != null) {
                total += Integer.parseInt(testSeriesItem.getTotaltestpdf());
            }
            // Worked case: titles "3" with null PDFs gives 3 and is kept, while "0" and "0" gives
            // 0 and is dropped. A negative sum is dropped too.
            if (total > 0) {
                filteredTestSeries.add(testSeriesItem);
            }
        }
        // The empty check runs on the filtered list, so a section whose series all have zero
        // content is hidden just as if none came back.
        if (AppUtils.isNullOrEmpty(filteredTestSeries)) {
            binding.testSeriesLayout.setVisibility(View.GONE);
        } else {
            binding.testSeriesLayout.setVisibility(View.VISIBLE);
            binding.testSeriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.testSeriesRecycler.setHasFixedSize(true);
            // This fragment is passed to the adapter as the TestSeriesSelectView, so a tapped
            // series comes back through onClick and setSelectedTestSeries.
            CourseCategoryAdapter2 testSeriesAdapter = new CourseCategoryAdapter2(filteredTestSeries, (MainActivity) getActivity(), this, 2);
            binding.testSeriesRecycler.setAdapter(testSeriesAdapter);
        }
    }

    /**
     * Chooses the next screen by subject count: none opens the title list with no subject, exactly
     * one opens it for that subject's id, and two or more open the subject list.
     */
    @Override
    public void setTestSeriesSubject(List<TestSeriesSubjectDataModel> testSeriesSubjects) {
        // Reached after onClick's subject fetch; which screen opens depends only on the list size.
        if (AppUtils.isNullOrEmpty(testSeriesSubjects)) {
            Intent intent2 = new Intent(activity, NewTestTitleActivity.class);
            // The test id extra is -1 in both NewTestTitleActivity branches; only the one-subject
            // branch adds a subject id.
            intent2.putExtra("testid", -1);
            // Started through the stored activity rather than the fragment's startActivity.
            activity.startActivity(intent2);
        } else if (testSeriesSubjects.size() >= 2) {
            Intent intent1 = new Intent(activity, TestSeriesSubjectActivity.class);
            // The subject screen gets only the type "test", with no series or subject id.
            intent1.putExtra("type", "test");
            activity.startActivity(intent1);
        } else {
            Intent intent = new Intent(activity, NewTestTitleActivity.class);
            intent.putExtra("testid", -1);
            // Exactly one subject remains here, so index 0 is that subject.
            intent.putExtra("subjectId", testSeriesSubjects.get(0).getSubjectid());
            activity.startActivity(intent);
        }
    }

    /**
     * Static entry points let listeners built with a fragment reference reach its private methods;
     * each one only forwards to the matching instance method.
     */
    public static boolean checkLastItem(HorizontalHomeFragment horizontalHomeFragment, RecyclerView recyclerView) {
        // Returns true only at the exact position isLastItem checks, three before the end.
        return horizontalHomeFragment.isLastItem(recyclerView);
    }

    public static void refreshFragment(HorizontalHomeFragment horizontalHomeFragment) {
        // Reissues every section request, as a swipe does.
        horizontalHomeFragment.refresh();
    }

    public static void onFeaturedVideosClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens the full live videos screen under the "Featured Videos" title.
        horizontalHomeFragment.openFeaturedVideos(it);
    }

    public static void onTestSeriesClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens the test series list.
        horizontalHomeFragment.openTestSeries(it);
    }

    public static void onSubscriptionClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens the subscription courses screen.
        horizontalHomeFragment.openSubscriptions(it);
    }

    public static void onEbookClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens study material with the isEBook flag set to true.
        horizontalHomeFragment.openEbooks(it);
    }

    public static void onCategorizedClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens the categorized course screen.
        horizontalHomeFragment.openCategorized(it);
    }

    public static void onPdfNotesClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens the PDF notes screen.
        horizontalHomeFragment.openPdfNotes(it);
    }

    public static void onFreeClassClick(HorizontalHomeFragment horizontalHomeFragment, View it) {
        // Opens the free classes screen.
        horizontalHomeFragment.openFreeClasses(it);
    }

    /**
     * Opens the unfiltered course list; the filtered and recorded variants have no static entry
     * point here.
     */
    public static void onCourseListClick(HorizontalHomeFragment fragment, View v) {
        fragment.openAllCourses(v);
    }

    /**
     * Asks for the next page of live videos; see addData for its precondition.
     */
    public static void appendData(HorizontalHomeFragment fragment) {
        // Requests the next live videos page and notifies the current adapter.
        fragment.addData();
    }
}
