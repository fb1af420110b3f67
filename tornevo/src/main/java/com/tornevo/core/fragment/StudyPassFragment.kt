/*
 * Shows a scrolling page with an image slider at the top and a paged list of study pass entries
 * below it. On view creation it asks dashboardViewModel for slider data and for the first page at
 * offset 0, and shows any cached list first; the view model answers through the setSlider and
 * setStudyPassList callbacks. Paging is driven by a scroll listener. When the scroll view reaches
 * its exact bottom, addData appends a null loading row, raises isLoading and requests the next
 * page at the offset held in receivedCount. setStudyPassList then removes that row, clears
 * isLoading and appends the new entries, or sets emptyList to stop further requests.
 */
package com.tornevo.core.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ScrollSliderBinding
import app.config.AppConfig
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.StudyPassTeacherAdapter
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.SliderModel
import com.tornevo.core.model.StudyPassDataModel
import com.tornevo.core.utils.AppUtils
import com.github.islamkhsh.CardSliderViewPager
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import listeners.SliderView2
import listeners.SliderView3
import listeners.StudyPassView
import text.StringSearchUtils
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import java.util.ArrayList

class StudyPassFragment : CustomFragment(), SliderView2, StudyPassView,
    SliderView3 {

    private lateinit var binding: ScrollSliderBinding
    private lateinit var studyPassTeachersAdapter: StudyPassTeacherAdapter
    private val configHelper: AppConfig = AppConfig.instance
    private val sliderDelay = AppConfig.getSliderDelay()
    private val cardTypeSlider = AppConfig.isCardTypeSlider()
    /**
     * Offset of the last page requested. It stays 0 until addData copies receivedCount into it,
     * and setStudyPassList clears the adapter whenever it is 0.
     */
    private var start = 0
    /**
     * True from addData until the next setStudyPassList call, so scroll events in between do not
     * request the same page twice.
     */
    private var isLoading = false
    /**
     * Set when a response arrives empty while rows are already shown. Nothing here clears it, so
     * checkEndOfList stops loading from then on.
     */
    private var emptyList = false
    /**
     * Number of entries received since the last reset, counted before filtering, and used as the
     * next offset.
     */
    private var receivedCount = 0

    companion object {
        // Loads the next page once the scroll view has reached its bottom
        @JvmStatic
        fun checkEndOfList(fragment: StudyPassFragment) {
            // Zero only when the last child's bottom edge equals the visible bottom (height plus
            // scrollY). For example, a child bottom of 2400 with height 1600 and scrollY 800 gives
            // 0 and loads, while scrollY 799 gives 1 and does not.
            if ((fragment.binding.scrollView.getChildAt(fragment.binding.scrollView.childCount - 1) as View).bottom - (fragment.binding.scrollView.height + fragment.binding.scrollView.scrollY) == 0) {
                if (!fragment.isLoading && !fragment.emptyList) {
                    fragment.addData()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollSliderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapters()
        dashboardViewModel.fetchStudyPassSlider(this, false)

        // Shows the cached list at once while the first page is fetched; because start is still 0,
        // that response replaces it.
        if (!AppUtils.isNullOrEmpty(dashboardViewModel.cachedStackList)) {
            setStudyPassList(dashboardViewModel.cachedStackList as ArrayList<StudyPassDataModel>)
        }
        dashboardViewModel.getStackList(this, start)

        // The view tree observer fires on every scroll change, so checkEndOfList must filter down
        // to the exact bottom.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener { checkEndOfList(this) }
    }

    private fun initAdapters() {
        val layoutManager = LinearLayoutManager(context)
        binding.itemList.layoutManager = layoutManager
        studyPassTeachersAdapter = StudyPassTeacherAdapter(requireActivity() as MainActivity, false)
        binding.itemList.adapter = studyPassTeachersAdapter
    }

    override fun setSlider(list: List<SliderModel>?) {
        // Only one slider form is shown, chosen by the config flag. This variant toggles frame,
        // while the no-argument variant toggles slider itself.
        binding.frame.isVisible = !this.cardTypeSlider
        (binding.contentBinding.sliderContainer as RelativeLayout).isVisible = this.cardTypeSlider

        if (!AppUtils.isNullOrEmpty(list)) {
            if (this.cardTypeSlider) {
                val adapter = CardSliderAdapter(list!!)
                (binding.contentBinding.cardSlider as CardSliderViewPager).adapter = adapter
            } else {
                val sliderAdapter = SliderImageAdapter(this.activity, list, true)

                binding.slider.apply {
                    setSliderAdapter(sliderAdapter)
                    setIndicatorAnimation(IndicatorAnimationType.WORM)
                    setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                    setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                    setIndicatorSelectedColor(Color.WHITE)
                    setIndicatorUnselectedColor(Color.GRAY)
                    // This variant cycles on a fixed ten-second interval rather than sliderDelay.
                    setScrollTimeInSec(10)
                    startAutoCycle()
                }
            }
        }
    }

    override fun setSlider() {
        // Uses slider data the view model already holds instead of taking it as an argument.
        val slider = dashboardViewModel.sliderData
        binding.slider.isVisible = !this.cardTypeSlider
        (binding.contentBinding.sliderContainer as RelativeLayout).isVisible = this.cardTypeSlider

        if (!AppUtils.isNullOrEmpty(slider)) {
            if (this.cardTypeSlider) {
                val adapter = CardSliderAdapter(slider!!)
                (binding.contentBinding.cardSlider as CardSliderViewPager).adapter = adapter
            } else {
                val sliderAdapter = SliderImageAdapter(this.activity, slider, false)
                binding.slider.apply {
                    setSliderAdapter(sliderAdapter)
                    setIndicatorAnimation(IndicatorAnimationType.WORM)
                    setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                    setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                    setIndicatorSelectedColor(Color.WHITE)
                    setIndicatorUnselectedColor(Color.GRAY)
                    setScrollTimeInSec(sliderDelay)
                    startAutoCycle()
                }
            }
        }
    }

    override fun setStudyPassList(stackList: ArrayList<StudyPassDataModel>) {
        // An empty answer with no rows shown hides the list and returns before emptyList is set,
        // so a later scroll can still ask again.
        if (AppUtils.isNullOrEmpty(stackList)) {
            if (studyPassTeachersAdapter.data.size == 0) {
                binding.itemList.isVisible = false
                return
            }
        }

        // Drops the current last row and clears isLoading. On later pages that row is the null
        // placeholder from addData; when start is 0, the remaining rows are cleared below anyway.
        if (studyPassTeachersAdapter.data.size != 0) {
            isLoading = false
            studyPassTeachersAdapter.data.removeAt(studyPassTeachersAdapter.data.size - 1)
            studyPassTeachersAdapter.notifyItemRemoved(studyPassTeachersAdapter.data.size)
        }

        if (!AppUtils.isNullOrEmpty(stackList)) {
            binding.itemList.isVisible = true
            if (start == 0) {
                val size: Int = studyPassTeachersAdapter.data.size
                studyPassTeachersAdapter.data.clear()
                studyPassTeachersAdapter.notifyItemRangeRemoved(0, size)
                receivedCount = 0
            }
            // Counted before the filter below. For example, 10 entries received with one left out
            // shows 9 rows but moves the next offset to 10.
            receivedCount += stackList.size

            val iter: MutableIterator<StudyPassDataModel> = stackList.iterator()

            // Leave out the entry that points at this app's own API
            while (iter.hasNext()) {
                val studyPassDataModel: StudyPassDataModel = iter.next()
                if (studyPassDataModel.apiUrl.equals(
                        StringSearchUtils.removeSuffix(
                            "https://api.example/",
                            "/"
                        )
                    )
                ) {
                    if (!studyPassDataModel.picture.isEmpty()) {
                        stackList.remove(studyPassDataModel)
                        // Stops after the first removal, because removing through the list rather
                        // than the iterator would make the next iterator call throw
                        // ConcurrentModificationException.
                        break
                    }
                }
            }
            studyPassTeachersAdapter.addItems(stackList)
        } else {
            // Only reached when rows already exist, that is, when a later page comes back empty.
            emptyList = true
        }
    }

    private fun addData() {
        // The offset counts every entry received so far, including any left out above.
        start = receivedCount
        val list = studyPassTeachersAdapter.data
        // The null entry is the loading row that setStudyPassList removes as the last item when
        // the page arrives.
        list.add(null)
        studyPassTeachersAdapter.notifyItemInserted(list.size - 1)
        isLoading = true
        dashboardViewModel.getStackList(this, start)
    }

    fun setBaseUrl(url: String) {
    }

    override fun setStudyPassCategories(stackCategories: List<CourseCategoryItem>) {
    }
}
