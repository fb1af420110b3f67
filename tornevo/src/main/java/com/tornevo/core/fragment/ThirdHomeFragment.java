/*
 * Builds a home dashboard screen from a fixed layout. onCreateView binds every view into a
 * ProfileScreenBinding. onViewCreated creates the ViewModels, requests slider, featured folder
 * course, recent class and optional testimonial data, and builds a ten-tile shortcut grid. Results
 * come back through the listener methods this fragment implements, and each one fills or hides one
 * section depending on whether its list is empty. Tile taps reach tileOnClick, which turns a tile
 * number into an Intent, and course taps store the chosen course in FolderCourseViewModel before
 * the next screen opens. The inherited sharedPreferences, dashboardViewModel, loginManager and
 * context are shared across these paths.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.AudioActivity;
import com.tornevo.core.activity.BlogActivity;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CounsellingActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CurrentAffairsActivity;
import com.tornevo.core.activity.CurrentAffairsByteActivity;
import com.tornevo.core.activity.DailyQuizActivity;
import com.tornevo.core.activity.DoubtActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.ExternalBookActivity;
import com.tornevo.core.activity.FeedActivity;
import com.tornevo.core.activity.FolderCourseDetailActivity;
import com.tornevo.core.activity.FolderCourseExploreActivity;
import com.tornevo.core.activity.FolderCourseTabContentsActivity;
import com.tornevo.core.activity.FolderCoursesActivity;
import com.tornevo.core.activity.FolderLevelCoursesActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.HomeStoreActivity;
import com.tornevo.core.activity.JobAlertActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MockTestPDFActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.NoteActivity;
import com.tornevo.core.activity.OfflineCenterActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.PreviousYearsPaperActivity;
import com.tornevo.core.activity.QRScannerActivity;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.activity.QuizTestSeriesActivity;
import com.tornevo.core.activity.ShortsActivity;
import com.tornevo.core.activity.SpecialClassActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SyllabusActivity;
import com.tornevo.core.activity.TableActivity;
import com.tornevo.core.activity.TeachersActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.TimeTableVideoActivity;
import com.tornevo.core.activity.UploadImageActivity;
import com.tornevo.core.activity.VideoDoubtActivity;
import com.tornevo.core.activity.YoutubeClassActivity2;
import com.tornevo.core.activity.ZoomRecordActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.CourseActionListener;
import com.tornevo.core.adapter.CourseCallbacks;
import com.tornevo.core.adapter.FolderCourseAdapter;
import com.tornevo.core.adapter.FolderNewCourseAdapter;
import com.tornevo.core.adapter.HomeTileCallbacks;
import com.tornevo.core.adapter.HomeTilesAdapter;
import com.tornevo.core.adapter.LiveClassListener;
import com.tornevo.core.adapter.RecentVideosAdapter;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.adapter.SocialLinksAdapter;
import com.tornevo.core.adapter.TestimonialsAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.model.GridModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.SocialLinksModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestimonialsDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.GridSpacingItemDecoration;
import com.tornevo.core.viewmodel.CounsellingViewModel;
import com.tornevo.core.viewmodel.FeedViewModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import com.tornevo.core.viewmodel.RecordedViewModel;
import com.tornevo.core.viewmodel.SettingViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.facebook.login.D_2;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import app.binding.PaymentsBinding;
import app.binding.ProfileScreenBinding;
import binding.SocialSectionBinding;
import collections.CollectionHelper;
import app.config.AppConfig;
import app.notifications.IncludedLayoutBinding;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import listeners.CategoryDialogView;
import listeners.CounsellingView;
import listeners.CouponView;
import listeners.DataView;
import listeners.FeaturedFolderView;
import listeners.FeedView;
import listeners.SliderView3;
import listeners.PopupView;
import listeners.TestimonialsView;
import listeners.VideoDetailsCallback;
import listeners.VideoDetailsView;

/**
 * Implements every listener interface the ViewModels and adapters call back into, so each request
 * below passes this same fragment as its receiver. Callbacks write into binding, which only exists
 * once onCreateView has run.
 */
