/*
 * Shows one instructor's profile and course list, with a keyword search over that instructor's
 * courses. onViewCreated reads the teacher ID from the arguments, looks up the views and wires the
 * search, keyboard and reset handlers; onResume then asks CourseViewModel for the courses and the
 * selected instructor, passing this fragment as the listener. Results come back through callbacks
 * such as setView, setCourseList and setCourses, which rebuild the RecyclerView adapter. Search
 * and reset switch between the search button and the reset button. Leaving the view clears
 * CURRENT_INSTRUCTOR in shared preferences.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentInstructorBinding;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.CourseAdapter;
import com.tornevo.core.adapter.SecondaryCourseAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.InstructorDataItem;
import com.tornevo.core.model.PDFNotesDynamicListDataModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.tornevo.core.viewmodel.SearchViewModel;
import com.bumptech.glide.Glide;
import logging.ErrorLogger;
import dialogs.AppBottomSheetDialog;
import listeners.CourseView;
import listeners.CouponView;
import listeners.InstructorView;
import listeners.OtpCourseView;
import listeners.StudyHomeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Screen for one instructor: shows the profile and that instructor's courses, with a keyword
 * search limited to the same teacher ID. Most callbacks from the implemented view interfaces are
 * left empty here.
 */
public class InstructorFragment extends CustomFragment implements OtpCourseView, CouponView, CourseView, InstructorView , StudyHomeView {

   
    private LinearLayout submitCoupon;

    /**
     * Set from the "Teacher_ID" argument in onViewCreated and sent with every course load, reset
     * and search; it is null until then.
     */
    private String teacherID;
    private CourseAdapter courseAdapter;

    private TextView name;
    private CircleImageView picture;
    private TextView headline;
    private TextView duration;
    private TextView description;
    private TextView couponMessage;
    private LinearLayout couponMessageLayout;
    private TextView  applyCoupon;
    private EditText couponText;
    private RecyclerView courseRecycler;

    private InstructorDataItem instructorDataItem;

    private ProgressDialog pDialog;
    private Activity courseActivity;
    private AppBottomSheetDialog bottomSheetDialog;
    private ImageView couponIcon;

    private CourseViewModel courseViewModel;

    private PaymentViewModel paymentViewModel;
    private SearchViewModel searchViewModel;
    private InstructorFragment instructorFragment;

    private FragmentInstructorBinding binding;

    private SecondaryCourseAdapter courseAdapter2;

    private LinearLayout couponLayout;

    private LoginManager loginManager;

    private static final String TAG = "InstructorDetailFragment";

    /**
     * The search button and the keyboard's search action both end in performSearch, so both paths
     * get the same empty-input check.
     */
    private void onSearchButtonClicked(View view) {
        performSearch();
    }

