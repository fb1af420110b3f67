/*
 * Builds the home screen: a greeting line, an image or card slider, and a three-column grid of ten
 * feature tiles, and turns taps on those tiles into activity launches. onCreate obtains the view
 * models and starts category loading. onCreateView builds the full tile catalogue, overwrites its
 * first ten entries with the home set and trims the rest. It then saves the shown tiles as JSON
 * and binds the grid with this fragment as click listener. Slider data is requested from the
 * dashboard view model and applied in setSlider, while the counselling and feed callbacks open
 * their screens only when data arrived. The greeting is rewritten on every resume and through a
 * public static settings hook.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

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
import com.tornevo.core.activity.FolderCoursesActivity;
import com.tornevo.core.activity.FolderLevelCoursesActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.HomeStoreActivity;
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
import com.tornevo.core.activity.SpecialClassActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SyllabusActivity;
import com.tornevo.core.activity.TableActivity;
import com.tornevo.core.activity.TeachersActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.TimeTableVideoActivity;
import com.tornevo.core.activity.VideoDoubtActivity;
import com.tornevo.core.activity.YoutubeClassActivity2;
import com.tornevo.core.activity.ZoomRecordActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.HomeTilesAdapter;
import com.tornevo.core.adapter.LiveClassListener;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.model.GridModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.YoutubeApiResponseItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.GridSpacingItemDecoration;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CounsellingViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.FeedViewModel;
import com.tornevo.core.viewmodel.SettingViewModel;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import listeners.CategoryDialogView;
import listeners.CounsellingView;
import listeners.FeedView;
import listeners.SliderView3;

import logging.ErrorLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends CustomFragment implements CategoryDialogView, SliderView3, CounsellingView, FeedView, LiveClassListener {

    public static final String TAG = "HomeFragment";
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once when the fragment is instantiated; true shows the card slider and hides the
     * auto-cycling image slider, false does the reverse.
     */
    private boolean cardTypeSlider = AppConfig.isCardTypeSlider();
    /**
     * Seconds each slide stays before the image slider advances, passed to setScrollTimeInSec.
     */
    private int sliderDelay = AppConfig.getSliderDelay();

    /**
     * Tiles shown on the home grid: filled from totalTiles, then rewritten and cut to ten in
     * onCreateView, and serialized to preferences in initComponent.
     */
    private ArrayList<GridModel> items;
    /**
     * Full catalogue of every tile definition; it keeps all entries after items is trimmed,
     * because items is a separate list holding the same references.
     */
    private ArrayList<GridModel> totalTiles;
    /**
     * Static so code outside this fragment can refresh the greeting; the lambda stored here
     * captures this instance's TextView and Resources, which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public static SettingsInterface settingsInterface;
    /**
     * Greeting line, written in onCreateView, onResume and the settings hook.
     */
    TextView tv;
    LoginManager loginManager;
    private RecyclerView gridrecycle, featured_recycle;
    SliderView sliderView;
    private CardSliderViewPager cardSlider;
    private FrameLayout featuredVideoContainer;
    private RelativeLayout languageHolder;
    private Context context;
    private Resources resources;
    /**
     * Self-reference passed to fetchSliderData as the slider callback.
     */
    private HomeFragment homeFragment;
    private List<SliderModel> sliderlist;
    private CourseViewModel courseViewModel;
    private DashboardViewModel dashboardViewModel;
    private SettingViewModel settingViewModel;
    private CounsellingViewModel counsellingViewModel;
    private FeedViewModel feedViewModel;
    /**
     * Video API entries restored from preferences in onViewCreated; starts as an empty list in
     * onCreate.
     */
    private List<YoutubeApiResponseItem> youtubeApis;
    @SuppressWarnings("FieldCanBeLocal")
    private SharedPreferences sharedpreferences;
    /**
     * Container for the card slider; setSlider always gives it the opposite visibility of
     * sliderView.
     */
    private View cardSliderLayout;

    /**
     * When true, tile 1 opens the alternative course screen instead of CourseActivity.
     */
    private boolean exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse();

    /**
     * Filter keys passed as the "filter" extra to CourseActivity by tiles 36, 41, 49 and 50, one
     * key per tile.
     */
    private String paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey();
    private String paidCoursesFilterTwoKey = AppConfig.getPaidCoursesFilterTwoKey();
    private String paidCoursesFilterThreeKey = AppConfig.getPaidCoursesFilterThreeKey();
    private String paidCoursesFilterFourKey = AppConfig.getPaidCoursesFilterFourKey();

    /**
     * Filter keys written to the NEW_COURSE_FILTER preference by tiles 53, 54, 56, 57 and 59
     * before FolderCoursesActivity opens.
     */
    private String folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey();
    private String folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey();
    private String folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey();
    private String folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey();
    private String folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey();
    View root;
    Type type;

    /**
     * Appends every tile definition to totalTiles, then copies them all into items. Each GridModel
     * gets a label, icon, background, a zero and a final number that matches a case label in
     * tileOnClick, so a new tile needs a matching case there. Numbers may repeat, as 16 does for
     * both "Paid Courses" and "Books", and such tiles then open the same screen.
     */
    private void addAllTiles() {
        totalTiles.add(new GridModel("Paid Courses", R.drawable.paidcourse, R.drawable.ripple_drawable_8, 0, 1));
        totalTiles.add(new GridModel("Paid Courses", R.drawable.paidcourse, R.drawable.ripple_drawable_8, 0, 16));
        totalTiles.add(new GridModel("Featured Classes", R.drawable.featuredclasses, R.drawable.bg_tile_featured_classes, 0, 3));
        totalTiles.add(new GridModel("Free Courses", R.drawable.freecourse, R.drawable.bg_tile_featured_classes, 0, 2));
        totalTiles.add(new GridModel("Live Test", R.drawable.livetest, R.drawable.ripple_drawable_16, 0, 4));
        totalTiles.add(new GridModel("Daily Quiz", R.drawable.dailyquiz, R.drawable.bg_tile_daily_quiz, 0, 7));
        totalTiles.add(new GridModel("E-Books", R.drawable.ebook, R.drawable.ripple_drawable, 0, 5));
        totalTiles.add(new GridModel("Current Affairs", R.drawable.currentaffairs, R.drawable.return_back_btn, 0, 6));
        totalTiles.add(new GridModel("Job Alerts", R.drawable.jobalerts, R.drawable.ripple_drawable_13, 0, 13));
        totalTiles.add(new GridModel("Previous Year", R.drawable.previousquestion, R.drawable.uniform_ripple_drawable, 0, 11));
        totalTiles.add(new GridModel("Notes", R.drawable.notes, R.drawable.bg_tile_notes, 0, 15));
        totalTiles.add(new GridModel("Books", R.drawable.book, R.drawable.ripple_drawable_16, 0, 12));
        totalTiles.add(new GridModel("Discussion", R.drawable.discussion, R.drawable.bg_tile_discussion, 0, 14));
        totalTiles.add(new GridModel("Blog", R.drawable.blogger, R.drawable.return_back_btn, 0, 10));
        totalTiles.add(new GridModel("E-Books", R.drawable.graphicdriverebook, R.drawable.edit_text_border_selected, 0, 17));
        totalTiles.add(new GridModel("QR Code", R.drawable.qrcode, R.drawable.return_back_btn, 0, 18));
        totalTiles.add(new GridModel("Store", R.drawable.qrcode, R.drawable.return_back_btn, 0, 19));
        totalTiles.add(new GridModel("Previous Year", R.drawable.previousquestion, R.drawable.uniform_ripple_drawable, 0, 20));
        totalTiles.add(new GridModel("My TimeTable", R.drawable.timetable, R.drawable.timetable_bg, 0, 9));
        totalTiles.add(new GridModel("Mock Test PDF", R.drawable.ic_tile_mock_test_pdf, R.drawable.uniform_ripple_drawable, 0, 22));
        totalTiles.add(new GridModel("Syllabus", R.drawable.syllabus, R.drawable.permission_ripple, 0, 21));
        totalTiles.add(new GridModel("Telegram Group", R.drawable.telegram, R.drawable.uniform_ripple_drawable, 0, 23));
        totalTiles.add(new GridModel("Pen Drive Courses", R.drawable.pendrive, R.drawable.shape_rect2, 0, 24));
        totalTiles.add(new GridModel("Google Drive Courses", R.drawable.googleicon, R.drawable.meaning_bg, 0, 25));
        totalTiles.add(new GridModel("Teachers", R.drawable.teachers, R.drawable.coursetile_ripple, 0, 26));
        totalTiles.add(new GridModel("Teachers", R.drawable.teachers, R.drawable.coursetile_ripple, 0, 27));
        totalTiles.add(new GridModel("Timetable", R.drawable.teacher1, R.drawable.root_bg6, 0, 28));
        totalTiles.add(new GridModel("Zoom Classes", R.drawable.zoom_class, R.drawable.zoom_class, 0, 30));

        totalTiles.add(new GridModel("Free Weekly Tests", R.drawable.mcqicon, R.drawable.bg_tile_daily_quiz, 0, 8));
        totalTiles.add(new GridModel("Audio", R.drawable.audio, R.drawable.bg_tile_audio, 0, 33));
        totalTiles.add(new GridModel("Telegram", R.drawable.previousquestion, R.drawable.previousquestion, 0, 34));
        totalTiles.add(new GridModel("PDF Notes", R.drawable.pdfnoteslogo, R.drawable.selected_shape_rect, 0, 35));
        // These four tiles have empty labels; their numbers 36, 41, 49 and 50 map to the
        // paid-course filter cases.
        totalTiles.add(new GridModel("", R.drawable.newtile, R.drawable.teacher_new1, 0, 36));
        totalTiles.add(new GridModel("", R.drawable.newtile2, R.drawable.teacher_new2, 0, 41));
        totalTiles.add(new GridModel("", R.drawable.newtile3, R.drawable.teacher_new3, 0, 49));
        totalTiles.add(new GridModel("", R.drawable.newtile4, R.drawable.teacher_new4, 0, 50));
        totalTiles.add(new GridModel("Books", R.drawable.qrcode, R.drawable.return_back_btn, 0, 16));
        totalTiles.add(new GridModel("External Books", R.drawable.graphicdriverebook, R.drawable.ripple_drawable, 0, 39));
        totalTiles.add(new GridModel("Quick Links", R.drawable.quick_link, R.drawable.unselected_border_opt, 0, 40));
        totalTiles.add(new GridModel("Bytes", R.drawable.currentaffairs, R.drawable.root_bg5, 0, 42));
        totalTiles.add(new GridModel("Feed", R.drawable.ic_tile_feed, R.drawable.uniform_ripple_drawable, 0, 43));
        totalTiles.add(new GridModel("Offline Centres", R.drawable.map, R.drawable.submit_padding, 0, 44));
        totalTiles.add(new GridModel("Counselling", R.drawable.counselling, R.drawable.root_bg3, 0, 45));
        totalTiles.add(new GridModel("REDIRECT", R.drawable.group, R.drawable.paidcourse_tab_layout_ripple, 0, 46));
        totalTiles.add(new GridModel("Special Class", R.drawable.speical_class_icon, R.drawable.bg_tile_special_class, 0, 48));
        // Course tiles 52, 53, 54, 56, 57 and 59 all open FolderCoursesActivity; every one except
        // 52 first stores a folder filter.
        totalTiles.add(new GridModel("Courses", R.drawable.online_icon, R.drawable.new_card_bg, 0, 52));
        totalTiles.add(new GridModel("Courses", R.drawable.newtile, R.drawable.teacher_new1, 0, 53));
        totalTiles.add(new GridModel("Courses", R.drawable.newtile2, R.drawable.teacher_new2, 0, 54));
        totalTiles.add(new GridModel("Courses", R.drawable.newtile3, R.drawable.teacher_new3, 0, 56));
        totalTiles.add(new GridModel("Courses", R.drawable.newtile4, R.drawable.teacher_new4, 0, 57));
        totalTiles.add(new GridModel("Courses", R.drawable.newtile5, R.drawable.teacher_new5, 0, 59));
        totalTiles.add(new GridModel("Video Doubts", R.drawable.video_chat, R.drawable.bg_tile_video_doubts, 0, 51));
        totalTiles.add(new GridModel("Blogs", R.drawable.ic_tile_blogs, R.drawable.bg_tile_blogs, 0, 55));
        totalTiles.add(new GridModel("Folder Level Courses", R.drawable.folder_icon, R.drawable.teacher_new_folder, 0, 58));
        totalTiles.add(new GridModel("Shorts", R.drawable.fluenticonshorts, R.drawable.shortsicon, 0, 60));
        // items must be filled here, because onCreateView then calls items.set on indices 0 to 9,
        // which throws IndexOutOfBoundsException on a list shorter than ten.
        items.addAll(totalTiles);
    }

    /**
     * Keeps only the first ten entries. The index stops at 10 and the element there is removed
     * again and again, so later elements shift down into slot 10 until the size reaches 10; with
     * the 55 catalogue tiles that is 45 removals. A list of ten or fewer is left untouched.
     */
    private void removeRemainingItems() {
        int i = 0;
        while (i < items.size()) {
            if (i > 9) {
                items.remove(i);
            } else {
                i++;
            }
        }
    }

    //Configure Settings interface
    public void InitSettingsInterface(){
        // Re-created on every onCreateView, so the hook points at the most recent view's TextView.
        // With a stored name it shows the bio-formatted greeting and returns early, so the login
        // prompt below never overwrites it; without a name it shows the prompt.
        settingsInterface = () -> {
            if (loginManager.getUserName() != null && !loginManager.getUserName().isEmpty() && loginManager.getUserName().length() > 0) {
                tv.setText(String.format(AppUtils.getString(R.string.bio), resources.getString(R.string.hello),
                        AppUtils.formatName(loginManager.getUserName())));
                return;
            }
            tv.setText(resources.getString(R.string.login_signup));
        };
    }
    /**
     * Sets up the tile grid with three columns, a spacing decoration of 0 dp, and fixed size
     * because the tile count does not change after binding; the ten tiles form four rows, the last
     * holding one tile.
     */
    private void initComponent(View view) {
        gridrecycle = view.findViewById(R.id.recycleview);
        gridrecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gridrecycle.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtils.dpToPx(context, 0)));
        gridrecycle.setHasFixedSize(true);
        // Stores the shown tiles as JSON under HOME_TILES. This runs after trimming, so the stored
        // list is the same ten tiles the grid displays; sharedpreferences must already be set by
        // onCreate.
        sharedpreferences.edit().putString("HOME_TILES", new Gson().toJson(items)).apply();
        // This fragment is passed as the listener, so tile taps arrive in tileOnClick.
        HomeTilesAdapter adapter = new HomeTilesAdapter(getContext(), items, this);
        gridrecycle.setAdapter(adapter);
        featured_recycle = view.findViewById(R.id.featured_recycleview);
    }

    /**
     * Requires the host activity to be MainActivity; any other host fails the cast with
     * ClassCastException.
     */
    @Override
    public void hideDialog() {
        ((MainActivity)getActivity()).dismissPleaseWaitDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreateView and the click handlers; cleared in onDetach, so it is only usable
        // while the fragment is attached.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned here because initComponent and onViewCreated read it, and both run after
        // onCreate.
        sharedpreferences = AppUtils.getSharedPreferences(requireActivity());
        youtubeApis = new ArrayList<>();

        homeFragment = this;
        // Each view model is scoped to this fragment through ViewModelProvider(this), so it is
        // retained across configuration changes while the fragment lives.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        counsellingViewModel = new ViewModelProvider(this).get(CounsellingViewModel.class);
        feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        // Category loading is started before the view exists.
        courseViewModel.fetchCategories();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
        // Uses the context stored in onAttach, which is already set when onCreateView runs.
        resources = context.getResources();
        loginManager = new LoginManager(context);
        tv = root.findViewById(R.id.tv);
        sliderView = root.findViewById(R.id.imageSlider);
        cardSliderLayout = root.findViewById(R.id.cardSliderLayout);
        cardSlider = cardSliderLayout.findViewById(R.id.cardSlider);
        featuredVideoContainer = root.findViewById(R.id.featured_video_container);
        languageHolder = root.findViewById(R.id.language_holder);

        // A missing or empty name shows the login prompt. Otherwise the name gets an upper-case
        // first letter and a lower-case rest, e.g. "aMIT" becomes "Amit", shown as "<hello>,
        // Amit!". The non-empty check guarantees substring(0, 1) has a character to take. onResume
        // later replaces this text with the bio-formatted greeting.
        if (loginManager.getUserName() == null || loginManager.getUserName().isEmpty() || loginManager.getUserName().length() <= 0) {
            tv.setText(resources.getString(R.string.login_signup));
        } else {
            String string = loginManager.getUserName();
            String capitalizedUserName = string.substring(0, 1).toUpperCase() + string.substring(1).toLowerCase();
            String helloString = resources.getString(R.string.hello);
            tv.setText(String.format("%s, %s!", helloString, Html.fromHtml(capitalizedUserName)));
        }

        // The language toggle starts hidden; its click handler runs only if the holder is shown
        // again.
        languageHolder.setVisibility(View.GONE);
        languageHolder.setOnClickListener(view -> toggleLanguage(view));

        // Both lists are built anew on each view creation, so a recreated view starts again from
        // the full catalogue.
        items = new ArrayList<>();
        totalTiles = new ArrayList<>();
        addAllTiles();
        featuredVideoContainer.setVisibility(View.GONE);
        // Overwrites the first ten catalogue slots with the home tiles, each using the
        // selector_button background. By index the grid order is Courses, Live Test, Store,
        // E-Books, Daily Quiz, Free Courses, Syllabus, Current Affairs, Previous Year, Job Alerts.
        // The slots are replaced rather than inserted, so the trim that follows drops everything
        // beyond them.
        items.set(5, new GridModel("Free Courses", R.drawable.freecourse, R.drawable.selector_button, 0, 2));
        items.set(1, new GridModel("Live Test", R.drawable.livetest, R.drawable.selector_button, 0, 4));
        items.set(4, new GridModel("Daily Quiz", R.drawable.dailyquiz, R.drawable.selector_button, 0, 7));
        items.set(3, new GridModel("E-Books", R.drawable.ebook, R.drawable.selector_button, 0, 5));
        items.set(7, new GridModel("Current Affairs", R.drawable.currentaffairs, R.drawable.selector_button, 0, 6));
        items.set(9, new GridModel("Job Alerts", R.drawable.jobalerts, R.drawable.selector_button, 0, 13));
        items.set(8, new GridModel("Previous Year", R.drawable.previousquestion, R.drawable.selector_button, 0, 11));
        items.set(2, new GridModel("Store", R.drawable.book, R.drawable.selector_button, 0, 19));
        items.set(6, new GridModel("Syllabus", R.drawable.syllabus, R.drawable.selector_button, 0, 21));
        items.set(0, new GridModel("Courses", R.drawable.online_icon, R.drawable.selector_button, 0, 52));
        // Must run after the set calls and before initComponent, so the saved JSON and the adapter
        // both see exactly ten tiles.
        removeRemainingItems();
        initComponent(root);
        // Passes this fragment as the slider callback; setSlider then reads the loaded list from
        // the view model.
        dashboardViewModel.fetchSliderData(homeFragment, false);

        //Initialize settings interface
        InitSettingsInterface();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity after detaching; any use of
        // context must happen between onAttach and onDetach.
        context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes any stored SELECTED_STUDYPASS each time the home screen comes back to the
        // foreground.
        ActivityUtils.removeKey(sharedPreferences, "SELECTED_STUDYPASS");
        // Runs after onCreateView on every resume, so this bio-formatted greeting is the one that
        // stays visible, replacing the text set during view creation.
        if (loginManager.getUserName() == null || loginManager.getUserName().isEmpty() || loginManager.getUserName().length() <= 0) {
            tv.setText(resources.getString(R.string.login_signup));
        } else {
            String helloString = resources.getString(R.string.hello);
            tv.setText(String.format(AppUtils.getString(R.string.bio), helloString, AppUtils.formatName(loginManager.getUserName())));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The TypeToken subclass keeps the List element type that erasure would drop, so Gson
        // builds YoutubeApiResponseItem objects instead of generic maps.
        Type type = new YoutubeApiListTypeToken().getType();
        youtubeApis = new ArrayList<>();
        // With no stored value the key yields null, and Gson returns null for null input; the
        // check below turns that into an empty list.
        youtubeApis = new Gson().fromJson(sharedpreferences.getString("YOUTUBE_API_LIST", null), type);
        if (youtubeApis == null) {
            youtubeApis = new ArrayList<>();
        }
        ErrorLogger.log();
        for (int i = 0; i < youtubeApis.size(); i++) {
            youtubeApis.get(i).getAPIKEY();
            ErrorLogger.log();
        }
    }

    @Override
    public void setCategories(List<CourseCategoryItem> data) {

    }

    @Override
    public void setSlider() {
        // Visibility is switched before the null check, so the correct slider container shows even
        // when no data has loaded.
        sliderlist = dashboardViewModel.getSliderData();
        sliderView.setVisibility(cardTypeSlider ? View.GONE : View.VISIBLE);
        cardSliderLayout.setVisibility(cardTypeSlider ? View.VISIBLE : View.GONE);

        if (sliderlist == null) return;

        // Card mode only needs an adapter. Image mode also sets indicator colors, the transform
        // and back-and-forth auto cycling, waiting sliderDelay seconds per slide.
        if (cardTypeSlider) {
            CardSliderAdapter cardSliderAdapter = new CardSliderAdapter(sliderlist);
            cardSlider.setAdapter(cardSliderAdapter);
        } else {
            SliderImageAdapter sliderAdapter = new SliderImageAdapter(getActivity(), sliderlist, false);
            sliderView.setSliderAdapter(sliderAdapter);
            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

            sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            sliderView.setIndicatorSelectedColor(Color.WHITE);
            sliderView.setIndicatorUnselectedColor(Color.GRAY);
            sliderView.setScrollTimeInSec(sliderDelay);
            sliderView.startAutoCycle();
        }
    }

    public void insertLead(String data) {

    }

    /**
     * Switches between "en" and "hi"; any other stored value is left as it is, but the activity is
     * still restarted.
     */
    private void toggleLanguage(View view) {

        if ("en".equals(settingViewModel.getLanguage()))
            settingViewModel.setLanguage("hi");
        else if ("hi".equals(settingViewModel.getLanguage()))
            settingViewModel.setLanguage("en");

        // Restarts the host with its own launch intent so the screens are rebuilt in the new
        // language. finish() only schedules closing, so the activity can still start the new
        // instance right after it. The cast relies on context being the host activity received in
        // onAttach.
        Intent intent = ((Activity) context).getIntent();
        requireActivity().finish();
        getActivity().startActivity(intent);

    }
    private void showNoDataToast(String categoryName) {
        // Lower-cases the category name, e.g. "Counselling" produces the message "No counselling".
        Toast.makeText(getActivity(), "No " + categoryName.toLowerCase(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCounsellingData(List<CounsellingDataModel> data) {
        // When AppUtils.isEmpty reports the list as empty, only a toast is shown and no screen
        // opens.
        if (AppUtils.isEmpty(data)) {
            showNoDataToast("Counselling");
            return;
        }

        startActivity(new Intent(getContext(), CounsellingActivity.class));
    }

    public void noData() {

    }

    @Override
    public void click(FeedDataModel model) {

    }

    @Override
    public void setView(List<FeedDataModel> data) {
        // Same rule as counselling: the feed screen opens only for a non-empty result, otherwise a
        // toast appears.
        if (AppUtils.isEmpty(data)) {
            showNoDataToast("Feed");
            return;
        }
        startActivity(new Intent(context, FeedActivity.class));
    }

    @Override
    public void tileOnClick(int tilePos) {
        // Routes a tile tap to its screen. The case labels match the final GridModel numbers in
        // addAllTiles, and a value with no case does nothing. Some values share a target: 5 and 12
        // both open StudyMaterialActivity without extras, and 9 and 31 both open the timetable
        // video screen.
        switch (tilePos) {
            case 1: {
                // The config flag chooses between two course screens for tile 1.
                if (exampurStylePaidCourse) {
                    startActivity(new Intent(getContext(), ExampurStyleCourseActivity.class));
                } else {
                    startActivity(new Intent(getContext(), CourseActivity.class));
                }
            }
            break;
            case 2:
                startActivity(new Intent(getContext(), FreeClassActivity.class));
                break;
            case 44:
                startActivity(new Intent(getContext(), OfflineCenterActivity.class));
                break;
            case 60:
                startActivity(new Intent(getContext(), ShortsActivity.class));
                break;
            case 8:
                startActivity(new Intent(getContext(), QuizTestSeriesActivity.class));
                break;
            case 3:
                startActivity(new Intent(getContext(), NavigationLiveClassActivity.class));
                break;
            case 4:
                startActivity(new Intent(getContext(), TestSeriesActivity.class));
                break;
            case 5:
            case 12:
                startActivity(new Intent(getContext(), StudyMaterialActivity.class));
                break;
            case 6:
                startActivity(new Intent(getContext(), CurrentAffairsActivity.class));
                break;
            case 7:
                startActivity(new Intent(getContext(), DailyQuizActivity.class));
                break;
            case 9:
            case 31:
                startActivity(new Intent(getContext(), TimeTableVideoActivity.class));
                break;
            case 10:
                startActivity(new Intent(getContext(), BlogActivity.class));
                break;
            case 11:
                startActivity(new Intent(getContext(), PreviousYearsPaperActivity.class));
                break;
            case 20:
                startActivity(new Intent(getContext(), YoutubeClassActivity2.class));
                break;
            case 13:
                startActivity(new Intent(getContext(), JobAlertActivity.class));
                break;
            case 14:
                Intent doubtActivity = new Intent(getContext(), DoubtActivity.class);
                doubtActivity.putExtra("isMyDoubt", false);
                startActivity(doubtActivity);
                break;
            case 15:
                startActivity(new Intent(getContext(), NoteActivity.class));
                break;
            case 16:
                startActivity(new Intent(getContext(), CategorizedCourseActivity.class));
                break;
            case 17:
                // Tiles 17, 19 and 37 all open StudyMaterialActivity and differ only in extras. 17
                // sets isEBook; 19 sets isBook with onlyBook true and categorizedBook false; 37
                // sets isBook with categorizedBook true and onlyBook false.
                Intent ebooksIntent = new Intent(getContext(), StudyMaterialActivity.class);
                ebooksIntent.putExtra("isEBook", true);
                startActivity(ebooksIntent);
                break;
            case 18:
                startActivity(new Intent(getContext(), QRScannerActivity.class));
                break;
            case 19:
                Intent intent = new Intent(getContext(), StudyMaterialActivity.class);
                intent.putExtra("isBook", true);
                intent.putExtra("categorizedBook", false);
                intent.putExtra("onlyBook", true);
                startActivity(intent);
                break;
            case 21:
                startActivity(new Intent(getContext(), SyllabusActivity.class));
                break;
            case 22:
                startActivity(new Intent(getContext(), MockTestPDFActivity.class));
                break;
            case 37:
                Intent bookActivity = new Intent(getContext(), StudyMaterialActivity.class);
                bookActivity.putExtra("isBook", true);
                bookActivity.putExtra("categorizedBook", true);
                bookActivity.putExtra("onlyBook", false);
                startActivity(bookActivity);
                break;
            case 40:
                startActivity(new Intent(getContext(), QuickLinksActivity.class));
                break;
            case 23:
                AppUtils.openLink(context, "");
                break;
            case 35:
                startActivity(new Intent(getContext(), PDFNotesDynamicActivity.class));
                break;
            case 24:
                startActivity(new Intent(getContext(), HomeStoreActivity.class));
                break;
            case 25:
                startActivity(new Intent(getContext(), GoogleDriveCourseActivity.class));
                break;
            case 26:
                startActivity(new Intent(getContext(), TeachersActivity.class));
                break;
            case 27:
                Intent ctetActivity = new Intent(getContext(), TestSeriesActivity.class);
                // Same test series screen as tile 4, with the CTET extra set to true.
                ctetActivity.putExtra("CTET", true);
                startActivity(ctetActivity);
                break;
            case 51:
                startActivity(new Intent(getContext(), VideoDoubtActivity.class));
                break;
            case 28:
                startActivity(new Intent(getContext(), TableActivity.class));
                break;
            case 30:
                startActivity(new Intent(getContext(), ZoomRecordActivity.class));
                break;
            case 32: {
                Intent intent12 = new Intent(getContext(), CourseActivity.class);
                // Same course screen as tile 1's default, with is_paid_free_course set to true.
                intent12.putExtra("is_paid_free_course", true);
                startActivity(intent12);
            }
            break;
            case 33:
                startActivity(new Intent(getContext(), AudioActivity.class));
                break;
            case 34:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
                break;
            case 36: {
                Intent intent1 = new Intent(getContext(), CourseActivity.class);
                // Tiles 36, 41, 49 and 50 open CourseActivity with their own filter key in the
                // intent.
                intent1.putExtra("filter", paidCoursesFilterOneKey);
                startActivity(intent1);
            }
            break;
            case 39:
                startActivity(new Intent(getContext(), ExternalBookActivity.class));
                break;
            case 41: {
                Intent intent3 = new Intent(getContext(), CourseActivity.class);
                intent3.putExtra("filter", paidCoursesFilterTwoKey);
                startActivity(intent3);
            }
            break;
            case 42:
                startActivity(new Intent(getContext(), CurrentAffairsByteActivity.class));
                break;
            case 43:
                startActivity(new Intent(getContext(), FeedActivity.class));
                break;
            case 45:
                startActivity(new Intent(getContext(), CounsellingActivity.class));
                break;
            case 46:
                Intent intent9 = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                intent9.putExtra("url", "");
                startActivity(intent9);
                break;
            case 48:
                startActivity(new Intent(getContext(), SpecialClassActivity.class));
                break;
            case 49: {
                Intent intent4 = new Intent(getContext(), CourseActivity.class);
                intent4.putExtra("filter", paidCoursesFilterThreeKey);
                startActivity(intent4);
            }
            break;
            case 50: {
                Intent intent5 = new Intent(getContext(), CourseActivity.class);
                intent5.putExtra("filter", paidCoursesFilterFourKey);
                startActivity(intent5);
            }
            break;
            case 52: {
                // Tile 52 opens the folder course screen without writing NEW_COURSE_FILTER.
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
            }
            break;
            case 53: {
                // Here the filter travels through preferences instead of the intent. apply()
                // updates the in-memory preferences at once and writes to disk later, so the value
                // is already readable through the same preferences when the activity starts.
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterOneKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
            }
            break;
            case 54: {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterTwoKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
            }
            break;
            case 55: {
                startActivity(new Intent(getContext(), NewBlogActivity.class));
            }
            break;
            case 56: {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterThreeKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
            }
            break;
            case 57: {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFourKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
            }
            break;
            case 58: {
                startActivity(new Intent(getContext(), FolderLevelCoursesActivity.class));
            }
            break;
            case 59: {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFiveKey).apply();
                startActivity(new Intent(getContext(), FolderCoursesActivity.class));
            }
            break;

        }
    }

}
