/*
 * Builds a home screen from three parts: a banner slider, a grid of shortcut tiles, and a list of
 * featured folder courses. onCreateView binds the layout into a SliderBinding. onViewCreated then
 * gets the view models, asks for slider and featured-course data, and wires the course list, the
 * tiles and the slider, in that order. Tiles come from a JSON config in tilesSharedPreferences
 * when it is marked active; otherwise a built-in list trimmed to ten is used. Every tile tap ends
 * in redirectTileOnClick, which maps a tile type or numeric id to an Activity intent. View-model
 * callbacks such as setSlider, setFeaturedFolderCourses, setCounsellingData and setView refresh
 * the views or open screens, and all of them rely on binding set in onCreateView.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tornevo.core.activity.JobAlertActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MockTestPDFActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.NewBlogActivity;
import com.tornevo.core.activity.NoteActivity;
import com.tornevo.core.activity.OfflineCenterActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.PreviousYearsPaperActivity;
import com.tornevo.core.activity.QRScannerActivity;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.activity.QuizTestSeriesActivity;
import com.tornevo.core.activity.ShortsActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SyllabusActivity;
import com.tornevo.core.activity.TableActivity;
import com.tornevo.core.activity.TeachersActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.TimeTableVideoActivity;
import com.tornevo.core.activity.YoutubeClassActivity2;
import com.tornevo.core.activity.ZoomRecordActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.CourseActionListener;
import com.tornevo.core.adapter.CourseCallbacks;
import com.tornevo.core.adapter.FolderCourseAdapter;
import com.tornevo.core.adapter.FolderNewCourseAdapter;
import com.tornevo.core.adapter.HomeTilesAdapter;
import com.tornevo.core.adapter.HomeTilesAdapter2;
import com.tornevo.core.adapter.LiveClassListener;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.adapter.TileClickListener;
import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.model.GridModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.Tile;
import com.tornevo.core.model.TilesModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.GridSpacingItemDecoration;
import com.tornevo.core.viewmodel.CounsellingViewModel;
import com.tornevo.core.viewmodel.FeedViewModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import com.tornevo.core.viewmodel.SettingViewModel;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderAnimations;

import app.binding.PaymentsBinding;
import app.binding.SliderBinding;
import app.config.AppConfig;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import app.notifications.IncludedLayoutBinding;
import listeners.CategoryDialogView;
import listeners.CounsellingView;
import listeners.CouponView;
import listeners.FeaturedFolderView;
import listeners.FeedView;
import listeners.SliderView3;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the single callback target for view models and adapters: it passes itself as this for
 * dialogs, slider data, counselling, feed, featured courses, coupons, payments and tile clicks.
 * Several interface methods have empty bodies because this screen takes no action for them.
 */