    /**
     * Returns true only for IME_ACTION_SEARCH, which consumes that action; any other action
     * returns false so the editor handles it as usual.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    private void onResetButtonClicked(View view) {
        binding.searchText.setText("");
        // Reset reloads the full course list for this teacher rather than restoring a cached list,
        // so a reset costs one request.
        courseViewModel.getInstructorCourses(InstructorFragment.this, teacherID);
        // The buttons swap back so a new search can start, and the list is made visible again
        // because an earlier empty result may have hidden it.
        binding.searchButton.setVisibility(View.VISIBLE);
        binding.resetButton.setVisibility(View.GONE);
        courseRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * An empty search box never reaches the view model; it only shows a toast.
     */
    private void performSearch() {
        if (!ActivityUtils.isTextEmpty(binding.searchText)) {
            // The teacher ID is the last argument, so results stay limited to this instructor; the
            // empty strings and 0 fill the other request fields.
            SearchRequestModel searchRequestModel = new SearchRequestModel(binding.searchText.getText().toString(), "Dashboard", "", "", "", 0, teacherID);
            searchRequestModel.toString();
            ErrorLogger.log();
            searchViewModel.search(InstructorFragment.this, searchRequestModel, true);
        } else {
            // On empty input the buttons and the list stay as they were; only the toast appears.
            Toast.makeText(courseActivity, getResources().getString(R.string.enter_keyword), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setNoResultLayout(String url) {
        // A no-result answer switches to reset mode and hides the list. The url argument is used
        // as the toast text, so it carries the message to show.
        binding.searchButton.setVisibility(View.GONE);
        binding.resetButton.setVisibility(View.VISIBLE);
        Toast.makeText(courseActivity, url, Toast.LENGTH_SHORT).show();
        courseRecycler.setVisibility(View.GONE);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without a parent, so the layout root's own parameters are not
        // resolved against the container.
        binding = FragmentInstructorBinding.inflate(inflater);
        return binding.getRoot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideDialog is called from onPause, onStop and onDestroy, so any dialog is asked to close
        // at the first of these the fragment reaches.
        hideDialog();
    }
    @Override
    public void onDestroyView() {
        // Clearing CURRENT_INSTRUCTOR when the view goes away means later screens see an empty
        // value instead of a stale instructor.
        AppUtils.getSharedPreferences(getContext()).edit().putString("CURRENT_INSTRUCTOR", "").apply();
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        hideDialog();
    }

    /**
     * Courses and instructor details are fetched on every resume, so returning to this screen
     * always refreshes both.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both calls use courseViewModel, which onViewCreated sets and which runs before onResume.
        courseViewModel.getInstructorCourses(this, teacherID);
        // No teacher ID is passed here, so the profile comes from whatever instructor state the
        // view model holds, not from teacherID.
        courseViewModel.getSelectedInstructor(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideDialog();}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instructorFragment = this;
        // getArguments() must hold "Teacher_ID"; a fragment created without arguments throws here.
        teacherID = getArguments().getString("Teacher_ID");
        courseActivity = getActivity();
        // courseRecycler and the profile views are found by ID in the inflated view, while the
        // search controls are reached through binding; both come from the same layout root.
        courseRecycler = view.findViewById(R.id.courseRecycler);

        // Both view models are scoped to this fragment, so they outlive configuration changes and
        // every request from this screen goes through the same instance.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);



        name = view.findViewById(R.id.name);
        picture = view.findViewById(R.id.profile_image);
        headline = view.findViewById(R.id.headline);
        duration = view.findViewById(R.id.duration);
        description = view.findViewById(R.id.description);


        loginManager = new LoginManager(getContext());


        // extraLayout is hidden on every view creation; nothing on this screen shows it again.
        binding.extraLayout.setVisibility(View.GONE);

        // Handlers are attached once per view creation, through method references to the private
        // methods above.
        binding.searchButton.setOnClickListener(this::onSearchButtonClicked);
        binding.searchText.setOnEditorActionListener(this::onEditorAction);
        binding.resetButton.setOnClickListener(this::onResetButtonClicked);

    }

    @Override
    public void setView(InstructorDataItem instructorDataItem) {
        this.instructorDataItem = instructorDataItem;
        name.setText(instructorDataItem.getName());
        // The placeholder covers the image while it loads and stays when the picture cannot be
        // loaded.
        Glide.with(getActivity()).load(instructorDataItem.getPicture()).placeholder(R.drawable.ic_profile_placeholder).into(picture);
        // Description and headline are hidden on every profile update, whatever the profile holds.
        description.setVisibility(View.GONE);
        headline.setVisibility(View.GONE);
        // length() measures the text already in the description view, since this method sets none;
        // only text over 200 characters is passed to makeTextViewResizable with 3 and the
        // read-more label.
        if (description.length() > 200) {
            AppUtils.makeTextViewResizable(description, 3, getString(R.string.read_more), true);
        }
    }

    @Override
    public void setView(CourseModel courseModel) {

    }

    @Override
    public void setCourseList(List<CourseModel> courses) {


        // Every call switches to reset mode, even when results arrive, so the user returns to the
        // full list through the reset button.
        binding.searchButton.setVisibility(View.GONE);
        binding.resetButton.setVisibility(View.VISIBLE);
        // When AppUtils.isListEmpty reports the list empty, the method returns before building an
        // adapter, so the previous adapter stays attached but hidden.
        if (AppUtils.isListEmpty(courses)) {
            Toast.makeText(courseActivity, "No Results Found", Toast.LENGTH_SHORT).show();
            courseRecycler.setVisibility(View.GONE);
            return;
        }
        courseRecycler.setVisibility(View.VISIBLE);
        // The layout manager and list settings are set again on every call, replacing whatever was
        // set before.
        courseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        courseRecycler.setHasFixedSize(true);
        courseRecycler.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen rows bound, so short lists scroll without rebinding.
        courseRecycler.setItemViewCacheSize(20);
        // A new adapter is built on each result rather than reusing the old one, so any adapter
        // state is lost.
        courseAdapter = new CourseAdapter(getActivity(), this, courses,false);
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCourses(List<CourseModel> courses) {
        // Same setup as setCourseList, but without changing visibility or the buttons, so a list
        // hidden by an earlier empty result or lost connection stays hidden, and an empty list
        // gives an empty adapter instead of a toast.
        courseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        courseRecycler.setHasFixedSize(true);
        courseRecycler.setNestedScrollingEnabled(false);
        courseRecycler.setItemViewCacheSize(20);
        courseAdapter = new CourseAdapter(getActivity(), this, courses,false);
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLayoutForNoConnection() {
        // Only the list is hidden; the buttons keep their state, and a non-empty setCourseList or
        // a reset makes the list visible again.
        courseRecycler.setVisibility(View.GONE);
    }

    @Override
    public void openOTPDialog() {
    }

    public void openRequestDemoDialog() {

    }

    @Override
    public void hideOTPDialog() {
    }

    @Override
    public void setCoursesWithFolder(List<CourseModel> courses) {

    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        // The chosen course is only stored in courseViewModel; this method starts no navigation.
        courseViewModel.setSelectedCourse(courseModel);
    }

    public void moveToCourseDetailFragment() {
    }

    public void paidCourseActivity(String userId, String courseId, String orderId ) {

    }

    public void showBottomPaymentDialog() {

    }
    @Override
    public void moveToTestTitleFragment() {

    }

    @Override
    public void showDialog() {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {

    }

    @Override
    public void setCourseSubs(List<CourseModel> courseSubscriptionModel) {

    }

    @Override
    public void setProducts(List<com.tornevo.core.model.ProductModel> productList) {

    }

    @Override
    public void setTestSeriesList(List<TestSeriesModel> testSeriesModel) {

    }

    @Override
    public void setTestPassList(List<com.tornevo.core.model.TestPassModel> testSeriesModel) {

    }

    @Override
    public void setQuizSeries(List<QuizTestSeriesDataModel> quizSeriesData) {

    }

    @Override
    public void setSelectedTestSeries(TestSeriesModel testSeriesModel) {

    }

    @Override
    public void setMyTest(boolean isMyTest) {

    }

    @Override
    public void setSelectedQuizSeries(QuizTestSeriesDataModel testSeriesModel) {

    }

    @Override
    public void setStudyMaterialList(List<com.tornevo.core.model.IconsModel> studyModel) {

    }

    @Override
    public void setFreeNotes(List<com.tornevo.core.model.NotesModel> notesList) {

    }

    @Override
    public void setFreeRecords(List<AllRecordModel> recordModelList) {

    }

    @Override
    public void setPaidNotes(List<com.tornevo.core.model.NotesModel> productNotesList) {

    }

    @Override
    public void setPaidRecords(List<AllRecordModel> videoList) {

    }
}
