/*
 * Lists the courses attached to one coupon in a paged vertical list and, for an editable coupon,
 * opens the course editor. onCreate reads the coupon code and edit flag from the intent, attaches
 * the injected presenter and asks it for the first page. Results return through onCoursesFetched,
 * which stores the count and minimum cart value and fills or extends the adapter. Scrolling to the
 * last row requests more pages.
 */
package co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel

import javax.inject.Inject

import couponcourses.SelectedCoursesAdapter
import couponcourses.SelectedCoursesPresenter
import couponcourses.SelectedCoursesView

import kotlin.math.roundToInt

class CouponSelectedCourses : BaseActivity(), SelectedCoursesView {

    @Inject
    lateinit var presenter: SelectedCoursesPresenter<SelectedCoursesView>
    private var courseAdapter: SelectedCoursesAdapter? = null
    private var eligibleCount: Int? = null
    /**
     * Null until a successful fetch; both edit paths show an error toast instead of navigating
     * while it is null.
     */
    private var minimumCartValue: Float? = null
    private var editable = false
    var couponCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_course_selected)
        initPresenter()
        setupToolbar()
        couponCode = intent.getStringExtra("PARAM_COUPON_CODE")
        editable = intent.getBooleanExtra("PARAM_IS_EDITABLE", false)
        // Runs after the presenter is attached and couponCode is read, because it starts the first
        // fetch with both.
        setupRecyclerView()
        findViewById<View>(R.id.emptyState)!!.findViewById<Button>(R.id.empty_button)!!.setOnClickListener { openCourseEdit(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option,menu)
        menu.findItem(R.id.option_1).title = getString(R.string.edit)
        menu.findItem(R.id.option_1).isVisible = editable // the list may have come before the menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       when (item.itemId) {
           R.id.option_1 -> {
               // The local val lets the null check smart-cast; the value is rounded and sent as a
               // string, e.g. 499.5 becomes "500" and 499.4 becomes "499".
               val cartValue = minimumCartValue
               if (cartValue == null) {
                   showToastRes(R.string.something_went_wrong)
               } else {
                   Intent(this, CouponCourseDetails::class.java).apply {
                       putExtra("PARAM_COUPON_TYPE", "SPECIFIC_COURSE_EDIT")
                       putExtra("PARAM_MINIMUM_CART_VALUE", cartValue.roundToInt().toString())
                       putExtra("PARAM_COUPON_COURSE_EDIT", true)
                       putExtra("PARAM_COUPON_CODE", couponCode)
                       startActivity(this)
                   }
               }
           }
           android.R.id.home -> {
               onBackPressed()
           } else -> return super.onOptionsItemSelected(item)
       }
        return true
    }

    /**
     * Same guard and navigation as the Edit menu item, reached from the empty-state button.
     */
    private fun openCourseEdit(view: View) {
        val cartValue = minimumCartValue
        if (cartValue == null) {
            showToastRes(R.string.something_went_wrong)
        } else {
            Intent(this, CouponCourseDetails::class.java).apply {
                putExtra("PARAM_COUPON_TYPE", "SPECIFIC_COURSE_EDIT")
                putExtra("PARAM_MINIMUM_CART_VALUE", cartValue.roundToInt().toString())
                putExtra("PARAM_COUPON_COURSE_EDIT", true)
                putExtra("PARAM_COUPON_CODE", couponCode)
                startActivity(this)
            }
        }
    }

    override fun onCoursesFetched(isSuccess: Boolean, model: CouponStudentBaseModel?) {
        if(isSuccess) {
            eligibleCount = model?.data?.coupon?.courseCount
            minimumCartValue = model?.data?.coupon?.minimumCartValueAllowed
            // A null count is not equal to 0, so missing data takes this branch too; only an
            // explicit zero shows the empty state.
            if(eligibleCount != 0) {
                updateEditVisibility()
                findViewById<TextView>(R.id.title_eligible)!!.text = getString(R.string.eligible_courses_caps,eligibleCount)
                courseAdapter?.setCourses(model?.data?.coupon?.courses)
            } else {
                findViewById<View>(R.id.emptyState)!!.visibility = View.VISIBLE
                hideEditOption()
                if (editable)
                    findViewById<View>(R.id.emptyState)!!.findViewById<Button>(R.id.empty_button)!!.visibility = View.VISIBLE
            }
        } else {
            // With isSuccess false, the count, title and empty state are left alone and the
            // model's courses are appended to the current list.
            courseAdapter?.appendCourses(model?.data?.coupon?.courses)
        }
    }

    private fun setupRecyclerView() {
        val courseList = findViewById<RecyclerView>(co.valmera.app.R.id.rvCourses)!!
        courseAdapter = SelectedCoursesAdapter(this)
        courseList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        courseList.adapter = courseAdapter
        // This first request passes true; the scroll listener below passes false for later pages.
        presenter.fetchCourses(true, couponCode)
        courseList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisiblesItems = layoutManager.findLastVisibleItemPosition()
                recyclerView.adapter?.let{
                    val totalItemCount = it.itemCount
                    // Matches when the last row is visible, e.g. index 19 + 1 equals 20 items; on
                    // an empty list the position is -1 (NO_POSITION), so it matches a count of 0
                    // as well.
                    if (pastVisiblesItems + 1 == totalItemCount) {
                        // isLoading keeps repeated scroll events from starting overlapping
                        // requests; hasMore stops paging once no further data is reported.
                        if (!presenter.isLoading() && presenter.hasMore()) {
                            presenter.fetchCourses(false, couponCode)
                        }
                    }
                }
            }
        })
    }

    private fun initPresenter() {
        component.inject(this)
        presenter.attachView(this)
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.eligible_courses)
        }
    }

    private fun updateEditVisibility() {
        Log.d("SELECTION_COURSES", "check: $editable")
        // findItem yields null before the options menu exists and the safe call skips the update;
        // onCreateOptionsMenu applies editable itself then.
        findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.option_1)?.isVisible = editable
    }

    private fun hideEditOption() {
        // Used when the coupon has no courses, so the empty-state button becomes the way into the
        // editor for an editable coupon.
        findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.option_1)?.isVisible = false
    }
}
