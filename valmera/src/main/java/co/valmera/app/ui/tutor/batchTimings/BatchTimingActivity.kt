/*
 * Shows a batch's weekly timings as seven tabs, one fragment per day from Monday to Sunday.
 * onCreate reads the batch and owner extras from the intent and finishes with a toast when a
 * required one is missing; it then builds the pager. Each day's fragment is taken from the
 * fragment manager when one is found at that position, or else created from the batch fields. Data
 * loads lazily, when a page is first shown or selected. A screen started through launchWithResult
 * can return a list of days; those days' fragments are reloaded and the first returned day's tab
 * is selected.
 */
package co.valmera.app.ui.tutor.batchTimings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import adapters.BatchPagerAdapter
import base.BaseFragment
import kotlinx.android.synthetic.main.activity_batch_timing.*
import java.util.Calendar

/**
 * Fragments reach launchWithResult through the OnTimingActionListener interface.
 */
class BatchTimingActivity : BaseActivity(), BatchTimingFragment.OnTimingActionListener {
    /**
     * For students, the course, owner and permission fields keep these defaults, because onCreate
     * sets them only for non-students.
     */
    private var courseId = -1
    private var batchId = -1
    private var isStudent: Boolean = false
    private var ownerId = -1
    private var ownerName: String = ""
    private var ownerUid = -1
    private var hasEditPerm = false
    private var pagerAdapter: BatchPagerAdapter? = null
    /**
     * Both are assigned in onCreate before setupViewPager reads them; reading them earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var batchName: String
    private lateinit var batchCode: String

    /**
     * This order sets the tab order, Monday at index 0, and the weekday mapping in setupViewPager
     * depends on it. The list is lazy, so getString runs only at first use, once resources are
     * available.
     */
    private val days: ArrayList<DayV2> by lazy {
        arrayListOf(
            DayV2(getString(R.string.monday), AppConstants.Day.MONDAY.dayNumber),
            DayV2(getString(R.string.tuesday), AppConstants.Day.TUESDAY.dayNumber),
            DayV2(getString(R.string.wednesday), AppConstants.Day.WEDNESDAY.dayNumber),
            DayV2(getString(R.string.thursday), AppConstants.Day.THURSDAY.dayNumber),
            DayV2(getString(R.string.friday), AppConstants.Day.FRIDAY.dayNumber),
            DayV2(getString(R.string.saturday), AppConstants.Day.SATURDAY.dayNumber),
            DayV2(getString(R.string.sunday), AppConstants.Day.SUNDAY.dayNumber)
        )
    }

    /**
     * The fixed request code lets onActivityResult recognise the result.
     */
    override fun launchWithResult(i: Intent) {
        startActivityForResult(i, REQUEST_CODE_NEW_TIMING)
    }

