/*
 * Builds the app's home screen: a greeting, an image slider, and a grid of tiles that each open
 * another screen. onCreateView inflates the layout and assembles the binding by hand, and every
 * later method depends on that binding. onViewCreated then gets the view models, writes the
 * greeting, fills the tile grid from a JSON config cached in preferences, and asks for slider
 * data, which setSlider later reads back from preferences. A tile tap goes to tileOnClick, which
 * maps the tile's type string to an activity and extras, or to a stored course filter. It also
 * stores the tile title that the "no data" toast uses in setCounsellingData and setView.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.MockTestPDFActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.NewBlogActivity
import com.tornevo.core.activity.NoteActivity
import com.tornevo.core.activity.OfflineCenterActivity
import com.tornevo.core.activity.PDFNotesDynamicActivity
import com.tornevo.core.activity.PreviousYearsPaperActivity
import com.tornevo.core.activity.QRScannerActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.QuizTestSeriesActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoomRecordActivity
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.SliderModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import app.notifications.IncludedLayoutBinding
import app.binding.SliderHeaderBinding
import app.config.AppConfig
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.FeedView
import listeners.SliderView3
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType as IndicatorAnimation
import logging.ErrorLogger as ErrorLog

import java.util.Locale

/**
 * Home fragment that handles tile taps from its own grid and is the listener for slider,
 * counselling, feed and category results.
 */
