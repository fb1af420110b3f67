/*
 * Home screen fragment that fills a greeting, an image or card slider, course categories with
 * their courses, an instructor list and a horizontal row of special classes. onCreate asks the
 * course and dashboard view models to fetch courses, categories, instructors and slider data,
 * passing itself as the listener. Results come back through callbacks such as setCourses,
 * setCategories, setInstructors, setSlider and getSpecialClasses. A fetch can finish before
 * onCreateView, so those setters return early while their views are null, and onCreateView
 * re-applies whatever the view models already hold. Cached JSON in shared preferences supplies the
 * category, slider and YouTube key lists; once the view exists, one key is picked at random for a
 * YouTube search.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.AppApiService;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CardSliderAdapter;
import com.tornevo.core.adapter.CourseCategoryAdapter;
import com.tornevo.core.adapter.InstructorAdapter;
import com.tornevo.core.adapter.SliderImageAdapter;
import com.tornevo.core.adapter.SpecialClassAdapter;
import com.tornevo.core.adapter.UpTeacherAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.InstructorDataItem;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.model.YoutubeApiResponseItem;
import com.tornevo.core.model.YoutubeDataApiModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.SettingViewModel;
import com.tornevo.core.viewmodel.SpecialClassViewModel;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.Gson;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import listeners.CategoryDialogView;
import listeners.ClickHandlerView;
import listeners.CourseView;
import listeners.InstructorsView;
import listeners.SliderView3;
import listeners.SpecialClassesView;

import retrofit2.Call;
import u0.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HorizontalCoursesHomeFragment extends CustomFragment implements CategoryDialogView, CourseView, InstructorsView, SpecialClassesView, ClickHandlerView, SliderView3 {
    public static final String TAG = "HorizontalCoursesHomeFragment";
    /**
     * Replaced with a new adapter on each setCourses call that has both courses and categories.
     */
    private CourseCategoryAdapter mAdapter = null;

    private TextView instructor;
    private RecyclerView coursesRecycler;

    /**
     * Static, so every instance shares it; it is reassigned on each onCreateView through
     * InitSettingsInterface.
     */
    public static SettingsInterface settingsInterface = null;
    private SharedPreferences sharedpreferences;
    private CourseViewModel courseViewModel;
    private List<CourseCategoryItem> categories;
    private InstructorAdapter instructorAdapter;

    private RelativeLayout languageHolder;
    private List<SliderModel> sliderlist;

    /**
     * onDestroy removes this runnable from the handler if it has been set.
     */
    private Runnable runnable = null;
    private Handler handler = new Handler();
    private boolean isAutoSliderRunning = false;
    private boolean isDragged = false;
    private boolean sliderTimer = true;
    private int currentPage = 0;
    /**
     * selectApi fills this from a randomly chosen cached entry before it queues the search.
     */
    String YOUTUBE_API_KEY_ = "";
    String FETCH_CHANNEL_ID = "YOUR_CHANNEL_ID";
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once when the instance is built; setSlider uses it to choose between the card slider
     * and the image slider.
     */
    private final boolean cardTypeSlider = AppConfig.isCardTypeSlider();
    private RecyclerView instructorRecycler;
    private UpTeacherAdapter upTeacherAdapter;
    private SpecialClassAdapter specialClassAdapter;
    private RecyclerView specialClassRecycler;
    private TextView specialClassHeading;
    private SpecialClassViewModel specialClassViewModel;
    private Dialog dialog;
    private DashboardViewModel dashboardViewModel;
    private View cardSliderLayout;
    private CardSliderViewPager cardSlider;
    private List<YoutubeApiResponseItem> youtubeApis;
    /**
     * Set to this in onCreate and handed to each SpecialClassAdapter.
     */
    private HorizontalCoursesHomeFragment horizontalCoursesHomeFragment;
    private SettingViewModel settingViewModel;

    // True when there are no live, upcoming or recorded classes to show
    private boolean checkData(LiveUpcomingRecordedModel upcomingRecordedModel) {
        // getLive, getUpcoming and getRecorded must not return null, or the size call throws.
        return (upcomingRecordedModel.getLive().size() == 0 || upcomingRecordedModel.getLive().isEmpty()) &&
                (upcomingRecordedModel.getUpcoming().size() == 0 || upcomingRecordedModel.getUpcoming().isEmpty()) &&
                (upcomingRecordedModel.getRecorded().size() == 0 || upcomingRecordedModel.getRecorded().isEmpty());
    }

    /**
     * Upcoming items come first, then live, then recorded. For example, 2 upcoming, 1 live and 3
     * recorded give 6 items: upcoming at 0–1, live at 2, recorded at 3–5.
     */
    private List<LiveVideoModel> combineData(List<LiveVideoModel> live, List<LiveVideoModel> upcoming, List<LiveVideoModel> recorded) {
        List<LiveVideoModel> data = new ArrayList<>();
        data.addAll(upcoming);
        data.addAll(live);
        data.addAll(recorded);
        return data;
    }

    @Override
    public void loadingData(boolean isLoad) {
        // The recycler is looked up again here because initComponent never sets it. The heading
        // comes from initComponent, so onCreateView must have run first.
        specialClassRecycler = root.findViewById(R.id.special_class_recycler);
        if (isLoad) {
            specialClassRecycler.setVisibility(View.GONE);
            specialClassHeading.setVisibility(View.GONE);
        } else {
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
        }
    }

    // True when there are no live or upcoming classes to show
    private boolean checkData(UpcomingLiveModel liveModel) {
        // As above, getLive and getUpcoming must not return null.
        return (liveModel.getLive().size() == 0 || liveModel.getLive().isEmpty()) &&
                (liveModel.getUpcoming().size() == 0 || liveModel.getUpcoming().isEmpty());
    }

    /**
     * Hides the special class row and its heading; it needs root and the heading from
     * onCreateView.
     */
    public void noData() {
        specialClassRecycler = root.findViewById(R.id.special_class_recycler);
        specialClassRecycler.setVisibility(View.GONE);
        specialClassHeading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (runnable != null) {
            // Drops a pending post so it cannot run after the fragment is destroyed.
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private List<LiveVideoModel> combineData(List<LiveVideoModel> live, List<LiveVideoModel> upcoming) {
        List<LiveVideoModel> data = new ArrayList<>();
        // Upcoming items come before live ones, whatever order the arguments are given in.
        data.addAll(upcoming);
        data.addAll(live);
        return data;
    }

    @Override
    public void hideDialog() {
        ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }

    private Resources resources;

    TextView tv;
    Type type;
    LoginManager loginManager;
    View root;
    private Context context;
    SliderView sliderView;

    /**
     * The framework recreates fragments through a public no-argument constructor, so one must
     * exist.
     */
    public HorizontalCoursesHomeFragment() {
        // required constructor
    }

    // Gives callbacks outside this class access to the dashboard view model
    public static DashboardViewModel getDashboardViewModel(HorizontalCoursesHomeFragment fragment) {
        return fragment.dashboardViewModel;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept until onDetach; onCreateView and initComponent read it, so they only work while the
        // fragment is attached.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetches start before any view exists. Their callbacks rely on the null checks in
        // setCourses, setInstructors and setSlider until onCreateView has run.
        this.sharedpreferences = AppUtils.getSharedPreferences(requireActivity());
        youtubeApis = new ArrayList<>();
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        specialClassViewModel = new ViewModelProvider(this).get(SpecialClassViewModel.class);
        courseViewModel.fetchAllCourses(this);
        courseViewModel.fetchCategories(this);
        dashboardViewModel.getInstructors(this, 0);
        horizontalCoursesHomeFragment = this;
        dashboardViewModel.fetchSliderData(this, false);
    }

    public void InitSettingsInterface() {
        // Points the shared static interface at the logger's record method.
        settingsInterface = logging.ErrorLogger::record;
    }

    private void initComponent(View root) {
        // A single dialog is made per view and passed to every SpecialClassAdapter this view
        // creates.
        dialog = new Dialog(context);
        instructor = root.findViewById(R.id.instructor);
        specialClassHeading = root.findViewById(R.id.special_class_heading);
        coursesRecycler = root.findViewById(R.id.courses_recycler);
        instructorRecycler = root.findViewById(R.id.instructor_recycler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: type must be set before setSlider reads it, and initComponent must
        // find the recyclers before setCourses and setInstructors, or they would return early.
        this.root = inflater.inflate(R.layout.fragment_main, container, false);
        resources = context.getResources();
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        type = new SliderListType().getType();
        loginManager = new LoginManager(context);
        initComponent(root);
        this.tv = root.findViewById(R.id.greet);
        sliderView = root.findViewById(R.id.imageSlider);
        cardSliderLayout = root.findViewById(R.id.card_slider);
        cardSlider = cardSliderLayout.findViewById(R.id.cardSlider);
        String diamondName = loginManager.getName();
        if (diamondName != null && !diamondName.isEmpty() && (diamondName.length() > 0)) {
            // First letter upper case, the rest lower case; for example "aNNA" becomes "Anna",
            // which is then passed through Html.fromHtml.
            diamondName = diamondName.substring(0, 1).toUpperCase() + diamondName.substring(1).toLowerCase();
            String hello = resources.getString(R.string.hi_students);
            tv.setText(String.format("%s, %s!", hello, Html.fromHtml(diamondName)));
        } else {
            tv.setText(resources.getString(R.string.good_morning));
        }
        setSlider();
        InitSettingsInterface();
        // Shows data the view models fetched before the view existed.
        setCourses(courseViewModel.getAllCourse());
        setInstructors(dashboardViewModel.getAllInstructors());
        return root;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no context after it leaves its activity.
        context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the greeting on every resume, so a changed login name shows up. Unlike
        // onCreateView, this path does not use Html.fromHtml.
        String diamondName = loginManager.getName();
        if (diamondName != null && !diamondName.isEmpty() && (diamondName.length() > 0)) {
            String hello = resources.getString(R.string.hi_students);
            tv.setText(StringUtils.concat(hello, " ", loginManager.getName().substring(0, 1).toUpperCase(), loginManager.getName().substring(1).toLowerCase(), " !"));
        } else {
            tv.setText(resources.getString(R.string.good_morning));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Type key = new YoutubeApiListType().getType();
        youtubeApis = new ArrayList<>();
        // When nothing is cached, getString returns null and Gson gives null for it, hence the
        // fallback below.
        youtubeApis = new Gson().fromJson(sharedpreferences.getString("YOUTUBE_API_LIST", null), key);
        if (youtubeApis == null) {
            youtubeApis = new ArrayList<>();
        }
        logging.ErrorLogger.log();
        for (int i = 0; i < youtubeApis.size(); i++){
            String q = youtubeApis.get(i).getAPIKEY();
            logging.ErrorLogger.log();
        }
        // Runs only after youtubeApis has been loaded, since it picks from that list.
        selectApi();
    }

    public void selectApi() {
        if (youtubeApis != null && !youtubeApis.isEmpty()) {
            // The index falls in 0 to size − 1; with 3 cached entries it is 0, 1 or 2.
            int random = new Random().nextInt(youtubeApis.size());
            if (youtubeApis != null) {
                YOUTUBE_API_KEY_ = youtubeApis.get(random).getAPIKEY();
                String key = String.valueOf(random);
                logging.ErrorLogger.log();
            }
            AppApiService apiService = ApiClient.getInstance().getApi();
            Call<YoutubeDataApiModel> call4 = apiService.searchYoutube("snippet,id", YOUTUBE_API_KEY_, FETCH_CHANNEL_ID, "date", 20);
            // enqueue runs the call asynchronously, and ComboRefreshListener receives the outcome
            // with this fragment.
            call4.enqueue(new ComboRefreshListener(this, 3));
        }
    }

    @Override
    public void setCourseSubs(List<CourseModel> courseModelList) {
    }

    @Override
    public void setCategories(List<CourseCategoryItem> categories) {
        // A non-empty list is kept and the courses are redrawn with it; null or empty input only
        // dismisses the wait dialog.
        if (categories != null && !categories.isEmpty()) {
            this.categories = categories;
            setCourses(courseViewModel.getAllCourse());
        } else {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }

    @Override
    public void setCourses(List<CourseModel> courses) {
        // Before onCreateView there is no list yet; onCreateView shows the courses held then.
        if (coursesRecycler == null) {
            return;
        }
        if (courses != null && !courses.isEmpty()) {
            if (categories == null) {
                // With no cached JSON, or JSON that parses to nothing, categories stays null and
                // the next check returns without showing courses.
                categories = new Gson().fromJson(sharedpreferences.getString("ALL_CATEGORIES_LIST", ""), new CourseCategoryListType().getType());
            }
            if (categories == null) {
                return;
            }
            logging.ErrorLogger.log();
            // This fragment is passed four times as the adapter's listener for its various
            // callbacks.
            mAdapter = new CourseCategoryAdapter(getContext(), categories, courses, this, this, this, this);
            coursesRecycler.setVisibility(View.VISIBLE);
            coursesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            coursesRecycler.setHasFixedSize(true);
            coursesRecycler.setAdapter(mAdapter);
        } else {
            coursesRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInstructors(List<InstructorDataItem> instructorDataItemList) {
        // Before onCreateView there is no list yet; onCreateView shows the instructors held then.
        if (instructorRecycler == null) {
            return;
        }
        if (instructorDataItemList != null && !instructorDataItemList.isEmpty()) {
            logging.ErrorLogger.log();
            instructorRecycler.setVisibility(View.VISIBLE);
            instructor.setVisibility(View.VISIBLE);
            instructorRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            instructorRecycler.setHasFixedSize(true);
            // Keeps up to 20 off-screen item views before they go back to the pool.
            instructorRecycler.setItemViewCacheSize(20);
            instructorAdapter = new InstructorAdapter(getContext(), false);
            instructorAdapter.setInstructorList(instructorDataItemList);
            instructorRecycler.setAdapter(instructorAdapter);
        } else {
            instructorRecycler.setVisibility(View.GONE);
            instructor.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLayoutForNoConnection() {
    }

    public void onClick(View v, CourseCategoryItem courseCatgItem, int position) {
    }

    @Override
    public void setSelectedCourse(CourseModel course) {
        courseViewModel.setSelectedCourse(course);
    }

    @Override
    public void onClick(View v, String cat_name, int position) {
        ((MainActivity) requireActivity()).showAllCourses(cat_name);
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel allRecordModel) {
        specialClassViewModel.setSelectedRecordVideo(allRecordModel);
    }

    @Override
    public void getSpecialClasses(UpcomingLiveModel upcomingLiveModel) {
        // When there are neither live nor upcoming classes, the row is hidden. Otherwise it
        // becomes a horizontal list that snaps to one item after a fling.
        if (checkData(upcomingLiveModel)) {
            noData();
        } else {
            specialClassRecycler = root.findViewById(R.id.special_class_recycler);
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
            specialClassRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            new LinearSnapHelper().attachToRecyclerView(specialClassRecycler);
            // Only live and upcoming classes are shown here; upcoming items come first.
            specialClassAdapter = new SpecialClassAdapter(getContext(), combineData(upcomingLiveModel.getLive(), upcomingLiveModel.getUpcoming()), dialog, true, horizontalCoursesHomeFragment);
            specialClassRecycler.setAdapter(specialClassAdapter);
        }
    }

    @Override
    public void getSpecialRecordedClasses(LiveUpcomingRecordedModel upcomingRecordedModel) {
        if (checkData(upcomingRecordedModel)) {
            noData();
        } else {
            specialClassRecycler = root.findViewById(R.id.special_class_recycler);
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
            specialClassRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            new LinearSnapHelper().attachToRecyclerView(specialClassRecycler);
            // Same as getSpecialClasses, but recorded classes are added after the upcoming and
            // live ones.
            specialClassAdapter = new SpecialClassAdapter(getContext(), combineData(upcomingRecordedModel.getLive(), upcomingRecordedModel.getUpcoming(), upcomingRecordedModel.getRecorded()), dialog, true, horizontalCoursesHomeFragment);
            specialClassRecycler.setAdapter(specialClassAdapter);
        }
    }

    @Override
    public void setSlider() {
        // Before onCreateView there is no slider yet; onCreateView sets it up from the cache.
        if (sliderView == null) {
            return;
        }
        // Reads the cached slider JSON using the type set in onCreateView. When that gives null,
        // the visibilities are still switched but neither slider gets an adapter.
        sliderlist = new Gson().fromJson(sharedpreferences.getString("SLIDER_LIST", null), type);
        // Exactly one of the two sliders is visible, chosen by cardTypeSlider.
        sliderView.setVisibility(cardTypeSlider ? View.GONE : View.VISIBLE);
        cardSliderLayout.setVisibility(cardTypeSlider ? View.VISIBLE : View.GONE);
        if (sliderlist != null) {
            if (cardTypeSlider) {
                CardSliderAdapter adapter = new CardSliderAdapter(sliderlist);
                cardSlider.setAdapter(adapter);
            } else {
                SliderImageAdapter adapter = new SliderImageAdapter(getActivity(), this.sliderlist, false);
                sliderView.setSliderAdapter(adapter);
                sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
                sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                sliderView.setIndicatorSelectedColor(Color.WHITE);
                sliderView.setIndicatorUnselectedColor(Color.GRAY);
                // Each slide stays for 10 seconds while the slider cycles back and forth.
                int scrollTimeInSec = 10;
                sliderView.setScrollTimeInSec(scrollTimeInSec);
                sliderView.startAutoCycle();
            }
        }
    }
}