    private fun setupViewPager() {
        pagerAdapter = BatchPagerAdapter(supportFragmentManager)

        for (day in days) {
            // A fragment found at this position is reused; only when the lookup yields null is a
            // new one built from the batch fields.
            val fragment = BatchPagerAdapter.findFragmentByPosition(
                supportFragmentManager,
                viewPager.id,
                pagerAdapter!!.getPosition(day.dayText)
            ) as BatchTimingFragment?
                ?: BatchTimingFragment.newInstance(
                    day.dayNumber,
                    batchId,
                    courseId,
                    batchCode,
                    batchName,
                    ownerId,
                    hasEditPerm,
                    ownerName,
                    ownerUid
                )



            // Positions follow insertion order, and getPosition(dayText) elsewhere relies on it.
            pagerAdapter!!.addFragment(fragment, day.dayText)
        }

        viewPager.adapter = pagerAdapter
        // A limit equal to the page count (7) keeps every day's fragment alive instead of
        // destroying it when swiped away.
        viewPager.offscreenPageLimit = pagerAdapter?.count ?: 1
        tab_layout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The isDataLoaded check stops a page from fetching again each time it is revisited.
            override fun onPageSelected(position: Int) {
                (pagerAdapter?.getItem(position) as BaseFragment?)?.run {
                    if (!isDataLoaded()) {
                        loadData()
                    }
                }
            }
        })

        // Load the data of the initially visible fragment
        viewPager.post {
            // ViewPager does not report onPageSelected for the initial page, so that page is
            // loaded here, after setup has finished.
            if (pagerAdapter != null && pagerAdapter!!.count > 0) {
                val currentFragment = pagerAdapter?.getItem(viewPager.currentItem) as BaseFragment?
                if (currentFragment != null && !currentFragment.isDataLoaded()) {
                    currentFragment.loadData()
                }
            }
        }

        // Tabs run from Monday (0) to Sunday (6)
        val tabIndex = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            // DAY_OF_WEEK counts from Sunday as 1, so it is remapped to the Monday-first tab
            // index; for example, Sunday (1) maps to 6 and Monday (2) maps to 0.
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> 0
        }

        val tabToSelect = tab_layout.getTabAt(tabIndex)

        // Selecting a tab moves the pager, and onPageSelected then loads that day's data.
        tabToSelect?.let {
            tab_layout.post {
                it.select()
            }
        }
    }

    private fun injectDependencies() {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_NEW_TIMING && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            val daysList = data?.getSerializableExtra("PARAM_DAYS") as ArrayList<DayV2>
            daysList.forEach {
                // Reloads the adapter's fragment for the day and also any fragment the fragment
                // manager holds at the same position.
                val tag = pagerAdapter?.getItem(pagerAdapter!!.getPosition(it.dayText))
                (tag as BatchTimingFragment).loadData()
                val fragment = BatchPagerAdapter.findFragmentByPosition(
                    supportFragmentManager,
                    viewPager.id,
                    pagerAdapter!!.getPosition(it.dayText)
                ) as BatchTimingFragment?
                fragment?.loadData()
            }
            // The first returned day is indexed directly, so the result must carry at least one
            // day.
            val tab = tab_layout.getTabAt(pagerAdapter!!.getPosition(daysList[0].dayText))
            tab?.let {
                tab_layout.post {
                    tab.select()
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_NEW_TIMING = 9434
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_timing)
        setSupportActionBar(toolbar)
        injectDependencies()
        // Without a batch code or a batch id other than -1, the screen cannot show timings, so it
        // closes.
        isStudent = intent.getBooleanExtra("PARAM_IS_STUDENT", false)
        if (intent == null || intent.getStringExtra("PARAM_BATCH_CODE") == null || intent.getIntExtra("PARAM_BATCH_ID", -1) == -1) {
            showToastRes(R.string.error_in_displaying_timings)
            finish()
            return
        }

        batchCode = intent.getStringExtra("PARAM_BATCH_CODE") ?: ""
        batchName = intent.getStringExtra("PARAM_BATCH_NAME") ?: ""
        batchId = intent.getIntExtra("PARAM_BATCH_ID", -1)

        // Only non-students need an owner. hasEditPerm is true only when the extra equals 1, so a
        // value of 0 or a missing extra gives false.
        if (!isStudent) {
            if (intent.getIntExtra("PARAM_BATCH_OWNER_ID", -1) == -1) {
                showToast(getString(R.string.error_in_displaying_timings))
                finish()
                return
            }
            ownerId = intent.getIntExtra("PARAM_BATCH_OWNER_ID", -1)
            ownerUid = intent.getIntExtra("PARAM_BATCH_OWNER_UID", -1)
            ownerName = intent.getStringExtra("PARAM_BATCH_OWNER_NAME") ?: ""
            courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
            hasEditPerm = intent.getIntExtra("PARAM_HAS_EDIT_PERM", -1) == 1
        }
        // This runs last because the new fragments receive every field set above.
        setupViewPager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