class NewHomeFragment : CustomFragment(), listeners.CategoryDialogView, listeners.SliderView3,
    TileClickListener, CounsellingView, FeedView {

    /**
     * Assigned only in onCreateView; any member that touches the views must run after that.
     */
    private lateinit var binding: SliderHeaderBinding
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var counsellingViewModel: CounsellingViewModel
    /**
     * Stays null when no "TILES_CONFIG" entry is stored, and then setTiles builds no grid.
     */
    private var tilesModel: TilesModel? = null
    /**
     * Set only in tileOnClick, so showNoDataToast needs a tile tap before it runs or the lateinit
     * access throws.
     */
    private lateinit var currentTileTitle: String
    /**
     * Created only inside setTiles when a tiles config exists, so it stays uninitialised
     * otherwise.
     */
    private lateinit var adapter: HomeTilesAdapter2
    private lateinit var settingViewModel: SettingViewModel

    private val configHelper = AppConfig.instance
    /**
     * These config values are read once when the fragment is constructed; a config change after
     * that is not seen by this instance.
     */
    private val cardTypeSlider = AppConfig.isCardTypeSlider()
    /**
     * Decides whether a "PAID_COURSES" tile opens ExampurStyleCourseActivity or CourseActivity.
     */
    private val exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse()
    /**
     * The folder filter keys are written to the "NEW_COURSE_FILTER" preference before
     * FolderCoursesActivity opens; they are not passed as intent extras.
     */
    private val folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
    private val folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private val folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private val folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private val folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    /**
     * The paid filter keys go to CourseActivity as the "filter" extra.
     */
    private val paidCoursesFilterFourKey = AppConfig.getPaidCoursesFilterFourKey()
    private val paidCoursesFilterTwoKey = AppConfig.getPaidCoursesFilterTwoKey()
    private val paidCoursesFilterThreeKey = AppConfig.getPaidCoursesFilterThreeKey()
    private val paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey()

    companion object {

        // Switches the stored language between "en" and "hi", then restarts the host activity with
        // its own launch intent so the screens redraw in the new language. Any other stored value
        // leaves the language unchanged, but the activity still restarts.
        @JvmStatic
        private fun toggleLanguage(fragment: NewHomeFragment, view: View) {
            if ("en" == fragment.settingViewModel.getLanguage()) {
                fragment.settingViewModel.setLanguage("hi")
            } else if ("hi" == fragment.settingViewModel.language) {
                fragment.settingViewModel.setLanguage("en")
            }
            // The intent is read before finish() so the restarted activity has the same launch
            // intent and extras as the one being closed.
            val intent = (fragment.context as Activity).intent
            fragment.requireActivity().finish()
            fragment.requireActivity().startActivity(intent)
        }
    }

    /**
     * Writes the greeting with the user's name: the first letter upper-cased, the rest
     * lower-cased, then parsed as HTML. For a stored name "aBC" this gives "<welcome_user>, Abc!";
     * with no name it shows the no-name string instead.
     */
    private fun setName() {
        if (!AppUtils.isNullOrEmpty(loginManager.getName())) {
            // A one-letter name still works: substring(1) returns the empty string.
            val beginIndex = 1
            val name = loginManager.getName()!!
            // Html.fromHtml turns entities and tags in the name into text, so "&amp;" in a name
            // shows as "&".
            val greeting: String = String.format(
                "%s, %s!",
                resources.getString(R.string.welcome_user),
                Html.fromHtml(
                    name.substring(0, beginIndex).uppercase(Locale.ROOT)
                            + name.substring(beginIndex).lowercase(Locale.ROOT)
                )
            )
            binding.titleView.text = greeting
            return
        }
        binding.titleView.text = resources.getString(R.string.welcome_user_with_no_name)
    }

    /**
     * Reads the tile config JSON from tilesSharedPreferences and, if present, sets up the grid,
     * the spacing and the adapter, and copies the tile list into sharedPreferences.
     */
    private fun setTiles() {
        tilesModel = tilesSharedPreferences.getString("TILES_CONFIG", null)
            ?.let { Gson().fromJson(it, TilesModel::class.java) }
        tilesModel?.let {
            // The span sets the column count; for example a span of 3 gives three tiles per row,
            // and the same value goes to the spacing decoration so gaps match the columns.
            binding.recyclerView.layoutManager = GridLayoutManager(getContext(), it.getTileSpan().toInt())
            binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    it.getTileSpan().toInt(), DeviceUtils.getSpacing(context, 0)
                )
            )
            binding.recyclerView.setHasFixedSize(true)
            // Saves the tile list under "HOME_TILES" in the other preference store, as JSON built
            // with Gson.
            sharedPreferences.edit()
                .putString("HOME_TILES", Gson().toJson(it.getTiles())).apply()

            // The config's theme number is passed to the adapter along with this fragment, which
            // receives tile taps through tileOnClick.
            adapter = HomeTilesAdapter2(it.getTheme().toInt(), this)
            binding.recyclerView.adapter = adapter
            // The tiles are handed to the adapter's differ as an ArrayList, with no completion
            // callback.
            adapter.differ.submitList(AppUtils.toArrayList(it.getTiles()), null)
        }
    }

    /**
     * Shows "No " plus the last tapped tile title in lower case, for example "No notes" after
     * tapping a tile titled "Notes".
     */
    private fun showNoDataToast() {
        Toast.makeText(activity, "No ${currentTileTitle.lowercase()}", Toast.LENGTH_SHORT).show()
    }

    /**
     * Listener callback that closes the please-wait dialog.
     */
    override fun hideDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Feed item clicks do nothing here.
     */
    override fun click(model: FeedDataModel?) {}

    /**
     * Inflates the layout and checks, one view at a time, that every required child exists before
     * building SliderHeaderBinding. The first missing view stops the chain and the method throws,
     * naming that view's resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // No parent is given, so layout params on the XML root are not applied by a container at
        // inflation time.
        val rootView = inflater.inflate(R.layout.fragment_home_new, null, false)
        // Tracks the id of the view being looked up, for the error message
        var i = R.id.bannerSlider
        val findChildViewById = ViewBindings.findChildViewById<View>(rootView, R.id.bannerSlider)
        if (findChildViewById != null) {
            val bannerSliderBinding = IncludedLayoutBinding.bind(findChildViewById)
            i = R.id.frameView
            val frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameView) as FrameLayout?
            if (frameLayout != null) {
                i = R.id.monument
                // This view and textView9 must exist, but they are not stored in the binding.
                val appCompatImageView = ViewBindings.findChildViewById(rootView, R.id.monument) as RecyclerView?
                if (appCompatImageView != null) {
                    i = R.id.rootLayout
                    val constraintLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout) as RelativeLayout?
                    if (constraintLayout != null) {
                        i = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            i = R.id.sliderView
                            val sliderView = ViewBindings.findChildViewById(rootView, R.id.sliderView) as SliderView?
                            if (sliderView != null) {
                                i = R.id.textView9
                                val textView = ViewBindings.findChildViewById(rootView, R.id.textView9) as TextView?
                                if (textView != null) {
                                    i = R.id.titleView
                                    val textView2 = ViewBindings.findChildViewById(rootView, R.id.titleView) as TextView?
                                    if (textView2 != null) {
                                        // The inflated root must be a LinearLayout; any other root
                                        // type makes this cast throw.
                                        val constraintLayout2 = rootView as LinearLayout
                                        binding = SliderHeaderBinding(
                                            constraintLayout2,
                                            bannerSliderBinding,
                                            frameLayout,
                                            constraintLayout,
                                            recyclerView,
                                            sliderView,
                                            textView2
                                        )
                                        return constraintLayout2
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findChildViewById returned null; i then holds the id of that
        // view.
        throw java.lang.NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
    }

    /**
     * Runs each time the screen comes back into view. It clears the "SELECTED_STUDYPASS"
     * preference and rewrites the greeting, which replaces the text setName wrote during
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        ActivityUtils.removeKey(sharedPreferences, "SELECTED_STUDYPASS")
        if (!AppUtils.isNullOrEmpty(loginManager.name)) {
            // This greeting has a different format from setName and does not parse HTML; "aBC"
            // becomes "<welcome_user> Abc !".
            binding.titleView.text = String.format(
                "%s %s%s !",
                resources.getString(R.string.welcome_user),
                loginManager.name.substring(0, 1).uppercase(Locale.ROOT),
                loginManager.name.substring(1).lowercase(Locale.ROOT)
            )
            return
        }
        binding.titleView.text = resources.getString(R.string.welcome_user_with_no_name)
    }

    /**
     * Creates the view models scoped to this fragment, draws the greeting and tiles, and starts
     * the category and slider requests. By this point onCreateView has already assigned the
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        counsellingViewModel = ViewModelProvider(this)[CounsellingViewModel::class.java]
        feedViewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        settingViewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        setName()
        // The language toggle area and the frame start hidden; the click listener is attached
        // anyway and only fires if rootLayout is made visible.
        binding.rootLayout.visibility = View.GONE
        binding.frameView.visibility = View.GONE
        binding.rootLayout.setOnClickListener { toggleLanguage(this, it) }
        setTiles()
        courseViewModel.fetchCategories()
        // This fragment is passed as the SliderView3 listener; its setSlider reads the slider list
        // from preferences rather than from this call.
        dashboardViewModel.fetchSliderData(this, false)
    }

    /**
     * An empty or missing list shows the no-data toast for the last tapped tile; otherwise it
     * opens CounsellingActivity, and the list itself is not passed on.
     */
    override fun setCounsellingData(data: List<CounsellingDataModel>) {
        if (AppUtils.isListEmpty(data)) {
            showNoDataToast()
            return
        }
        startActivity(Intent(getContext(), CounsellingActivity::class.java))
    }

    /**
     * A TypeToken subclass keeps the generic type List<SliderModel?> at runtime, so Gson can parse
     * the JSON array into SliderModel elements instead of generic maps.
     */
    class SliderTypeToken : TypeToken<List<SliderModel?>>() {}

    /**
     * Reads the cached "SLIDER_LIST" JSON and fills whichever slider cardTypeSlider selects.
     * Visibility is switched before the null check, so the chosen container shows even when no
     * slider data is stored.
     */
    override fun setSlider() {
        // When the preference is missing, Gson returns null for the null string, and the let block
        // below is skipped.
        val sliderModels = Gson().fromJson<List<SliderModel>>(
            sharedPreferences.getString("SLIDER_LIST", null),
            SliderTypeToken().type
        )
        binding.sliderView.visibility = if (cardTypeSlider) View.GONE else View.VISIBLE
        (binding.bannerSlider.first as RelativeLayout).visibility =
            if (cardTypeSlider) View.VISIBLE else View.GONE
        sliderModels?.let {
            if (cardTypeSlider) {
                (binding.bannerSlider.second as CardSliderViewPager).adapter = CardSliderAdapter(it)
            } else {
                // The image slider is set to cycle automatically every 10 seconds, moving back and
                // forth, with white and gray indicator dots.
                binding.sliderView.setSliderAdapter(SliderImageAdapter(activity, it, false))
                binding.sliderView.setIndicatorAnimation(IndicatorAnimation.WORM)
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.sliderView.indicatorSelectedColor = Color.WHITE
                binding.sliderView.indicatorUnselectedColor = Color.GRAY
                binding.sliderView.scrollTimeInSec = 10
                binding.sliderView.startAutoCycle()
            }
        }
    }

    /**
     * Same pattern as setCounsellingData: an empty list shows the toast, otherwise FeedActivity
     * opens without the list.
     */
    override fun setView(m: List<FeedDataModel>?) {
        if (AppUtils.isListEmpty(m)) {
            showNoDataToast()
            return
        }
        startActivity(Intent(context, FeedActivity::class.java))
    }

    /**
     * Category results from fetchCategories are ignored.
     */
    override fun setCategories(categories: List<CourseCategoryItem>?) {} // ignore
    fun insertLead(message: String) {}
    fun noData() {}

    /**
     * Turns a tile's type string into an Intent. Most types add a formatted "title" extra and fall
     * through to the single startActivity at the end. The filter types instead either write
     * "NEW_COURSE_FILTER" or add a "filter" extra, then start and return at once. Any exception is
     * logged and the tap has no visible effect.
     */
    override fun tileOnClick(tile: Tile) {
        try {
            val title = tile.getTitle()
            val type = tile.getType()
            tile.getLink()
            // Stored before dispatching so a later no-data toast names the tile the user tapped.
            currentTileTitle = title
            var intent = Intent()
            when (type) {
                "NEW_BLOG" -> {
                    intent = Intent(getContext(), NewBlogActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FREE_COURSES" -> {
                    intent = Intent(context, FreeClassActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "ZOOM_CLASSES" -> {
                    intent = Intent(getContext(), ZoomRecordActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "SHORTS" -> {
                    intent = Intent(context, ShortsActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "CURRENT_AFFAIRS_BYTES" -> {
                    intent = Intent(getContext(), CurrentAffairsByteActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "MOCK_TEST_PDF" -> {
                    intent = Intent(getContext(), MockTestPDFActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "SYLLABUS" -> {
                    intent = Intent(context, SyllabusActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "PDF_TIMETABLE" -> {
                    intent = Intent(getContext(), TableActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FOLDER_COURSES_FILTER_ONE" -> {
                    // The preference is written before the activity starts, so
                    // FolderCoursesActivity can read the selected filter key when it opens. No
                    // title extra is sent.
                    sharedPreferences.edit()
                        .putString("NEW_COURSE_FILTER", folderCoursesFilterOneKey).apply()
                    intent = Intent(getContext(), FolderCoursesActivity::class.java)
                    return startActivity(intent)
                }

                "FOLDER_COURSES_FILTER_TWO" -> {
                    sharedPreferences.edit()
                        .putString("NEW_COURSE_FILTER", folderCoursesFilterTwoKey).apply()
                    intent = Intent(getContext(), FolderCoursesActivity::class.java)
                    return startActivity(intent)
                }

                "TIMETABLE" -> {
                    intent = Intent(getContext(), TimeTableVideoActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "PREVIOUS_YEAR" -> {
                    intent = Intent(context, PreviousYearsPaperActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FOLDER_LEVEL_COURSES" -> {
                    intent = Intent(getContext(), FolderLevelCoursesActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "OFFLINE_CENTRES" -> {
                    intent = Intent(getContext(), OfflineCenterActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "CATEGORIZED_COURSES" -> intent =
                    Intent(context, CategorizedCourseActivity::class.java)

                "EXTERNAL_BOOK" -> {
                    intent = Intent(getContext(), ExternalBookActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "TEACHERS" -> {
                    intent = Intent(getContext(), TeachersActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "STUDY_MATERIAL" -> {
                    intent = Intent(getContext(), StudyMaterialActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FOLDER_COURSES_FILTER_THREE" -> {
                    sharedPreferences.edit()
                        .putString("NEW_COURSE_FILTER", folderCoursesFilterThreeKey).apply()
                    intent = Intent(getContext(), FolderCoursesActivity::class.java)
                    return startActivity(intent)
                }

                "PAID_COURSES_FILTER_ONE" -> {
                    // The paid filter keys travel as an intent extra, not through preferences as
                    // the folder filters do.
                    intent = Intent(getContext(), CourseActivity::class.java)
                    intent.putExtra("filter", paidCoursesFilterOneKey)
                    return startActivity(intent)
                }

                "PAID_COURSES_FILTER_TWO" -> {
                    intent = Intent(getContext(), CourseActivity::class.java)
                    intent.putExtra("filter", paidCoursesFilterTwoKey)
                    return startActivity(intent)
                }

                "QUICK_LINKS" -> {
                    intent = Intent(getContext(), QuickLinksActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "COUNSELLING" -> intent = Intent(getContext(), CounsellingActivity::class.java)
                "FEATURED_CLASSES" -> {
                    intent = Intent(getContext(), NavigationLiveClassActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "E_BOOKS" -> {
                    // E_BOOKS, BOOKS, ONLY_BOOKS and CATEGORIZED_BOOKS all open
                    // StudyMaterialActivity and differ only in the boolean extras they set.
                    intent = Intent(context, StudyMaterialActivity::class.java)
                    intent.putExtra("isEBook", true)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "PREVIOUS_YEAR_WITH_EXAMS" -> intent =
                    Intent(getContext(), YoutubeClassActivity2::class.java)

                "BLOG" -> {
                    intent = Intent(getContext(), BlogActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FEED" -> intent = Intent(context, FeedActivity::class.java)
                "FREE_PAID_COURSE" -> {
                    // Opens the course list with the "is_paid_free_course" flag and no title.
                    intent = Intent(getContext(), CourseActivity::class.java)
                    intent.putExtra("is_paid_free_course", true)
                }

                "AUDIO" -> {
                    intent = Intent(getContext(), AudioActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "BOOKS" -> {
                    intent = Intent(getContext(), StudyMaterialActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "NOTES" -> {
                    intent = Intent(getContext(), NoteActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "CURRENT_AFFAIRS" -> {
                    intent = Intent(context, CurrentAffairsActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "TEST_SERIES" -> {
                    intent = Intent(context, TestSeriesActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FOLDER_COURSES_FILTER_FIVE" -> {
                    sharedPreferences.edit()
                        .putString("NEW_COURSE_FILTER", folderCoursesFilterFiveKey).apply()
                    intent = Intent(getContext(), FolderCoursesActivity::class.java)
                    return startActivity(intent)
                }

                "FOLDER_COURSES_FILTER_FOUR" -> {
                    sharedPreferences.edit()
                        .putString("NEW_COURSE_FILTER", folderCoursesFilterFourKey).apply()
                    intent = Intent(getContext(), FolderCoursesActivity::class.java)
                    return startActivity(intent)
                }

                "PDF_DYNAMIC" -> {
                    intent = Intent(context, PDFNotesDynamicActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "PAID_COURSES" -> {
                    // In Exampur style the intent falls through to the shared startActivity at the
                    // end; otherwise CourseActivity starts here and the method returns.
                    if (exampurStylePaidCourse) {
                        intent = Intent(context, ExampurStyleCourseActivity::class.java)
                    } else {
                        intent = Intent(context, CourseActivity::class.java)
                        return context.startActivity(intent)
                    }
                }

                "QUIZ_SERIES" -> {
                    intent = Intent(getContext(), QuizTestSeriesActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "JOB_ALERTS" -> {
                    intent = Intent(getContext(), JobAlertActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "PAID_COURSES_FILTER_FOUR" -> {
                    intent = Intent(getContext(), CourseActivity::class.java)
                    intent.putExtra("filter", paidCoursesFilterFourKey)
                    return startActivity(intent)
                }

                "DISCUSSION" -> {
                    intent = Intent(getContext(), DoubtActivity::class.java)
                    // isMyDoubt is false, so the doubt screen opens in its general discussion
                    // mode, not the user's own doubts.
                    intent.putExtra("isMyDoubt", false)
                }

                "QR_CODE" -> intent = Intent(getContext(), QRScannerActivity::class.java)
                "PAID_COURSES_FILTER" -> {
                    intent = Intent(context, CourseActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                    // Unlike the numbered paid filters, this filter comes from the tile's own exam
                    // id, and a title is sent as well.
                    intent.putExtra("filter", tile.getExamId())
                    return startActivity((intent))
                }

                "ONLY_BOOKS" -> {
                    // ONLY_BOOKS and CATEGORIZED_BOOKS set isBook, categorizedBook and onlyBook in
                    // opposite ways to pick the book view.
                    intent = Intent(getContext(), StudyMaterialActivity::class.java)
                    intent.putExtra("isBook", true)
                    intent.putExtra("categorizedBook", false)
                    intent.putExtra("onlyBook", true)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "CATEGORIZED_BOOKS" -> {
                    intent = Intent(getContext(), StudyMaterialActivity::class.java)
                    intent.putExtra("isBook", true)
                    intent.putExtra("categorizedBook", true)
                    intent.putExtra("onlyBook", false)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "FOLDER_COURSES_FILTER" -> {
                    // A non-empty folder id takes priority over the exam id. For example, folder
                    // id "f1" with the categorized folder UI enabled opens
                    // CategorizedFolderLevelCoursesActivity and stores "f1". With no folder id,
                    // the exam id (or "" if it is null) is stored and FolderCoursesActivity opens.
                    var key: String?
                    if (!AppUtils.isNullOrEmpty(tile.getFolderId())) {
                        key = tile.getFolderId()!!
                        if (AppConfig.isCategorizedFolderUi()){
                            intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                        }else{
                            intent = Intent(context, FolderLevelCoursesActivity::class.java)
                        }
                    } else {
                        key = tile.getExamId()
                        if (key == null) {
                            key = ""
                        }
                        intent = Intent(context, FolderCoursesActivity::class.java)
                    }
                    // Both paths store their key before the shared startActivity below, so the
                    // target screen can read the filter when it starts.
                    sharedPreferences.edit().putString("NEW_COURSE_FILTER", key).apply()
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "DAILY_QUIZ" -> {
                    intent = Intent(getContext(), DailyQuizActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

                "PAID_COURSES_FILTER_THREE" -> {
                    intent = Intent(getContext(), CourseActivity::class.java)
                    intent.putExtra("filter", paidCoursesFilterThreeKey)
                    return startActivity(intent)
                }

                else -> {}
            }
            // Branches that already called startActivity return before reaching here, so each
            // screen opens once.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Exceptions from reading the tile or starting an activity are recorded and swallowed,
            // so a failed tap leaves the user on this screen.
            ErrorLog.record()
        }
    }
}
