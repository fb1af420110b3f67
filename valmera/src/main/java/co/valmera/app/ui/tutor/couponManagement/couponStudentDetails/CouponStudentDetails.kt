/*
 * Lists the students a coupon is assigned to in a paged vertical list and, for an editable coupon,
 * opens student selection for it. onCreate reads the coupon code and edit flag from the intent,
 * attaches the injected presenter and requests the first page. onStudentsFetched stores the user
 * count and fills or extends the adapter. Scrolling to the last row fetches more while the
 * presenter has more and isn't loading. Editing needs no fetched value, so the Edit item and
 * empty-state button navigate at once.
 */
package co.valmera.app.ui.tutor.couponManagement.couponStudentDetails

import android.content.Intent
import android.os.Bundle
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
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection

import javax.inject.Inject

import couponstudents.StudentDetailsAdapter
import couponstudents.StudentDetailsPresenter
import couponstudents.StudentDetailsView

class CouponStudentDetails : BaseActivity(), StudentDetailsView {

    @Inject
    lateinit var presenter: StudentDetailsPresenter<StudentDetailsView>
    private var studentAdapter: StudentDetailsAdapter? = null
    /**
     * User count from the last successful fetch; null until one arrives.
     */
    private var selectedCount: Int? = null
    private var editable = false
    var couponCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_studentlist)
        initPresenter()
        setupToolbar()
        couponCode = intent.getStringExtra("PARAM_COUPON_CODE")
        editable = intent.getBooleanExtra("PARAM_IS_EDITABLE", false)
        // Must follow initPresenter and the couponCode read, since it calls
        // presenter.fetchStudents with that code.
        setupRecyclerView()
        findViewById<View>(R.id.emptyStateStudent)!!.findViewById<Button>(R.id.empty_button)!!.setOnClickListener { openStudentSelection(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option,menu)
        menu.findItem(R.id.option_1).title = getString(R.string.edit)
        menu.findItem(R.id.option_1).isVisible = editable // the list may have come before the menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.option_1 -> {
                // Opens selection in edit mode for this coupon; couponCode is null here if the
                // intent had no PARAM_COUPON_CODE extra.
                Intent(this, CouponStudentSelection::class.java).apply {
                    putExtra("PARAM_COUPON_COURSE_EDIT", true)
                    putExtra("PARAM_COUPON_CODE", couponCode)
                    startActivity(this)
                }
            }
            android.R.id.home -> {
                onBackPressed()
            } else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Empty-state button handler doing the same navigation as the Edit menu item.
     */
    private fun openStudentSelection(view: View) {
        Intent(this, CouponStudentSelection::class.java).apply {
            putExtra("PARAM_COUPON_COURSE_EDIT", true)
            putExtra("PARAM_COUPON_CODE", couponCode)
            startActivity(this)
        }
    }

    override fun onStudentsFetched(isSuccess: Boolean, model: CouponStudentBaseModel?) {
        if(isSuccess) {
            selectedCount = model?.data?.coupon?.userCount
            // A null count also differs from 0, so only an explicit zero shows the empty state.
            if (selectedCount !=0) {
                updateEditVisibility()
                // Hidden explicitly so a non-empty result clears any empty state shown earlier.
                findViewById<View>(R.id.emptyStateStudent)!!.visibility = View.GONE
                findViewById<TextView>(R.id.selectedCount)!!.text = getString(R.string.student_list_num, selectedCount)
                studentAdapter?.setStudents(model?.data?.coupon?.users)
            } else {
                findViewById<View>(R.id.emptyStateStudent)!!.visibility = View.VISIBLE
                hideEditOption()
                if (editable)
                    findViewById<View>(R.id.emptyStateStudent)!!.findViewById<Button>(R.id.empty_button)!!.visibility = View.VISIBLE
            }
        } else {
            // When isSuccess is false only the users are appended; count, title and empty state
            // keep their earlier values.
            studentAdapter?.appendStudents(model?.data?.coupon?.users)
        }
    }

    private fun setupRecyclerView() {
        val studentList = findViewById<RecyclerView>(co.valmera.app.R.id.recyclerView)!!
        studentAdapter = StudentDetailsAdapter(this)
        studentList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        studentList.adapter = studentAdapter
        presenter.fetchStudents(true, couponCode)
        studentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisiblesItems = layoutManager.findLastVisibleItemPosition()
                recyclerView.adapter?.let{
                    val totalItemCount = it.itemCount
                    // Matches once the last row is visible, e.g. position 9 + 1 equals 10 items;
                    // an empty list gives -1 + 1, matching a count of 0.
                    if (pastVisiblesItems + 1 == totalItemCount) {
                        // isLoading prevents overlapping requests from rapid scroll events;
                        // hasMore stops paging after the last page.
                        if (!presenter.isLoading() && presenter.hasMore()) {
                            presenter.fetchStudents(false, couponCode)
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
            supportActionBar?.title = getString(R.string.eligible_students)
        }
    }

    private fun updateEditVisibility() {
        // Before the options menu is inflated findItem returns null and the safe call skips this;
        // onCreateOptionsMenu sets visibility instead.
        findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.option_1)?.isVisible = editable
    }

    private fun hideEditOption() {
        // Hides Edit whenever the coupon has no users, whatever the edit flag; the empty-state
        // button stands in for it when editable.
        findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.option_1)?.isVisible = false
    }

}