public final class ThirdHomeFragment extends CustomFragment
        implements FeaturedFolderView, DataView, CouponView, CounsellingView,
                   CourseActionListener, CourseCallbacks, FeedView, TestimonialsView, SliderView3,
                   LiveClassListener, VideoDetailsView, HomeTileCallbacks, CategoryDialogView {

    /**
     * The config values below are read once, when the fragment instance is constructed. A change
     * in AppConfig afterwards is not seen until a new instance is made.
     */
    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * The visible tiles. This list starts as a copy of totalTiles, has its first ten slots
     * overwritten in onViewCreated, and is then cut to ten entries before it is saved and shown.
     */
    private ArrayList<GridModel> items;
    /**
     * The full catalogue of tile definitions built by addAllTiles. It is left unchanged after
     * items is copied from it.
     */
    private ArrayList<GridModel> totalTiles;
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();
    private final boolean exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse();
    /**
     * The five folder-course filter keys are written to the NEW_COURSE_FILTER preference by tiles
     * 53, 54, 56, 57 and 59, in the order One, Two, Three, Four, Five.
     */
    private final String folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey();
    private final String folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey();
    private final String folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey();
    private final String folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey();
    private final boolean showTestimonials = AppConfig.isTestimonialsShown();
    private final String folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey();
    private final boolean newUiInFolderCourses = AppConfig.isNewUiInFolderCourses();
    /**
     * The four paid-course filter keys go into the "filter" extra of a CourseActivity intent: One
     * for tile 36, Two for 41, Three for 49 and Four for 50.
     */
    private final String paidCoursesFilterFourKey = AppConfig.getPaidCoursesFilterFourKey();
    private final String paidCoursesFilterTwoKey = AppConfig.getPaidCoursesFilterTwoKey();
    private final String paidCoursesFilterThreeKey = AppConfig.getPaidCoursesFilterThreeKey();
    private final String paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey();
    /**
     * When true, onResume calls DeviceUtils.verifyRecaptcha every time the screen resumes, not
     * only on the first show.
     */
    private final boolean enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    private PaymentsBinding paymentsBinding;
    /**
     * The host activity, set in onViewCreated. Toasts, course screens and the payment and dialog
     * casts use it, so those paths must not run before onViewCreated.
     */
    private Activity activity;
    private FeedViewModel feedViewModel;
    private CounsellingViewModel counsellingViewModel;
    /**
     * Set in onCreateView and read by every section method. No callback may touch it before the
     * view exists.
     */
    private ProfileScreenBinding binding;
    private RecordedViewModel recordedViewModel;
    private SettingViewModel settingViewModel;
    private RecentVideosAdapter recentVideosAdapter;
    private List<SliderModel> sliderlist;
    private FolderCourseViewModel folderCourseViewModel;
    /**
     * initFolderCourses creates only one of these two adapters, chosen by newUiInFolderCourses;
     * the other stays null. setFeaturedFolderCourses checks the same flag, so it always uses the
     * adapter that was built.
     */
    private FolderCourseAdapter courseAdapter;
    private FolderNewCourseAdapter newUICourseAdapter;
    private VideoRecordViewModel videoRecordViewModel;
    private SettingsInterface settingsInterface;

    /**
     * A static helper reached from the action button's click lambda. It starts UploadImageActivity
     * with the inherited context, and the view argument is not read.
     */
    private static void startUploadImageActivity(ThirdHomeFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, UploadImageActivity.class));
    }

    private void initSettingsInterface() {
        settingsInterface = () -> { };
    }

    // Builds an exception naming the resource of a view missing from the layout
    private static NullPointerException missingView(View root, int id) {
        // getResourceName returns the full package:type/entry form, so the exception message names
        // the exact id the layout lacked.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the root's own layout_ attributes are
        // not resolved against a parent here. The framework attaches the view returned below.
        View view = inflater.inflate(R.layout.fragment_third_home, null, false);

        // Bind every required view by ID, failing on the first one that is missing
        View bannerView = ViewBindings.findChildViewById(view, R.id.sb);
        if (bannerView == null) throw missingView(view, R.id.sb);
        // The included banner view is wrapped by IncludedLayoutBinding. setSlider later switches
        // between its first member and the image slider.
        IncludedLayoutBinding banner = IncludedLayoutBinding.bind(bannerView);
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.header_layout);
        if (headerLayout == null) throw missingView(view, R.id.header_layout);
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.third_home_recycler_view);
        if (recyclerView == null) throw missingView(view, R.id.third_home_recycler_view);
        Button actionButton = ViewBindings.findChildViewById(view, R.id.third_home_action_button);
        if (actionButton == null) throw missingView(view, R.id.third_home_action_button);
        RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, R.id.relative_layout);
        if (overlayLayout == null) throw missingView(view, R.id.relative_layout);
        LinearLayout footerLayout = ViewBindings.findChildViewById(view, R.id.footer_layout);
        if (footerLayout == null) throw missingView(view, R.id.footer_layout);
        RecyclerView gridView = ViewBindings.findChildViewById(view, R.id.grid_view);
        if (gridView == null) throw missingView(view, R.id.grid_view);
        SliderView sliderView = ViewBindings.findChildViewById(view, R.id.image_slider);
        if (sliderView == null) throw missingView(view, R.id.image_slider);
        // The social section's children are looked up inside sectionView rather than the whole
        // tree, so their ids only need to be unique within that included layout.
        View sectionView = ViewBindings.findChildViewById(view, R.id.market_fragment_finance_header_view);
        if (sectionView == null) throw missingView(view, R.id.market_fragment_finance_header_view);

        ImageView topImage = ViewBindings.findChildViewById(sectionView, R.id.topImage);
        if (topImage == null) throw missingView(sectionView, R.id.topImage);
        // headerTextView must exist but is not stored. The check makes a layout without it fail
        // here rather than later.
        if ((TextView) ViewBindings.findChildViewById(sectionView, R.id.headerTextView) == null) throw missingView(sectionView, R.id.headerTextView);
        ImageView leftImage = ViewBindings.findChildViewById(sectionView, R.id.leftImage);
        if (leftImage == null) throw missingView(sectionView, R.id.leftImage);
        ImageView rightImage = ViewBindings.findChildViewById(sectionView, R.id.rightImage);
        if (rightImage == null) throw missingView(sectionView, R.id.rightImage);
        ImageView bottomImage = ViewBindings.findChildViewById(sectionView, R.id.bottomImage);
        if (bottomImage == null) throw missingView(sectionView, R.id.bottomImage);
        LinearLayout iconsLayout = ViewBindings.findChildViewById(sectionView, R.id.innerLayout);
        if (iconsLayout == null) throw missingView(sectionView, R.id.innerLayout);
        // The cast requires the section's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        LinearLayout sectionRoot = (LinearLayout) sectionView;
        RecyclerView socialRecyclerView = ViewBindings.findChildViewById(sectionView, R.id.headerRecyclerView);
        if (socialRecyclerView == null) throw missingView(sectionView, R.id.headerRecyclerView);
        ImageView starImage = ViewBindings.findChildViewById(sectionView, R.id.starImage);
        if (starImage == null) throw missingView(sectionView, R.id.starImage);
        ImageView heartImage = ViewBindings.findChildViewById(sectionView, R.id.heartImage);
        if (heartImage == null) throw missingView(sectionView, R.id.heartImage);
        ImageView shareImage = ViewBindings.findChildViewById(sectionView, R.id.shareImage);
        if (shareImage == null) throw missingView(sectionView, R.id.shareImage);
        ImageView commentImage = ViewBindings.findChildViewById(sectionView, R.id.commentImage);
        if (commentImage == null) throw missingView(sectionView, R.id.commentImage);
        ImageView downloadImage = ViewBindings.findChildViewById(sectionView, R.id.downloadImage);
        if (downloadImage == null) throw missingView(sectionView, R.id.downloadImage);
        ImageView menuImage = ViewBindings.findChildViewById(sectionView, R.id.menuImage);
        if (menuImage == null) throw missingView(sectionView, R.id.menuImage);
        // Gathers the section root, its icon views, the inner layout and the list into one
        // binding. setSocials, socialContacts and socialContactsFromGradle reach them through
        // binding.section.
        SocialSectionBinding section = new SocialSectionBinding(sectionRoot, topImage, leftImage,
                rightImage, bottomImage, iconsLayout, socialRecyclerView, starImage,
                heartImage, shareImage, commentImage, downloadImage, menuImage);

        View testimonialsView = ViewBindings.findChildViewById(view, R.id.footer_view);
        if (testimonialsView == null) throw missingView(view, R.id.footer_view);
        // The footer view is wrapped through D_2.m, and the result goes into ProfileScreenBinding
        // with the other views.
        D_2 testimonials = D_2.m(testimonialsView);
        RecyclerView listView = ViewBindings.findChildViewById(view, R.id.recycler_view4);
        if (listView == null) throw missingView(view, R.id.recycler_view4);
        TextView titleText = ViewBindings.findChildViewById(view, R.id.third_home_title_text);
        if (titleText == null) throw missingView(view, R.id.third_home_title_text);
        // footerLayout2 is checked for presence like headerTextView but is not kept.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.footerLayout2) == null) throw missingView(view, R.id.footerLayout2);

        // The layout root must be a LinearLayout. It serves as both the binding's root and the
        // view returned to the framework.
        LinearLayout root = (LinearLayout) view;
        binding = new ProfileScreenBinding(root, banner, headerLayout, recyclerView, actionButton,
                overlayLayout, footerLayout, gridView, sliderView, section, testimonials,
                listView, titleText);
        return root;
    }

    @Override
    public void onResume() {
        // onResume runs after onViewCreated and on every return to the screen, so the greeting
        // below is rebuilt each time and picks up a changed user name.
        super.onResume();
        if (enableRecaptchaOnVideo) {
            DeviceUtils.verifyRecaptcha(requireActivity());
        }
        // The SELECTED_STUDYPASS preference is cleared on each resume, so a value stored by
        // another screen does not survive coming back here.
        ActivityUtils.clearPreference(sharedPreferences, "SELECTED_STUDYPASS");
        // A non-blank user name fills greeting_format with two arguments, greeting_prefix and then
        // the name passed through AppUtils.formatName. A blank name shows greeting_fallback
        // instead.
        if (!AppUtils.isBlank(loginManager.getUserName())) {
            String t = AppUtils.getAppString(R.string.greeting_format);
            Object[] marginBottom = new Object[]{getResources().getString(R.string.greeting_prefix),
                    AppUtils.formatName(loginManager.getUserName())};
            String android = String.format(t, marginBottom);
            binding.titleText.setText(android);
        } else {
            String text = getResources().getString(R.string.greeting_fallback);
            binding.titleText.setText(text);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        // Each ViewModel is obtained through ViewModelProvider(this), which scopes it to this
        // fragment rather than to the host activity. All six are created before setSocials and the
        // requests that use them.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        counsellingViewModel = new ViewModelProvider(this).get(CounsellingViewModel.class);
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        recordedViewModel = new ViewModelProvider(this).get(RecordedViewModel.class);
        feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        folderCourseViewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        // setSocials only reads the links dashboardViewModel already holds; it starts no fetch.
        setSocials();
        // The slider, featured-course and recent-class requests each receive this fragment as
        // their listener, so their answers come back into this instance.
        dashboardViewModel.fetchSliderData(this, false);
        folderCourseViewModel.getFeaturedFolderCourses(this);
        recordedViewModel.getRecentClasses(this, -1);
        // The overlay layout starts hidden, and nothing else in this fragment shows it again.
        binding.overlayLayout.setVisibility(View.GONE);
        initFolderCourses();
        // addAllTiles must run before the set calls below, because each set needs its index to
        // exist. With 54 tiles copied into items, indices 0 to 9 are valid.
        addAllTiles();

        // These assignments overwrite slots 0 to 9 by index, not in call order. Afterwards items
        // begins Courses (52), Live Test (4), Store (19), E-Books (5), Daily Quiz (7), Free
        // Courses (2), Syllabus (21), Current Affairs (6), Previous Year (11) and Job Alerts (13),
        // and all ten share the bg_tile_free_courses background.
        items.set(5, new GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_free_courses, 0, 2));
        items.set(1, new GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_free_courses, 0, 4));
        items.set(4, new GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_free_courses, 0, 7));
        items.set(3, new GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_free_courses, 0, 5));
        items.set(7, new GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_free_courses, 0, 6));
        items.set(9, new GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_free_courses, 0, 13));
        items.set(8, new GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_free_courses, 0, 11));
        items.set(2, new GridModel("Store", R.drawable.ic_tile_books, R.drawable.bg_tile_free_courses, 0, 19));
        items.set(6, new GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_free_courses, 0, 21));
        items.set(0, new GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52));

        // Trimming comes before initComponent, so both the saved HOME_TILES JSON and the grid hold
        // exactly the ten tiles set above.
        removeRemainingItems();
        initComponent();

        // setSlider is also a listener method. Calling it directly shows whatever slider data
        // dashboardViewModel holds at this moment.
        setSlider();

        // With testimonials off, no request is made and the testimonials block is hidden at once.
        // With them on, setTestimonials later decides visibility from the returned list.
        if (showTestimonials) {
            dashboardViewModel.getTestimonials(this);
        } else {
            ((RelativeLayout) binding.loginButtons.b).setVisibility(View.GONE);
        }
        initSettingsInterface();
        // The action button opens UploadImageActivity through the static helper.
        binding.actionButton.setOnClickListener(v -> {
            startUploadImageActivity(this, v);
        });
    }

    @Override
    public void setTestimonials(@NonNull List<TestimonialsDataModel> list) {
        // A list that AppUtils.isNullOrEmpty rejects hides the testimonials block. Otherwise the
        // block is shown, a new TestimonialsAdapter is attached, and updateData gives it the list,
        // so each call replaces the previous adapter.
        if (!AppUtils.isNullOrEmpty(list)) {
            ((RelativeLayout) binding.loginButtons.b).setVisibility(View.VISIBLE);
            TestimonialsAdapter carAdapter = new TestimonialsAdapter();
            ((CardSliderViewPager) binding.loginButtons.c).setAdapter(carAdapter);
            carAdapter.updateData(list);
        } else {
            ((RelativeLayout) binding.loginButtons.b).setVisibility(View.GONE);
        }
    }

    @Override
    public void successfullyPostedTestimonial() {
    }

    @Override
    public void updateVideoView(String videoId, int time) {
        // Forwards the video id and watched time to VideoRecordViewModel, with this fragment as
        // receiver.
        videoRecordViewModel.updateVideoViews(this, videoId, time);
    }

    @Override
    public void getVideoDetailsById(VideoDetailsCallback callback, String classId, String videoId, String type, String adType) {
        // The adType argument is not forwarded; VideoRecordViewModel gets a fixed false in its
        // place.
        videoRecordViewModel.getVideoDetailsById(callback, classId, videoId, type,
                false);
    }

    @Override
    public void setSlider() {
        // Reads the slider list dashboardViewModel already holds rather than fetching. The chosen
        // adapter receives that same list.
        sliderlist = dashboardViewModel.getSliderData();
        // Only one slider style is visible at a time. With cardTypeSlider true, the image slider
        // is hidden, the banner's first view is shown, and the card adapter is attached before
        // returning, so the image-slider setup below never runs in that case.
        binding.sliderView.setVisibility(cardTypeSlider ? View.GONE : View.VISIBLE);
        ((RelativeLayout) binding.banner.first).setVisibility(cardTypeSlider ? View.VISIBLE : View.GONE);

        if (cardTypeSlider) {
            CardSliderAdapter sliderAdapter = new CardSliderAdapter(sliderlist);
            ((CardSliderViewPager) binding.banner.second).setAdapter(sliderAdapter);
            return;
        }

        // Image slider: a new SliderImageAdapter on each call, a worm indicator, white selected
        // and gray unselected dots, and auto-cycling back and forth with 10 seconds per slide.
        SliderImageAdapter adapter = new SliderImageAdapter(activity, sliderlist, false);

        binding.sliderView.setSliderAdapter(adapter);
        binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        binding.sliderView.setIndicatorSelectedColor(Color.WHITE);
        binding.sliderView.setIndicatorUnselectedColor(Color.GRAY);
        binding.sliderView.setScrollTimeInSec(10);
        binding.sliderView.startAutoCycle();
    }

    private void initComponent() {
        // Three columns with 0 dp spacing, so the ten tiles lay out as rows of 3, 3, 3 and 1.
        binding.listView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        binding.listView.addItemDecoration(
                new GridSpacingItemDecoration(3, DeviceUtils.dpToPx(context, 0)));
        // setHasFixedSize tells RecyclerView that adapter changes do not resize it. That fits here
        // because the tile list is fixed once it is built.
        binding.listView.setHasFixedSize(true);

        // The tile list is saved as Gson JSON under HOME_TILES before the adapter is set, so the
        // stored copy matches what the grid shows.
        sharedPreferences.edit().putString("HOME_TILES", new Gson().toJson(items)).apply();
        HomeTilesAdapter tileAdapter = new HomeTilesAdapter(getContext(), items, this);
        binding.listView.setAdapter(tileAdapter);
    }

    @Override
    public void setData(@NonNull List<? extends AllRecordModel> list) {
        // A non-empty list shows the recent-classes footer and rebuilds its grid on each call: a
        // new Dialog and RecentVideosAdapter, a horizontal GridLayoutManager with three rows, then
        // the items set and refresh called. An empty list hides the footer and leaves any earlier
        // adapter attached.
        if (!AppUtils.isNullOrEmpty(list)) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            Dialog dialog = new Dialog(context);
            recentVideosAdapter = new RecentVideosAdapter(this, dialog, context,
                    this, requireActivity());
            binding.gridView.setLayoutManager(new GridLayoutManager(
                    context, 3, RecyclerView.HORIZONTAL, false));
            binding.gridView.setAdapter(recentVideosAdapter);

            // The items are assigned after setAdapter, so refresh is what makes the attached
            // adapter show them.
            recentVideosAdapter.items = CollectionHelper.toMutableList(list);
            recentVideosAdapter.refresh();
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel allRecordModel) {
        videoRecordViewModel.setSelectedRecordVideo(allRecordModel);
    }

    @Override
    public void click(FeedDataModel feedDataModel) {

    }

    private void initFolderCourses() {
        // Builds the adapter for the configured folder-course style on a vertical list. The same
        // flag decides which adapter setFeaturedFolderCourses fills and which screen viewDetails
        // opens.
        if (newUiInFolderCourses) {
            newUICourseAdapter = new FolderNewCourseAdapter(activity,
                    this, true, this, this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.recyclerView.setAdapter(newUICourseAdapter);
        } else {
            courseAdapter = new FolderCourseAdapter(this,
                    true, true, this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.recyclerView.setAdapter(courseAdapter);
        }
        // If the ViewModel already holds featured courses, they are shown at once; otherwise a
        // request is made with this fragment as listener.
        if (!AppUtils.isNullOrEmpty(folderCourseViewModel.getFeaturedFolderCourses())) {
            setFeaturedFolderCourses(folderCourseViewModel.getFeaturedFolderCourses());
        } else {
            folderCourseViewModel.getFeaturedFolderCourses(this);
        }
    }

    @Override
    public void setFeaturedFolderCourses(@NonNull List<? extends CourseModel> list) {
        // A non-empty list shows the header section and hands the list to whichever adapter
        // initFolderCourses built; an empty list hides the section. Either way, initFolderCourses
        // must have run first, because both adapter fields start null.
        if (!AppUtils.isNullOrEmpty(list)) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            if (newUiInFolderCourses) {
                newUICourseAdapter.setCourses(list);
            } else {
                courseAdapter.setCourses(list);
            }
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void viewCourse(CourseModel courseModel) {
        // The selected course is stored in FolderCourseViewModel before the screen starts.
        // viewDemo does the same and opens the same tab-contents screen.
        folderCourseViewModel.setSelectedCourse(courseModel);
        startActivity(new Intent(activity, FolderCourseTabContentsActivity.class));
    }

    @Override
    public void viewDemo(CourseModel courseModel) {
        folderCourseViewModel.setSelectedCourse(courseModel);
        startActivity(new Intent(activity, FolderCourseTabContentsActivity.class));
    }

    @Override
    public void viewDetails(CourseModel courseModel) {
        folderCourseViewModel.setSelectedCourse(courseModel);
        // The new folder-course UI opens the explore screen; the older one opens the detail
        // screen. Both first store the selected course.
        if (newUiInFolderCourses)
            startActivity(new Intent(activity, FolderCourseExploreActivity.class));
        else startActivity(new Intent(activity, FolderCourseDetailActivity.class));
    }

    /**
     * Payment is handed to the host activity. The cast means this only works while the fragment
     * sits in MainActivity; any other host throws ClassCastException.
     */
    @Override
    public void startPayment(CustomOrderModel customOrderModel) {
        ((com.tornevo.core.activity.MainActivity) activity).razorPayCheckout(requireActivity(),
                customOrderModel);
    }

    @Override
    public void setCounsellingData(@NonNull List<CounsellingDataModel> courseModelList) {
        // An empty counselling list shows the toast "No counselling". A non-empty one opens
        // CounsellingActivity without passing the list along.
        if (AppUtils.isNullOrEmpty(courseModelList)) showNoDataToast("Counselling");
        else startActivity(new Intent(getContext(), CounsellingActivity.class));
    }

    @Override
    public void showCouponMessage(DiscountModel paymentModel, DiscountRequestModel discountRequestModel) {
        // The please-wait dialog is closed before the discount result is applied through
        // setDiscountView.
        dismissDialog();
        setDiscountView(paymentsBinding, paymentModel, discountRequestModel);
    }

    @Override
    public void paymentSuccessful() {
        super.paymentSuccessful();
    }

    @Override
    public void tileOnClick(int aItem) {
        // Maps a tile number to its screen; the numbers match the last GridModel constructor
        // argument in addAllTiles. Numbers with no case, such as 29, 38, 47 and 55, do nothing.
        // Shared cases: 5 and 12 both open StudyMaterialActivity, and 9 and 31 both open
        // TimeTableVideoActivity.
        switch (aItem) {
            // Tile 1 opens one of two course screens, chosen by exampurStylePaidCourse.
            case 1: startActivity(exampurStylePaidCourse ? new Intent(getContext(), ExampurStyleCourseActivity.class) :
                        new Intent(getContext(), CourseActivity.class));
                break;
            case 2: startActivity(new Intent(getContext(), FreeClassActivity.class));
                break;
            case 3: startActivity(new Intent(getContext(), NavigationLiveClassActivity.class));
                break;
            case 4: startActivity(new Intent(getContext(), TestSeriesActivity.class));
                break;
            // Tile 5 and tile 12 fall through to the same StudyMaterialActivity start with no
            // extras.
            case 5:
            case 12: startActivity(new Intent(getContext(), StudyMaterialActivity.class));
                break;
            case 6: startActivity(new Intent(getContext(), CurrentAffairsActivity.class));
                break;
            case 7: startActivity(new Intent(getContext(), DailyQuizActivity.class));
                break;
            case 8: startActivity(new Intent(getContext(), QuizTestSeriesActivity.class));
                break;
            case 9:
            case 31: startActivity(new Intent(getContext(), TimeTableVideoActivity.class));
                break;
            case 10: startActivity(new Intent(getContext(), BlogActivity.class));
                break;
            case 11: startActivity(new Intent(getContext(), PreviousYearsPaperActivity.class));
                break;
            case 13: startActivity(new Intent(getContext(), JobAlertActivity.class));
                break;
            case 14:
                // The doubt screen is opened with isMyDoubt set to false.
                Intent intent = new Intent(getContext(), DoubtActivity.class);
                intent.putExtra("isMyDoubt", false);
                startActivity(intent);
                break;
            case 15: startActivity(new Intent(getContext(), NoteActivity.class));
                break;
            case 16: startActivity(new Intent(getContext(), CategorizedCourseActivity.class));
                break;
            case 17: {
                // Tiles 17, 19 and 37 all open StudyMaterialActivity but differ in extras. Tile 17
                // sets only isEBook. Tile 19 sets isBook and onlyBook true and categorizedBook
                // false. Tile 37 sets isBook and categorizedBook true and onlyBook false.
                Intent ebookIntent = new Intent(getContext(), StudyMaterialActivity.class);
                ebookIntent.putExtra("isEBook", true);
                startActivity(ebookIntent);
                break;
            }
            case 18: startActivity(new Intent(getContext(), QRScannerActivity.class));
                break;
            case 19:
                Intent intent2 = new Intent(getContext(), StudyMaterialActivity.class);
                intent2.putExtra("isBook", true);
                intent2.putExtra("categorizedBook", false);
                intent2.putExtra("onlyBook", true);
                startActivity(intent2);
                break;
            case 20: startActivity(new Intent(getContext(), YoutubeClassActivity2.class));
                break;
            case 21: startActivity(new Intent(getContext(), SyllabusActivity.class));
                break;
            case 22: startActivity(new Intent(getContext(), MockTestPDFActivity.class));
                break;
            case 23: AppUtils.openGroupLink(context, "");
                break;
            case 24: startActivity(new Intent(getContext(), HomeStoreActivity.class));
                break;
            case 25: startActivity(new Intent(getContext(), GoogleDriveCourseActivity.class));
                break;
            case 26: startActivity(new Intent(getContext(), TeachersActivity.class));
                break;
            case 27: {
                // Tile 27 reuses TestSeriesActivity with the CTET extra set to true.
                Intent ctetIntent = new Intent(getContext(), TestSeriesActivity.class);
                ctetIntent.putExtra("CTET", true);
                startActivity(ctetIntent);
                break;
            }
            case 28: startActivity(new Intent(getContext(), TableActivity.class));
                break;
            case 30: startActivity(new Intent(getContext(), ZoomRecordActivity.class));
                break;
            case 32: {
                // Tile 32 reuses CourseActivity with is_paid_free_course set to true.
                Intent paidFreeIntent = new Intent(getContext(), CourseActivity.class);
                paidFreeIntent.putExtra("is_paid_free_course", true);
                startActivity(paidFreeIntent);
                break;
            }
            case 33: startActivity(new Intent(getContext(), AudioActivity.class));
                break;
            case 34: startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
                break;
            case 35: startActivity(new Intent(getContext(), PDFNotesDynamicActivity.class));
                break;
            case 36: {
                Intent filterIntent = new Intent(getContext(), CourseActivity.class);
                // Tiles 36, 41, 49 and 50 all open CourseActivity and differ only in the filter
                // extra, taken from the matching paidCoursesFilter key.
                filterIntent.putExtra("filter", paidCoursesFilterOneKey);
                startActivity(filterIntent);
                break;
            }
            case 37:
                Intent intent3 = new Intent(getContext(), StudyMaterialActivity.class);
                intent3.putExtra("isBook", true);
                intent3.putExtra("categorizedBook", true);
                intent3.putExtra("onlyBook", false);
                startActivity(intent3);
                break;
            case 39: startActivity(new Intent(getContext(), ExternalBookActivity.class));
                break;
            case 40: startActivity(new Intent(getContext(), QuickLinksActivity.class));
                break;
            case 41: {
                Intent filterIntent = new Intent(getContext(), CourseActivity.class);
                filterIntent.putExtra("filter", paidCoursesFilterTwoKey);
                startActivity(filterIntent);
                break;
            }
            case 42: startActivity(new Intent(getContext(), CurrentAffairsByteActivity.class));
                break;
            case 43: startActivity(new Intent(getContext(), FeedActivity.class));
                break;
            case 44: startActivity(new Intent(getContext(), OfflineCenterActivity.class));
                break;
            case 45: startActivity(new Intent(getContext(), CounsellingActivity.class));
                break;
            case 46:
                Intent whatsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                whatsIntent.putExtra("url", "");
                startActivity(whatsIntent);
                break;
            case 48: startActivity(new Intent(getContext(), SpecialClassActivity.class));
                break;
            case 49: {
                Intent filterIntent = new Intent(getContext(), CourseActivity.class);
                filterIntent.putExtra("filter", paidCoursesFilterThreeKey);
                startActivity(filterIntent);
                break;
            }
            case 50: {
                Intent filterIntent = new Intent(getContext(), CourseActivity.class);
                filterIntent.putExtra("filter", paidCoursesFilterFourKey);
                startActivity(filterIntent);
                break;
            }
            case 51: startActivity(new Intent(getContext(), VideoDoubtActivity.class));
                break;
            case 52: startActivity(new Intent(getContext(), FolderCoursesActivity.class));
                break;
            case 53:
                // Tiles 53, 54, 56, 57 and 59 store their folder filter key under
                // NEW_COURSE_FILTER before opening FolderCoursesActivity. apply() updates the
                // in-memory preferences at once, so the value is readable when the next screen
                // starts. Tile 52 opens the same screen without writing a key, which leaves any
                // earlier value in place.
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterOneKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
                break;
            case 54:
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterTwoKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
                break;
            case 56:
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterThreeKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
                break;
            case 57:
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFourKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
                break;
            // Tile 58 opens the folder-level course screen without writing a filter.
            case 58: startActivity(new Intent(getContext(), FolderLevelCoursesActivity.class));
                break;
            case 59:
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFiveKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
                break;
            case 60: startActivity(new Intent(getContext(), ShortsActivity.class));
                break;
        }
    }

    @Override
    public void setView(List<FeedDataModel> list) {
        // An empty feed list shows the toast "No feed"; a non-empty one opens FeedActivity without
        // passing the list.
        if (AppUtils.isNullOrEmpty(list)) {
            showNoDataToast("Feed");
        } else {
            startActivity(new Intent(context, FeedActivity.class));
        }
    }

    private void showNoDataToast(String type) {
        // Lower-cases the type word, so "Counselling" becomes "No counselling". It uses the host
        // activity as context, which is set in onViewCreated.
        Toast.makeText(activity, "No " + type.toLowerCase(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isScreenshotEnabled() {
        Window window = requireActivity().getWindow();

        // FLAG_SECURE set in the window's flags means capture is already blocked for this window.
        boolean isScreenshotDisabled = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;

        // Check if the "ACTIVATE_SCREENSHOT" preference is enabled
        boolean isScreenshotActivated = sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false);

        // True only when FLAG_SECURE is clear and the ACTIVATE_SCREENSHOT preference is false or
        // unset. For example, a clear flag with the preference unset gives true, while a set flag
        // gives false whatever the preference holds.
        return !isScreenshotActivated && !isScreenshotDisabled;
    }

    @Override
    public void showDialog() {
        // showDialog and dismissDialog go through the fragment's own please-wait dialog, while
        // hideDialog goes through the host MainActivity's.
        showPleaseWaitDialog();
    }

    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    /**
     * The cast requires MainActivity as the host, as in startPayment.
     */
    @Override
    public void hideDialog() {
        ((MainActivity) activity).dismissPleaseWaitDialog();
    }

    @Override
    public void paymentOptions(@NonNull CourseModel courseModel) {

    }

    @Override
    public void noData() {

    }

    public void insertLead(String phone) {

    }

    /**
     * Always answers false, so this screen never reports a test paper as present.
     * getTestPaperPresent likewise always returns null.
     */
    public boolean isTestPaperPresent(String presentTestPaperModel) {
        return false;
    }

    public TestPaperModel getTestPaperPresent(String presentTestPaperModel) {
        return null;
    }

    public void getTestTitle(String title, boolean isMobileNumberRequired) {

    }

    @Override
    public void getHlsLinks(String videoUrl, PopupView popupView) {
        videoRecordViewModel.getHlsLinks(videoUrl, popupView, this);
    }

    @Override
    public void setCategories(@NonNull List<CourseCategoryItem> list) {

    }

    // Keep only the first ten tiles
    private void removeRemainingItems() {
        // Removes index 10 repeatedly, and each removal shifts the rest left. The 54 built tiles
        // take 44 passes to reach ten, and a list of ten or fewer is left unchanged.
        while (items.size() > 10) {
            items.remove(10);
        }
    }

    /**
     * Builds a new catalogue and a new visible list on every call, so running onViewCreated again
     * does not stack duplicate tiles.
     */
    private void addAllTiles() {
        // Initialize the lists
        totalTiles = new ArrayList<>();
        items = new ArrayList<>();

        // Add items to totalTiles
        totalTiles.add(new GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 1));
        totalTiles.add(new GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 16));
        totalTiles.add(new GridModel("Featured Classes", R.drawable.ic_tile_featured_classes, R.drawable.bg_tile_featured_classes, 0, 3));
        totalTiles.add(new GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_featured_classes, 0, 2));
        totalTiles.add(new GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_live_test, 0, 4));
        totalTiles.add(new GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_daily_quiz, 0, 7));
        totalTiles.add(new GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_e_books_2, 0, 5));
        totalTiles.add(new GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_current_affairs, 0, 6));
        totalTiles.add(new GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_job_alerts, 0, 13));
        totalTiles.add(new GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 11));
        totalTiles.add(new GridModel("Notes", R.drawable.ic_tile_notes, R.drawable.bg_tile_notes, 0, 15));
        totalTiles.add(new GridModel("Books", R.drawable.ic_tile_books, R.drawable.bg_tile_live_test, 0, 12));
        totalTiles.add(new GridModel("Discussion", R.drawable.ic_tile_discussion, R.drawable.bg_tile_discussion, 0, 14));
        totalTiles.add(new GridModel("Blog", R.drawable.ic_tile_blog, R.drawable.bg_tile_current_affairs, 0, 10));
        totalTiles.add(new GridModel("E-Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books, 0, 17));
        totalTiles.add(new GridModel("QR Code", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 18));
        totalTiles.add(new GridModel("Store", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 19));
        totalTiles.add(new GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 20));
        totalTiles.add(new GridModel("My TimeTable", R.drawable.ic_tile_my_time_table, R.drawable.bg_tile_my_time_table, 0, 9));
        totalTiles.add(new GridModel("Mock Test PDF", R.drawable.ic_tile_mock_test_pdf, R.drawable.bg_tile_previous_year, 0, 22));
        totalTiles.add(new GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_syllabus, 0, 21));
        totalTiles.add(new GridModel("Telegram Group", R.drawable.ic_tile_telegram_group, R.drawable.bg_tile_previous_year, 0, 23));
        totalTiles.add(new GridModel("Pen Drive Courses", R.drawable.ic_tile_pen_drive_courses, R.drawable.bg_tile_pen_drive_courses, 0, 24));
        totalTiles.add(new GridModel("Google Drive Courses", R.drawable.ic_tile_google_drive_courses, R.drawable.bg_tile_google_drive_courses, 0, 25));
        totalTiles.add(new GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 26));
        totalTiles.add(new GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 27));
        totalTiles.add(new GridModel("Timetable", R.drawable.ic_tile_timetable, R.drawable.bg_tile_timetable, 0, 28));
        totalTiles.add(new GridModel("Zoom Classes", R.drawable.ic_tile_zoom_classes, R.drawable.ic_tile_zoom_classes, 0, 30));
        totalTiles.add(new GridModel("Free Weekly Tests", R.drawable.ic_tile_free_weekly_tests, R.drawable.bg_tile_daily_quiz, 0, 8));
        totalTiles.add(new GridModel("Audio", R.drawable.ic_tile_audio, R.drawable.bg_tile_audio, 0, 33));
        totalTiles.add(new GridModel("Telegram", R.drawable.ic_tile_previous_year, R.drawable.ic_tile_previous_year, 0, 34));
        totalTiles.add(new GridModel("PDF Notes", R.drawable.ic_tile_pdf_notes, R.drawable.bg_tile_pdf_notes, 0, 35));
        // These four entries have blank titles and route to the filtered CourseActivity cases 36,
        // 41, 49 and 50.
        totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 36));
        totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 41));
        totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 49));
        totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 50));
        totalTiles.add(new GridModel("Books", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 16));
        totalTiles.add(new GridModel("External Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books_2, 0, 39));
        totalTiles.add(new GridModel("Quick Links", R.drawable.ic_tile_quick_links, R.drawable.bg_tile_quick_links, 0, 40));
        totalTiles.add(new GridModel("Bytes", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_bytes, 0, 42));
        totalTiles.add(new GridModel("Feed", R.drawable.ic_tile_feed, R.drawable.bg_tile_previous_year, 0, 43));
        totalTiles.add(new GridModel("Offline Centres", R.drawable.ic_tile_offline_centres, R.drawable.bg_tile_offline_centres, 0, 44));
        totalTiles.add(new GridModel("Counselling", R.drawable.ic_tile_counselling, R.drawable.bg_tile_counselling, 0, 45));
        totalTiles.add(new GridModel("REDIRECT", R.drawable.ic_tile_redirect, R.drawable.bg_tile_redirect, 0, 46));
        totalTiles.add(new GridModel("Special Class", R.drawable.ic_tile_special_class, R.drawable.bg_tile_special_class, 0, 48));
        totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_courses, 0, 52));
        totalTiles.add(new GridModel("Video Doubts", R.drawable.ic_tile_video_doubts, R.drawable.bg_tile_video_doubts, 0, 51));
        totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 53));
        totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 54));
        totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 56));
        totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 57));
        totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_6, R.drawable.bg_tile_courses_6, 0, 59));
        totalTiles.add(new GridModel("Folder Level Courses", R.drawable.ic_tile_folder_level_courses, R.drawable.bg_tile_folder_level_courses, 0, 58));
        totalTiles.add(new GridModel("Shorts", R.drawable.ic_tile_shorts, R.drawable.bg_tile_shorts, 0, 60));

        // Copy all tiles into the visible list
        items.addAll(totalTiles);
    }

    /**
     * When dashboardViewModel holds social links, the list-based section is shown; without them,
     * the fixed-icon path runs and hides the whole section.
     */
    private void setSocials() {
        if (!AppUtils.isNullOrEmpty(dashboardViewModel.getSocialLinks()))
            socialContacts();
        else socialContactsFromGradle();
    }

    private void startYoutubeActivity() {
        try {
            // An exception while getting or opening the default link is caught. A second openLink
            // call is made and the stack trace is printed.
            AppUtils.openLink(context, AppUtils.getDefaultLink(context));
        } catch (Exception e) {
            AppUtils.openLink(context, "");
            e.printStackTrace();
        }
    }

    private void startTwitterActivity() {
        AppUtils.openLink(context, "");
    }

    private void startTelegramActivity() {
        AppUtils.openLink(context, "");
    }

    private void startStarActivity() {
        AppUtils.openLink(context, "");
    }

    private void startWhatsAppActivity() {
        AppUtils.openLink(context, "");
    }

    private void startInstagramActivity() {
        // Unlike the neighbouring handlers, this icon goes through AppUtils.openSocialPage instead
        // of openLink.
        AppUtils.openSocialPage(context);
    }

    private void startFacebookActivity() {
        AppUtils.openLink(context, "");
    }

    private void startShareActivity() {
        AppUtils.openLink(context, "");
    }

    private void startTestSeriesListActivity() {
        AppUtils.openLink(context, "");
    }

    private void shareSocialLinks() {
        // Passes every social link dashboardViewModel holds to AppUtils.showSocialLinks together
        // with the host activity.
        AppUtils.showSocialLinks(getActivity(), dashboardViewModel.getSocialLinks());
    }

    private void socialContacts() {
        // The fixed icon row is hidden and the list and its container are shown, so only one of
        // the two forms is visible. The links go to the adapter's differ, and the null second
        // argument means no callback runs after the list is applied.
        binding.section.iconsLayout.setVisibility(View.GONE);
        binding.section.recyclerView.setVisibility(View.VISIBLE);
        binding.section.rootLayout.setVisibility(View.VISIBLE);
        SocialLinksAdapter adapter = new SocialLinksAdapter(false);
        ActivityUtils.setLinearLayoutManager(0, false, binding.section.recyclerView);
        binding.section.recyclerView.setAdapter(adapter);
        List<SocialLinksModel> socialLinks = dashboardViewModel.getSocialLinks();
        adapter.differ.submitList(socialLinks, null);
    }

    private void socialContactsFromGradle() {
        // Hides the list, the section container and every icon. A click handler is still attached
        // to each icon, each calling its own link helper, and the heart icon opens the full
        // social-links list.
        binding.section.recyclerView.setVisibility(View.GONE);
        binding.section.rootLayout.setVisibility(View.GONE);
        binding.section.topImage.setVisibility(View.GONE);
        binding.section.leftImage.setVisibility(View.GONE);
        binding.section.starImage.setVisibility(View.GONE);
        binding.section.menuImage.setVisibility(View.GONE);
        binding.section.shareImage.setVisibility(View.GONE);
        binding.section.bottomImage.setVisibility(View.GONE);
        binding.section.heartImage.setVisibility(View.GONE);
        binding.section.downloadImage.setVisibility(View.GONE);
        binding.section.commentImage.setVisibility(View.GONE);
        binding.section.rightImage.setVisibility(View.GONE);

        binding.section.topImage.setOnClickListener(v -> startYoutubeActivity());
        binding.section.leftImage.setOnClickListener(v -> startTwitterActivity());
        binding.section.menuImage.setOnClickListener(v -> startTelegramActivity());
        binding.section.starImage.setOnClickListener(v -> startStarActivity());
        binding.section.shareImage.setOnClickListener(v -> startWhatsAppActivity());
        binding.section.bottomImage.setOnClickListener(v -> startInstagramActivity());
        binding.section.downloadImage.setOnClickListener(v -> startFacebookActivity());
        binding.section.commentImage.setOnClickListener(v -> startShareActivity());
        binding.section.rightImage.setOnClickListener(v -> startTestSeriesListActivity());
        binding.section.heartImage.setOnClickListener(v -> shareSocialLinks());
    }
}