public final class SecondaryHomeFragment extends CustomFragment implements CategoryDialogView, SliderView3, CounsellingView,
        FeedView, CourseCallbacks, CourseActionListener, FeaturedFolderView, CouponView, TileClickListener,
        LiveClassListener {
    /**
     * Set in onCreateView and read by every method that touches views, so none of them may run
     * before the view is created.
     */
    private SliderBinding binding;

    /**
     * Assigned in onViewCreated; hideDialog and startPayment cast it to MainActivity, so they need
     * that host and must run after onViewCreated.
     */
    private Activity activity;
    private SettingsInterface settingsInterface;

    /**
     * The full built-in tile catalogue, rebuilt from scratch by each addAllTiles call.
     */
    private ArrayList<GridModel> totalTiles;
    /**
     * The copy of totalTiles that setGradleTiles edits and trims to ten before it is shown, so
     * edits never touch totalTiles.
     */
    private ArrayList<GridModel> tileItems;
    /**
     * Only created when the stored tile config is active; setTiles submits the config tiles to it
     * through its differ.
     */
    private HomeTilesAdapter2 adapter;
    /**
     * Parsed from the TILES_CONFIG JSON; null when nothing is stored, which sends setTiles to the
     * built-in tiles.
     */
    private TilesModel tilesModel;
    private PaymentsBinding paymentsBinding;

    private SettingViewModel settingViewModel;
    private CounsellingViewModel counsellingViewModel;
    private FeedViewModel feedViewModel;
    private FolderCourseViewModel folderCourseViewModel;
    /**
     * Both course adapters are always created in initFolderCourses, but only the one chosen by
     * newUiInFolderCourses is attached to the list and receives items.
     */
    private FolderCourseAdapter courseAdapter;
    private FolderNewCourseAdapter newUICourseAdapter;

    /**
     * Holds the list read from dashboardViewModel in setSlider and handed to whichever slider
     * adapter is built.
     */
    private List<SliderModel> sliderlist;


    /**
     * Title of the most recently tapped tile, recorded by redirectTileOnClick; it is empty for
     * taps that arrive by numeric id.
     */
    private String currentTileTitle;


    /**
     * These values are final field initializers, so they are read from AppConfig once, when the
     * fragment object is constructed; a later AppConfig change is not seen by an existing
     * instance.
     */
    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Chooses between the card pager and the image SliderView in setSlider.
     */
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();
    private final boolean exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse();
    /**
     * The folder-course filter keys are not put into intents; redirectTileOnClick writes them to
     * the NEW_COURSE_FILTER preference.
     */
    private final String folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey();
    private final String folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey();
    private final String folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey();
    private final String folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey();
    private final String folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey();
    /**
     * The paid-course filter keys travel to CourseActivity as the "filter" intent extra.
     */
    private final String paidCoursesFilterFourKey = AppConfig.getPaidCoursesFilterFourKey();
    private final String paidCoursesFilterTwoKey = AppConfig.getPaidCoursesFilterTwoKey();
    private final String paidCoursesFilterThreeKey = AppConfig.getPaidCoursesFilterThreeKey();
    private final String paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey();
    /**
     * One flag drives three choices: which course adapter is attached, which adapter receives
     * featured courses, and which detail screen viewDetails opens.
     */
    private final boolean newUiInFolderCourses = AppConfig.isNewUiInFolderCourses();


    /**
     * Creates both lists anew on every call, so repeated calls do not pile up tiles. The last
     * GridModel argument is the numeric id that redirectTileOnClick compares against tileId. List
     * order matters, because setGradleTiles overwrites positions 0 to 9 and keeps only those.
     */
    private void addAllTiles() {
        totalTiles = new ArrayList<>();
        tileItems = new ArrayList<>();
        {
            totalTiles.add(new GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 1));
        }
        {
            totalTiles.add(new GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 16));
        }
        {
            totalTiles.add(new GridModel("Featured Classes", R.drawable.ic_tile_featured_classes, R.drawable.bg_tile_featured_classes, 0, 3));
        }
        {
            totalTiles.add(new GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_featured_classes, 0, 2));
        }
        {
            totalTiles.add(new GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_live_test, 0, 4));
        }
        {
            totalTiles.add(new GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_daily_quiz, 0, 7));
        }
        {
            totalTiles.add(new GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_e_books_2, 0, 5));
        }
        {
            totalTiles.add(new GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_current_affairs, 0, 6));
        }
        {
            totalTiles.add(new GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_job_alerts, 0, 13));
        }
        {
            totalTiles.add(new GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 11));
        }
        {
            totalTiles.add(new GridModel("Notes", R.drawable.ic_tile_notes, R.drawable.bg_tile_notes, 0, 15));
        }
        {
            totalTiles.add(new GridModel("Books", R.drawable.ic_tile_books, R.drawable.bg_tile_live_test, 0, 12));
        }
        {
            totalTiles.add(new GridModel("Discussion", R.drawable.ic_tile_discussion, R.drawable.bg_tile_discussion, 0, 14));
        }
        {
            totalTiles.add(new GridModel("Blog", R.drawable.ic_tile_blog, R.drawable.bg_tile_current_affairs, 0, 10));
        }
        {
            totalTiles.add(new GridModel("E-Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books, 0, 17));
        }
        {
            totalTiles.add(new GridModel("QR Code", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 18));
        }
        {
            totalTiles.add(new GridModel("Store", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 19));
        }
        {
            totalTiles.add(new GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 20));
        }
        {
            totalTiles.add(new GridModel("My TimeTable", R.drawable.ic_tile_my_time_table, R.drawable.bg_tile_my_time_table, 0, 9));
        }
        {
            totalTiles.add(new GridModel("Mock Test PDF", R.drawable.ic_tile_mock_test_pdf, R.drawable.bg_tile_previous_year, 0, 22));
        }
        {
            totalTiles.add(new GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_syllabus, 0, 21));
        }
        {
            totalTiles.add(new GridModel("Telegram Group", R.drawable.ic_tile_telegram_group, R.drawable.bg_tile_previous_year, 0, 23));
        }
        {
            totalTiles.add(new GridModel("Pen Drive Courses", R.drawable.ic_tile_pen_drive_courses, R.drawable.bg_tile_pen_drive_courses, 0, 24));
        }
        {
            totalTiles.add(new GridModel("Google Drive Courses", R.drawable.ic_tile_google_drive_courses, R.drawable.bg_tile_google_drive_courses, 0, 25));
        }
        {
            totalTiles.add(new GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 26));
        }
        {
            totalTiles.add(new GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 27));
        }
        {
            totalTiles.add(new GridModel("Timetable", R.drawable.ic_tile_timetable, R.drawable.bg_tile_timetable, 0, 28));
        }
        {
            totalTiles.add(new GridModel("Zoom Classes", R.drawable.ic_tile_zoom_classes, R.drawable.ic_tile_zoom_classes, 0, 30));
        }
        {
            totalTiles.add(new GridModel("Free Weekly Tests", R.drawable.ic_tile_free_weekly_tests, R.drawable.bg_tile_daily_quiz, 0, 8));
        }
        {
            totalTiles.add(new GridModel("Audio", R.drawable.ic_tile_audio, R.drawable.bg_tile_audio, 0, 33));
        }
        {
            totalTiles.add(new GridModel("Telegram", R.drawable.ic_tile_previous_year, R.drawable.ic_tile_previous_year, 0, 34));
        }
        {
            totalTiles.add(new GridModel("PDF Notes", R.drawable.ic_tile_pdf_notes, R.drawable.bg_tile_pdf_notes, 0, 35));
        }
        {
            // The four entries with empty titles use ids 36, 41, 49 and 50, which route to
            // CourseActivity with a filter extra and no title extra.
            totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 36));
        }
        {
            totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 41));
        }
        {
            totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 49));
        }
        {
            totalTiles.add(new GridModel("", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 50));
        }
        {
            totalTiles.add(new GridModel("Books", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 16));
        }
        {
            totalTiles.add(new GridModel("External Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books_2, 0, 39));
        }
        {
            totalTiles.add(new GridModel("Quick Links", R.drawable.ic_tile_quick_links, R.drawable.bg_tile_quick_links, 0, 40));
        }
        {
            totalTiles.add(new GridModel("Bytes", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_bytes, 0, 42));
        }
        {
            totalTiles.add(new GridModel("Feed", R.drawable.ic_tile_feed, R.drawable.bg_tile_previous_year, 0, 43));
        }
        {
            totalTiles.add(new GridModel("Offline Centres", R.drawable.ic_tile_offline_centres, R.drawable.bg_tile_offline_centres, 0, 44));
        }
        {
            totalTiles.add(new GridModel("Counselling", R.drawable.ic_tile_counselling, R.drawable.bg_tile_counselling, 0, 45));
        }
        {
            totalTiles.add(new GridModel("REDIRECT", R.drawable.ic_tile_redirect, R.drawable.bg_tile_redirect, 0, 46));
        }
        {
            totalTiles.add(new GridModel("Special Class", R.drawable.ic_tile_special_class, R.drawable.bg_tile_special_class, 0, 48));
        }
        {
            totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_courses, 0, 52));
        }
        {
            totalTiles.add(new GridModel("Video Doubts", R.drawable.ic_tile_video_doubts, R.drawable.bg_tile_video_doubts, 0, 51));
        }
        {
            totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 53));
        }
        {
            totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 54));
        }
        {
            totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 56));
        }
        {
            totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 57));
        }
        {
            totalTiles.add(new GridModel("Courses", R.drawable.ic_tile_courses_6, R.drawable.bg_tile_courses_6, 0, 59));
        }
        {
            totalTiles.add(new GridModel("Folder Level Courses", R.drawable.ic_tile_folder_level_courses, R.drawable.bg_tile_folder_level_courses, 0, 58));
        }

        {
            totalTiles.add(new GridModel("Shorts", R.drawable.ic_tile_shorts, R.drawable.bg_tile_shorts, 0, 60));
        }
        // Fills tileItems only after totalTiles is complete, so the copy holds the whole catalogue
        // in the same order.
        tileItems.addAll(totalTiles);
    }

    /**
     * Closes the wait dialog through the fragment's own helper.
     */
    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    /**
     * Unlike dismissDialog, this goes through the host; it throws a ClassCastException if the host
     * is not a MainActivity.
     */
    @Override
    public void hideDialog() {
        ((MainActivity) activity).dismissPleaseWaitDialog();
    }

    /**
     * Binds the views by hand rather than through a generated inflate call. Each lookup first
     * stores its id in i, so if a view is missing, the exception names the first id that was not
     * found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root's layout params are not resolved against container;
        // the FragmentManager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_secondary_home, null, false);
        int i = R.id.bannerAdapter;
        View included = ViewBindings.findChildViewById(rootView, R.id.bannerAdapter);
        if (included != null) {
            IncludedLayoutBinding bannerAdapter = IncludedLayoutBinding.bind(included);
            i = R.id.item_list;
            RecyclerView item_list = ViewBindings.findChildViewById(rootView, R.id.item_list);
            if (item_list != null) {
                i = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                if (titleText != null) {
                    i = R.id.sliderContainer;
                    RelativeLayout sliderContainer = ViewBindings.findChildViewById(rootView, R.id.sliderContainer);
                    if (sliderContainer != null) {
                        i = R.id.second_list;
                        RecyclerView second_list = ViewBindings.findChildViewById(rootView, R.id.second_list);
                        if (second_list != null) {
                            i = R.id.sliderView;
                            SliderView sliderView = ViewBindings.findChildViewById(rootView, R.id.sliderView);
                            if (sliderView != null) {
                                i = R.id.textSeparator;
                                TextView textSeparator = ViewBindings.findChildViewById(rootView, R.id.textSeparator);
                                if (textSeparator != null) {
                                    i = R.id.textView;
                                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                                    if (textView != null) {

                                        // The cast requires the layout's root to be a
                                        // LinearLayout. textSeparator is looked up only to confirm
                                        // it exists and is not passed to the binding.
                                        binding = new SliderBinding(((LinearLayout) rootView), bannerAdapter, item_list,
                                                titleText, sliderContainer, second_list, sliderView, textView);
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the id
        // left in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Runs on every return to this screen, after onViewCreated, so the view models and the binding
     * are already set here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears the folder-course filter that redirectTileOnClick stores before opening
        // FolderCoursesActivity, so an old filter does not apply to a later visit that did not
        // choose one.
        ActivityUtils.clearKey(sharedPreferences, "NEW_COURSE_FILTER");
        ActivityUtils.clearKey(sharedPreferences, "SELECTED_STUDYPASS");
        // Uses the personalised greeting only when the login name is not blank; it fills
        // greeting_format with greeting_prefix and the formatted name, and otherwise shows
        // greeting_fallback.
        if (!AppUtils.isBlankValue(loginManager.getUserName())) {
            String text = String.format(AppUtils.getString(R.string.greeting_format), getResources().getString(R.string.greeting_prefix), AppUtils.formatUserName(loginManager.getUserName()));
            binding.captionText.setText(text);
        } else {
            String text = getResources().getString(R.string.greeting_fallback);
            binding.captionText.setText(text);
        }
        // Reuses featured courses the view model already holds; only an empty or null cache
        // triggers a new request, with this fragment as the FeaturedFolderView callback.
        if (!AppUtils.isNullOrEmpty(folderCourseViewModel.getFeaturedFolderCourses())) {
            setFeaturedFolderCourses(folderCourseViewModel.getFeaturedFolderCourses());
        } else {
            folderCourseViewModel.getFeaturedFolderCourses(this);
        }
    }

    /**
     * The order matters. The view models are created first, because the data requests and
     * initFolderCourses use them. Then the course adapters, tiles and slider are set up against
     * the binding made in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        // ViewModelProvider(this) scopes each view model to this fragment, so a fresh instance is
        // made for each new fragment instance.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        counsellingViewModel = new ViewModelProvider(this).get(CounsellingViewModel.class);
        feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        folderCourseViewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        dashboardViewModel.fetchSliderData(this, false);
        folderCourseViewModel.getFeaturedFolderCourses(this);
        // The slider container starts hidden; setSlider then switches between the card pager and
        // the image slider inside the layout.
        binding.sliderContainer.setVisibility(View.GONE);
        initFolderCourses();
        setTiles();
        // Called directly as well as being the SliderView3 callback, so it shows whatever slider
        // data dashboardViewModel already holds at this point.
        setSlider();
        initSettingsInterface();
    }

    @Override
    public void paymentSuccessful() {
        super.paymentSuccessful();
    }

    @Override
    public void setCategories(List<CourseCategoryItem> list) {

    }

    /**
     * Counselling results are used only as a gate: a null or empty list shows "No counselling",
     * and anything else opens CounsellingActivity without passing the list on.
     */
    @Override
    public void setCounsellingData(List<CounsellingDataModel> list) {
        if (AppUtils.isNullOrEmpty(list)) {
            showNoDataToast("Counselling");
            return;
        }
        startActivity(new Intent(context, CounsellingActivity.class));
    }

    /**
     * The title is shown only when there are courses to list. Items go to the same adapter that
     * initFolderCourses attached, chosen by newUiInFolderCourses, so the visible list is the one
     * updated.
     */
    @Override
    public void setFeaturedFolderCourses(List<? extends CourseModel> list) {
        if (!AppUtils.isNullOrEmpty(list)) {
            binding.titleText.setVisibility(View.VISIBLE);
            if (newUiInFolderCourses) {
                newUICourseAdapter.setItems(list);
            } else {
                courseAdapter.setItems(list);
            }
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }


    /**
     * Can run more than once, directly from onViewCreated and as a data callback. Each run
     * rebuilds the adapter from the latest dashboardViewModel data and shows exactly one of the
     * two slider widgets.
     */
    @Override
    public void setSlider() {
        sliderlist = dashboardViewModel.getSliderData();
        // The two visibility calls are opposite on purpose: when cardTypeSlider is true the image
        // slider is GONE and the included card layout is VISIBLE, and the reverse when it is
        // false.
        binding.sliderView.setVisibility(cardTypeSlider ? View.GONE : View.VISIBLE);
        ((RelativeLayout) binding.bannerAdapter.first).setVisibility(cardTypeSlider ? View.VISIBLE : View.GONE);
        if (cardTypeSlider) {
            // In the card-slider branch the included binding's second view is cast to
            // CardSliderViewPager, so the included layout must put that pager there.
            CardSliderAdapter cardSliderAdapter = new CardSliderAdapter(sliderlist);
            ((CardSliderViewPager) binding.bannerAdapter.second).setAdapter(cardSliderAdapter);
        } else {
            // The image-slider branch sets the indicator animation, the transform animation, the
            // indicator colours and the auto-cycle before starting it.
            SliderImageAdapter sliderAdapter = new SliderImageAdapter(activity, sliderlist, false);
            binding.sliderView.setSliderAdapter(sliderAdapter);
            binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            // Auto-cycling goes back and forth and advances every 10 seconds. Cycling starts
            // immediately after the adapter is set.
            binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            binding.sliderView.setIndicatorSelectedColor(Color.WHITE);
            binding.sliderView.setIndicatorUnselectedColor(Color.GRAY);
            binding.sliderView.setScrollTimeInSec(10);
            binding.sliderView.startAutoCycle();
        }
    }

    /**
     * Same gating as counselling: an empty or null feed shows "No feed", and a non-empty one opens
     * FeedActivity.
     */
    @Override
    public void setView(List<FeedDataModel> list) {
        if (AppUtils.isNullOrEmpty(list)) {
            showNoDataToast("Feed");
            return;
        }
        startActivity(new Intent(context, FeedActivity.class));
    }

    /**
     * Closes the wait dialog first, then applies the coupon result to the payment sheet through
     * the inherited setDiscountView.
     */
    @Override
    public void showCouponMessage(DiscountModel coupon, DiscountRequestModel discountRequestModel) {
        dismissDialog();
        setDiscountView(paymentsBinding, coupon, discountRequestModel);
    }

    @Override
    public void showDialog() {
        showPleaseWaitDialog();
    }

    /**
     * Hands the order to the host's checkout, so it needs a MainActivity host like hideDialog.
     */
    @Override
    public void startPayment(CustomOrderModel order) {
        ((MainActivity) activity).razorPayCheckout(requireActivity(), order);
    }

    /**
     * No Tile exists for this path, so type is empty in redirectTileOnClick and only the numeric
     * id can match a branch.
     */
    @Override
    public void tileOnClick(int tile_id) {
        redirectTileOnClick(null, tile_id);
    }

    /**
     * The intent carries no extras; the course is recorded on folderCourseViewModel just before
     * the screen is opened.
     */
    @Override
    public void viewCourse(CourseModel course) {
        folderCourseViewModel.setSelectedCourse(course);
        startActivity(new Intent(activity, FolderCourseTabContentsActivity.class));
    }

    /**
     * Handled exactly like viewCourse: the same selection call and the same target screen.
     */
    @Override
    public void viewDemo(CourseModel course) {
        folderCourseViewModel.setSelectedCourse(course);
        startActivity(new Intent(activity, FolderCourseTabContentsActivity.class));
    }

    /**
     * The flag that picks the course adapter also picks the detail screen here: the explore screen
     * when true, the classic detail screen when false.
     */
    @Override
    public void viewDetails(CourseModel course) {
        folderCourseViewModel.setSelectedCourse(course);
        if (newUiInFolderCourses) {
            startActivity(new Intent(activity, FolderCourseExploreActivity.class));
        } else {
            startActivity(new Intent(activity, FolderCourseDetailActivity.class));
        }
    }

    /**
     * Passes -1 as the id, which no branch in redirectTileOnClick tests, so config tiles are
     * routed only by their type string.
     */
    @Override
    public void tileOnClick(Tile tile) {
        redirectTileOnClick(tile, -1);
    }

    /**
     * Creates both adapters up front so setFeaturedFolderCourses can use either without a null
     * check; only the one matching newUiInFolderCourses is attached. Both branches use a vertical
     * LinearLayoutManager.
     */
    private void initFolderCourses() {
        newUICourseAdapter = new FolderNewCourseAdapter(activity, this, true, this, this);
        courseAdapter = new FolderCourseAdapter(this, true, true, this);
        if (newUiInFolderCourses) {
            binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.itemList.setAdapter(newUICourseAdapter);
        } else {
            binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.itemList.setAdapter(courseAdapter);
        }

        // Same cache-or-fetch rule as onResume: cached featured courses are shown at once, and a
        // request is made only when the cache is empty or null.
        if (!AppUtils.isNullOrEmpty(folderCourseViewModel.getFeaturedFolderCourses())) {
            setFeaturedFolderCourses(folderCourseViewModel.getFeaturedFolderCourses());
        } else {
            folderCourseViewModel.getFeaturedFolderCourses(this);
        }
    }

    private void initSettingsInterface() {
        settingsInterface = () -> { };
    }

    /**
     * Used only for the built-in tiles, with a fixed three-column grid. addItemDecoration adds to
     * any decorations already present, so it is meant to run once per view.
     */
    private void initTilesAdapter() {
        binding.secondList.setLayoutManager(new GridLayoutManager(context, 3));
        binding.secondList.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtils.getSpacing(context, 0)));
        binding.secondList.setHasFixedSize(true);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the shown tiles as JSON under HOME_TILES, the same key setTiles writes for config
        // tiles, so the key holds whichever tile set this screen displays.
        editor.putString("HOME_TILES", new Gson().toJson(tileItems)).apply();

        HomeTilesAdapter tilesAdapter = new HomeTilesAdapter(context, tileItems, this);
        binding.secondList.setAdapter(tilesAdapter);
    }

    /**
     * Resolves a tap either by the Tile's type string or by a numeric id. The checks are
     * independent ifs, not an else-if chain, so every matching block runs and the last one wins.
     * For example, id 36 matches both PAID_COURSES_FILTER_ONE blocks, which build the same intent.
     */
    private void redirectTileOnClick(Tile tile, int tileId) {
        // Null Tile and null fields both fall back to an empty string, so the later type.equals
        // calls cannot throw and title can be passed to sanitizeTitle.
        String title = tile == null ? "" : tile.getTitle() != null ? tile.getTitle() : "";
        String type = tile == null ? "" : tile.getType() != null ? tile.getType() : "";
        currentTileTitle = title;
        try {
            // Starts as an intent with no target; if nothing matches, starting it fails and the
            // catch below only logs the failure, leaving the user on this screen.
            Intent intent = new Intent();
            // Example: type PAID_COURSES with exampurStylePaidCourse true opens
            // ExampurStyleCourseActivity; with the flag false, or for id 1, CourseActivity opens
            // instead. Neither passes a title.
            if (type.equals("PAID_COURSES") || tileId == 1) {
                if (exampurStylePaidCourse) {
                    intent = new Intent(context, ExampurStyleCourseActivity.class);
                } else {
                    intent = new Intent(context, CourseActivity.class);
                }
            }
            if (type.equals("CATEGORIZED_COURSES") || tileId == 16) {
                intent = new Intent(context, CategorizedCourseActivity.class);
            }
            if (type.equals("FEATURED_CLASSES") || tileId == 3) {
                intent = new Intent(context, NavigationLiveClassActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("FREE_COURSES") || tileId == 2) {
                intent = new Intent(context, FreeClassActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("TEST_SERIES") || tileId == 4) {
                intent = new Intent(context, TestSeriesActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("DAILY_QUIZ") || tileId == 7) {
                intent = new Intent(context, DailyQuizActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("STUDY_MATERIAL") || tileId == 5) {
                intent = new Intent(context, StudyMaterialActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            // Matched only by id, so config tiles cannot reach it. A tap by id has an empty title,
            // which is replaced with "Courses"; id 52 therefore opens FolderCoursesActivity titled
            // "Courses".
            if (tileId == 52) {
                intent = new Intent(context, FolderCoursesActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title.isEmpty() ? "Courses" : title));
            }
            if (type.equals("CURRENT_AFFAIRS") || tileId == 6) {
                intent = new Intent(context, CurrentAffairsActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("JOB_ALERTS") || tileId == 13) {
                intent = new Intent(context, JobAlertActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("PREVIOUS_YEAR") || tileId == 11) {
                intent = new Intent(context, PreviousYearsPaperActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("SHORTS") || tileId == 60) {
                intent = new Intent(context, ShortsActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("NOTES") || tileId == 15) {
                intent = new Intent(context, NoteActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            // BOOKS opens the same StudyMaterialActivity as STUDY_MATERIAL with only a title. The
            // E_BOOKS, ONLY_BOOKS and CATEGORIZED_BOOKS branches tell it apart with boolean
            // extras.
            if (type.equals("BOOKS") || tileId == 12) {
                intent = new Intent(context, StudyMaterialActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            // The discussion screen gets isMyDoubt false and no title.
            if (type.equals("DISCUSSION") || tileId == 14) {
                intent = new Intent(context, DoubtActivity.class);
                intent.putExtra("isMyDoubt", false);
            }
            if (type.equals("BLOG") || tileId == 10) {
                intent = new Intent(context, BlogActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("E_BOOKS") || tileId == 17) {
                intent = new Intent(context, StudyMaterialActivity.class);
                intent.putExtra("isEBook", true);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("ZOOM_CLASSES") || tileId == 30) {
                intent = new Intent(context, ZoomRecordActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            // ONLY_BOOKS sets isBook true, categorizedBook false and onlyBook true.
            // CATEGORIZED_BOOKS further down sets isBook true, categorizedBook true and onlyBook
            // false.
            if (type.equals("ONLY_BOOKS") || tileId == 19) {
                intent = new Intent(context, StudyMaterialActivity.class);
                intent.putExtra("isBook", true);
                intent.putExtra("categorizedBook", false);
                intent.putExtra("onlyBook", true);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("PDF_TIMETABLE") || tileId == 28) {
                intent = new Intent(context, TableActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("SYLLABUS") || tileId == 21) {
                intent = new Intent(context, SyllabusActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("TEACHERS") || tileId == 26) {
                intent = new Intent(context, TeachersActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("TIMETABLE") || tileId == 31) {
                intent = new Intent(context, TimeTableVideoActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("AUDIO") || tileId == 33) {
                intent = new Intent(context, AudioActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("PDF_DYNAMIC") || tileId == 35) {
                intent = new Intent(context, PDFNotesDynamicActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("EXTERNAL_BOOK") || tileId == 39) {
                intent = new Intent(context, ExternalBookActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("QUICK_LINKS") || tileId == 40) {
                intent = new Intent(context, QuickLinksActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("CURRENT_AFFAIRS_BYTES") || tileId == 42) {
                intent = new Intent(context, CurrentAffairsByteActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("NEW_BLOG") || tileId == 55) {
                intent = new Intent(context, NewBlogActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("FOLDER_LEVEL_COURSES") || tileId == 58) {
                intent = new Intent(context, FolderLevelCoursesActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            // Unlike setView and setCounsellingData, the feed and counselling tiles open their
            // screens without first checking for data.
            if (type.equals("FEED") || tileId == 43) {
                intent = new Intent(context, FeedActivity.class);
            }
            if (type.equals("COUNSELLING") || tileId == 45) {
                intent = new Intent(context, CounsellingActivity.class);
            }
            // Opens the same CourseActivity as PAID_COURSES and marks it with is_paid_free_course
            // true.
            if (type.equals("FREE_PAID_COURSE") || tileId == 32) {
                intent = new Intent(context, CourseActivity.class);
                intent.putExtra("is_paid_free_course", true);
            }
            if (type.equals("QUIZ_SERIES") || tileId == 8) {
                intent = new Intent(context, QuizTestSeriesActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("QR_CODE") || tileId == 18) {
                intent = new Intent(context, QRScannerActivity.class);
            }
            if (type.equals("PREVIOUS_YEAR_WITH_EXAMS") || tileId == 20) {
                intent = new Intent(context, YoutubeClassActivity2.class);
            }
            if (type.equals("MOCK_TEST_PDF") || tileId == 22) {
                intent = new Intent(context, MockTestPDFActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("CATEGORIZED_BOOKS") || tileId == 37) {
                intent = new Intent(context, StudyMaterialActivity.class);
                intent.putExtra("isBook", true);
                intent.putExtra("categorizedBook", true);
                intent.putExtra("onlyBook", false);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            if (type.equals("OFFLINE_CENTRES") || tileId == 44) {
                intent = new Intent(context, OfflineCenterActivity.class);
                intent.putExtra("title", AppUtils.sanitizeTitle(title));
            }
            // The four paid-course filter tiles all open CourseActivity; they differ only in the
            // "filter" extra taken from AppConfig.
            if (type.equals("PAID_COURSES_FILTER_ONE") || tileId == 36) {
                intent = new Intent(context, CourseActivity.class);
                intent.putExtra("filter", paidCoursesFilterOneKey);
            }
            if (type.equals("PAID_COURSES_FILTER_ONE") || tileId == 36) {
                intent = new Intent(context, CourseActivity.class);
                intent.putExtra("filter", paidCoursesFilterOneKey);
            }
            if (type.equals("PAID_COURSES_FILTER_TWO") || tileId == 41) {
                intent = new Intent(context, CourseActivity.class);
                intent.putExtra("filter", paidCoursesFilterTwoKey);
            }

            if (type.equals("PAID_COURSES_FILTER_THREE") || tileId == 49) {
                intent = new Intent(context, CourseActivity.class);
                intent.putExtra("filter", paidCoursesFilterThreeKey);
            }

            if (type.equals("PAID_COURSES_FILTER_FOUR") || tileId == 50) {
                intent = new Intent(context, CourseActivity.class);
                intent.putExtra("filter", paidCoursesFilterFourKey);
            }
            // Folder-course filters pass their key through shared preferences under
            // NEW_COURSE_FILTER instead of an intent extra. The value is written with apply()
            // before the activity starts, and onResume clears it when the user comes back here.
            if (type.equals("FOLDER_COURSES_FILTER_ONE") || tileId == 53) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterOneKey).apply();
                intent = new Intent(context, FolderCoursesActivity.class);
            }
            if (type.equals("FOLDER_COURSES_FILTER_TWO") || tileId == 54) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterTwoKey).apply();
                intent = new Intent(context, FolderCoursesActivity.class);
            }
            if (type.equals("FOLDER_COURSES_FILTER_THREE") || tileId == 56) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterThreeKey).apply();
                intent = new Intent(context, FolderCoursesActivity.class);
            }
            if (type.equals("FOLDER_COURSES_FILTER_FOUR") || tileId == 57) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFourKey).apply();
                intent = new Intent(context, FolderCoursesActivity.class);
            }
            if (type.equals("FOLDER_COURSES_FILTER_FIVE") || tileId == 59) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFiveKey).apply();
                intent = new Intent(context, FolderCoursesActivity.class);
            }
            // Uses the inherited context rather than activity to start the chosen screen.
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.logException();
        }
    }

    // Keeps only the first ten tiles.
    private void removeRemainingItems() {
        // Repeatedly removes index 10 until at most ten items remain. For example, a 13-item list
        // loses three items and ends with its first ten; a list of ten or fewer is left as it is.
        while (true) {
            if (!(tileItems.size() > 10)) break;
            tileItems.remove(10);
        }
    }

    /**
     * Builds the built-in tile grid. addAllTiles rebuilds both lists, then positions 0 to 9 are
     * replaced with a fixed set that shares bg_tile_free_courses, and the rest is trimmed away.
     * The result, in order, is Courses(52), Live Test(4), Store(19), E-Books(5), Daily Quiz(7),
     * Free Courses(2), Syllabus(21), Current Affairs(6), Previous Year(11) and Job Alerts(13).
     */
    private void setGradleTiles() {
        // Must come first: the set calls below need tileItems to hold at least ten entries, which
        // addAllTiles provides.
        addAllTiles();
        tileItems.set(5, new GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_free_courses, 0, 2));
        tileItems.set(1, new GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_free_courses, 0, 4));
        tileItems.set(4, new GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_free_courses, 0, 7));
        tileItems.set(3, new GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_free_courses, 0, 5));
        tileItems.set(7, new GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_free_courses, 0, 6));
        tileItems.set(9, new GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_free_courses, 0, 13));
        tileItems.set(8, new GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_free_courses, 0, 11));
        tileItems.set(2, new GridModel("Store", R.drawable.ic_tile_books, R.drawable.bg_tile_free_courses, 0, 19));
        tileItems.set(6, new GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_free_courses, 0, 21));
        tileItems.set(0, new GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52));
        // Trims before the adapter is built, so only the ten replaced tiles are shown and saved
        // under HOME_TILES.
        removeRemainingItems();
        initTilesAdapter();
    }



    /**
     * Chooses the tile source. A stored config with isActive() equal to 1 wins; a missing config
     * or any other isActive value falls back to setGradleTiles.
     */
    private void setTiles() {
        String json = tilesSharedPreferences.getString("TILES_CONFIG", null);
        // Gson returns null for a null JSON string, so a missing TILES_CONFIG ends up in the null
        // branch below instead of throwing.
        tilesModel = new Gson().fromJson(json, TilesModel.class);
        if (tilesModel != null) {
            if (tilesModel.isActive() == 1) {
                // The span and theme are stored as strings and parsed here; a non-numeric value
                // throws a NumberFormatException that this method does not catch. For example, a
                // tileSpan of "4" gives a four-column grid and a matching four-column spacing
                // decoration.
                binding.secondList.setLayoutManager(new GridLayoutManager(context, Integer.parseInt(tilesModel.getTileSpan())));
                binding.secondList.addItemDecoration(new GridSpacingItemDecoration(Integer.parseInt(tilesModel.getTileSpan()), DeviceUtils.getSpacing(context, 0)));
                binding.secondList.setHasFixedSize(true);
                // Saves the config tiles under HOME_TILES before showing them, the same key
                // initTilesAdapter uses for built-in tiles.
                sharedPreferences.edit().putString("HOME_TILES", new Gson().toJson(tilesModel.getTiles())).apply();
                adapter = new HomeTilesAdapter2(Integer.parseInt(tilesModel.getTheme()), this);
                binding.secondList.setAdapter(adapter);
                // The list goes to the adapter through its differ, with no completion callback.
                adapter.differ.submitList(AppUtils.toArrayList(tilesModel.getTiles()), null);
            } else {
                setGradleTiles();
            }
        } else {
            setGradleTiles();
        }
    }

    /**
     * Lowercases the type with the device locale, so "Counselling" becomes the message "No
     * counselling".
     */
    private void showNoDataToast(String type) {
        Toast.makeText(activity, "No " + type.toLowerCase(Locale.getDefault()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Feed item clicks lead nowhere from this screen.
     */
    @Override
    public void click(FeedDataModel feedDataModel) {

    }

    public void insertLead(String message) {
    }

    public void noData() {
    }

    /**
     * Payment options for a course take no action here; payments go through startPayment and the
     * coupon callback.
     */
    @Override
    public void paymentOptions(CourseModel model) {
    }
}
