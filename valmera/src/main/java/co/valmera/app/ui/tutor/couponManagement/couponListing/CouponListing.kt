/*
 * Shows a tutor's coupon list, with search, infinite scroll, pull-to-refresh and a bottom sheet of
 * per-coupon actions, and reacts to the injected presenter's callbacks. Every load goes through
 * presenter.getCoupons, whose first argument picks between replacing the list (true) and appending
 * a page (false), and the results come back through onCouponsLoaded. The searchText field is
 * shared by the debounced search, swipe refresh, scroll paging and post-update reloads, so each
 * reload keeps the current filter. One bottom sheet is built once and reused: its rows are hidden
 * and then re-shown and rewired for whichever coupon was tapped. The presenter must be injected
 * and attached before any of this runs, and it is detached in onDestroy.
 */
package co.valmera.app.ui.tutor.couponManagement.couponListing

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType
import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingModel
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.utils.EntityTypeMapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import config.AppConfig
import dialogs.ConfirmDialog
import d9.ViewUtils
import id.ActivityPayFeeBinding
import id.CouponAdapter
import id.RoomManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import lg.DeeplinkNavigator
import responses.ResponseWrapper
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The activity is both the view the presenter reports to and the adapter's listener, so row taps
 * and load results arrive here.
 */
class CouponListing : BaseActivity(), ActivityPayFeeBinding, CouponAdapter.Listener {

    /**
     * Injected in injectDependencies; being lateinit, it throws if used before onCreate has called
     * that method.
     */
    @Inject
    lateinit var presenter: RoomManager<ActivityPayFeeBinding>

    /**
     * The seven layout fields are rows of the reusable bottom sheet, filled in setupBottomSheet
     * and toggled per coupon in configureActionButtons.
     */
    private var layoutShare: LinearLayout? = null
    private var layoutEditCoupon: LinearLayout? = null
    private var layoutShareCoupon: LinearLayout? = null
    private var layoutMakeInactive: LinearLayout? = null
    private var layoutMakeActive: LinearLayout? = null
    private var layoutViewEditHistory: LinearLayout? = null
    private var layoutDelete: LinearLayout? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var couponAdapter: CouponAdapter? = null
    /**
     * Counts reset loads that returned a non-zero total; it is never reset, so it tells "no
     * coupons ever" (0) apart from "some coupons seen before" (above 0).
     */
    private var pageCount: Int = 0
    /**
     * The last query typed, already trimmed, or null before any typing; every reload passes it so
     * refreshes and pages stay filtered.
     */
    var searchText: String? = null
    /**
     * Carries each typed query into the debounced reload pipeline built in setupSearchView.
     */
    private var searchSubject: PublishSubject<String>? = null
    /**
     * Held so onDestroy can end the debounced search subscription.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Must run before any setup that calls the presenter; setupRecyclerView triggers the first
     * load.
     */
    private fun injectDependencies() {
        getActivityComponent().inject(this)
        presenter.onAttach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_single_option, menu)
        // option_1 is reused as the help item; onOptionsItemSelected opens the help deeplink for
        // this id.
        val infoItem: MenuItem = menu.findItem(R.id.option_1)
        infoItem.apply {
            icon = ContextCompat.getDrawable(this@CouponListing, R.drawable.ic_info_help)
            title = getString(R.string.help)
        }
        return true
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.listingToolbar)!!.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(findViewById(R.id.listingToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.coupon_code_full))
    }

    private fun setupSearchView() {
        val searchView = findViewById<SearchView>(R.id.search_view)!!
        // search_plate is the SearchView's inner text frame, given a white background here.
        val searchEditFrame = searchView.findViewById<View>(R.id.search_plate)!!
        searchEditFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        searchView.setOnSearchClickListener {
            // Hides the hint label while the SearchView is expanded, so the two do not overlap.
            findViewById<TextView>(R.id.tv_search)!!.visibility = View.GONE
        }
        searchView.setOnCloseListener {
            findViewById<TextView>(R.id.tv_search)!!.visibility = View.VISIBLE
            findViewById<SearchView>(R.id.search_view)!!.visibility = View.VISIBLE
            // Returning false lets the SearchView still do its default close handling after the
            // label is shown again.
            false
        }

        // Reload the list once typing has paused
        searchSubject = PublishSubject.create()
        // A reload starts only after 750 ms pass with no new text. Typing "a", then "ab" within
        // that window, reloads once with "ab". Results are observed on the main thread, so the
        // presenter call and UI work run there.
        searchDisposable = searchSubject
            ?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                searchText = it
                // A fresh query always replaces the list (true) rather than appending to it.
                presenter.getCoupons(true, it.toString())
            }, {
                it.printStackTrace()
            })

        val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Stored at once, before the debounce fires, so paging or a swipe refresh in the
                // meantime already uses the newest text.
                searchText = newText.trim().toString()
                searchSubject?.onNext(newText.trim().toString())
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting does nothing more here; the search is driven only by text changes.
                return false
            }
        }
        searchView.setOnQueryTextListener(queryTextListener)
    }

    /**
     * Built once per activity. configureActionButtons later sets the visibility and click handlers
     * of these rows for the coupon tapped.
     */
    private fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.coupon_bottomsheet_listingscreen, null)
        bottomSheetDialog?.setContentView(sheetView)
        layoutShare = sheetView.findViewById(R.id.llshare)
        layoutEditCoupon = sheetView.findViewById(R.id.ll_edit_coupon)
        layoutShareCoupon = sheetView.findViewById(R.id.ll_sharecoupon)
        layoutMakeInactive = sheetView.findViewById(R.id.ll_make_inactive)
        layoutMakeActive = sheetView.findViewById(R.id.ll_make_active)
        layoutViewEditHistory = sheetView.findViewById(R.id.ll_view_edit_history)
        layoutDelete = sheetView.findViewById(co.valmera.app.R.id.ll_delete)

        sheetView.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_listing)

        // Order matters: injection first because setupRecyclerView loads coupons through the
        // presenter, and the bottom sheet must exist before any row's options can be opened.
        injectDependencies()
        setupToolbar()
        setupRecyclerView()
        setupBottomSheet()
        setupSearchView()
        // One property map is shared by the empty-state button and the floating button, so both
        // log the same create event.
        val properties = HashMap<String, String>()
        properties["screen_name"] = "course"
        findViewById<Button>(R.id.empty_button)!!.setOnClickListener { 
            AnalyticsTracker.trackEvent("create_coupon_click", properties, this)
            startActivity(Intent(this, CouponCreateDiscountType::class.java)) 
        }
        findViewById<FloatingActionButton>(R.id.fabIcon)!!.setOnClickListener { 
            AnalyticsTracker.trackEvent("create_coupon_click", properties, this)
            startActivity(Intent(this, CouponCreateDiscountType::class.java)) 
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setOnRefreshListener {
            if (!isProgressShowing()) {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = true
                // A pull refresh reloads from the first page with the current search text.
                presenter.getCoupons(true, searchText)
            }
        }
    }

    override fun hideProgress() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
    }

    override fun isProgressShowing(): Boolean {
        return findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) != null &&
                !findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing
    }

    override fun showProgress() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = true
    }

    /**
     * isCouponDeleted true means a delete result, judged by data.deleted. False or null means a
     * status change, judged by a non-null updatedCoupon. Missing data gives the generic error
     * toast on either path.
     */
    override fun onCouponUpdated(
        updateCouponResponse: ResponseWrapper?,
        isCouponDeleted: Boolean?,
        status: Boolean
    ) {
        when {
            isCouponDeleted == true -> {
                updateCouponResponse?.data?.let { response ->
                    when {
                        (response.deleted == true) -> {
                            showToast(getString(R.string.coupon_code_deleted))
                            bottomSheetDialog?.dismiss()
                            // Reloads with the current filter so the deleted coupon disappears
                            // from the list.
                            presenter.getCoupons(true, searchText)
                        }
                        else -> showToastRes(R.string.something_went_wrong)
                    }
                } ?: showToastRes(R.string.something_went_wrong)
            }
            else -> {
                updateCouponResponse?.data?.let { response ->
                    when {
                        (response.updatedCoupon != null) -> {
                            bottomSheetDialog?.dismiss()
                            // status picks the toast text: true gives "activated", false gives
                            // "inactivated".
                            if (status) showToastRes(R.string.coupon_activated)
                            else showToastRes(R.string.coupon_inactivated)
                            presenter.getCoupons(true, searchText)
                        }
                        else -> showToastRes(R.string.something_went_wrong)
                    }
                } ?: showToastRes(R.string.something_went_wrong)
            }
        }
    }

    /**
     * resetList true replaces the adapter's list and picks which panels show; false only appends a
     * page. With a total of 0, the branches depend on pageCount and searchedItem. If the very
     * first load is empty, the create-first empty state shows. If an earlier load had 5 coupons
     * (pageCount 1) and a search for "abc" returns 0, the list area stays with the no-results
     * panel. If searchedItem is "", the empty state shows again. A null searchedItem takes the
     * no-results branch, since null != "".
     */
    override fun onCouponsLoaded(resetList: Boolean, couponListingBase: CouponListingBaseModel?, searchedItem: String?) {
        when {
            resetList -> {
                val totalCount = couponListingBase?.data?.totalCount ?: 0

                when {
                    totalCount != 0 -> {
                        findViewById<LinearLayout>(R.id.couponContent)!!.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.recyclerViewContent)!!.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_search)!!.visibility = View.VISIBLE
                        findViewById<FloatingActionButton>(R.id.fabIcon)!!.show()
                        findViewById<LinearLayout>(R.id.ll_empty_state)!!.visibility = View.GONE
                        // Shows the server's total count, not the size of the page received.
                        findViewById<TextView>(R.id.tv_description)!!.text = getString(R.string.x_your_coupon_codes, totalCount)
                        findViewById<LinearLayout>(R.id.ll_no_content)!!.visibility = View.GONE
                        // Counts only successful non-empty reset loads, which lets the empty
                        // branches below tell first use apart from an empty search.
                        pageCount += 1
                    }
                    totalCount == 0 && pageCount == 0 -> {
                        findViewById<LinearLayout>(R.id.couponContent)!!.visibility = View.GONE
                        findViewById<FloatingActionButton>(R.id.fabIcon)!!.hide()
                        findViewById<LinearLayout>(R.id.ll_empty_state)!!.visibility = View.VISIBLE
                    }
                    totalCount == 0 && pageCount != 0 && searchedItem != "" -> {
                        findViewById<LinearLayout>(R.id.couponContent)!!.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.recyclerViewContent)!!.visibility = View.GONE
                        findViewById<FloatingActionButton>(R.id.fabIcon)!!.show()
                        findViewById<LinearLayout>(R.id.ll_no_content)!!.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_empty_state)!!.visibility = View.GONE
                    }
                    totalCount == 0 && pageCount != 0 && searchedItem == "" -> {
                        findViewById<LinearLayout>(R.id.couponContent)!!.visibility = View.GONE
                        findViewById<FloatingActionButton>(R.id.fabIcon)!!.hide()
                        findViewById<LinearLayout>(R.id.ll_empty_state)!!.visibility = View.VISIBLE
                    }
                }
                // Runs in all four branches, so an empty result also clears old rows.
                couponAdapter?.updateList(couponListingBase?.data?.listings)
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
            }
            else -> {
                // Appended pages leave panel visibility and the header count as they were.
                couponAdapter?.addToList(couponListingBase?.data?.listings)
            }
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(co.valmera.app.R.id.recyclerView)!!
        couponAdapter = CouponAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = couponAdapter
        // The first load is unfiltered and replaces the list.
        presenter.getCoupons(true, null)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager = rv.layoutManager as LinearLayoutManager
                val position = layoutManager.findLastVisibleItemPosition()
                rv.adapter?.let { adapter ->
                    if (position + 1 == adapter.itemCount && !presenter.isLoading() && presenter.hasMorePages())
                        presenter.getCoupons(false, searchText)
                }
            }
        })

        // Tapping anywhere on the search row expands the SearchView and hides its label, just as
        // tapping the search icon does.
        findViewById<LinearLayout>(R.id.layout_search)!!.setOnClickListener {
            val searchView: SearchView = findViewById<SearchView>(R.id.search_view)!!
            when {
                searchView.isIconified -> {
                    findViewById<TextView>(R.id.tv_search)!!.visibility = View.GONE
                    searchView.isIconified = false
                }
            }
        }
    }

    override fun onCouponClicked(resItem: CouponListingModel) {
        val intent = Intent(this@CouponListing, CouponDetails::class.java)
            .putExtra("PARAM_COUPON_CODE", resItem.code?.value)
            .putExtra("PARAM_IS_EDITABLE", resItem.isEditable == 1)
        startActivity(intent)
    }

    override fun onCouponOptionsClicked(resItem: CouponListingModel) {
        configureActionButtons(resItem)
        bottomSheetDialog?.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.option_1 -> {
                DeeplinkNavigator.openDeeplink(this@CouponListing, createHelpDeeplink())
                return true
            }
            // The up arrow reuses onBackPressed, so both lead back to HomeActivity.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Shown instead of the delete confirmation when the coupon is active. Its listener ignores
     * both buttons, so it only informs.
     */
    private fun showCannotDeleteDialog() {
        val dialog = ConfirmDialog(
            this,
            1,
            R.drawable.ic_close_cross_red_circle,
            getString(R.string.cannot_delete_coupon),
            getString(R.string.your_coupon_code_is_active_visible),
            getString(R.string.okay),
            NoOpDialogListener(),
            false,
            ""
        )
        dialog.setCancelable(false)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * On confirm, the delete request is sent, then CouponListing is started again and the dialog
     * is dismissed. The delete result comes back through onCouponUpdated.
     */
    private fun showDeleteConfirmation(couponCode: String?) {
        val alertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.sure_to_delete_coupon, couponCode))
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
            .setPositiveButton(R.string.delete) { dialog, _ ->
                presenter.deleteCoupon(couponCode)
                startActivity(Intent(this, CouponListing::class.java))
                dialog?.dismiss()
            }.create()
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * couponStatus is the target state: true makes the coupon active, false makes it inactive. The
     * same value labels the message and the button and is passed to updateCouponStatus.
     */
    private fun showStatusConfirmation(couponCode: String?, couponStatus: Boolean) {
        val statusToBeUpdate = if (couponStatus) getString(R.string.active_small) else getString(R.string.inactive_small)

        val alertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.sure_to_make_coupon_active_inactive) + " "
                    + couponCode + " " + statusToBeUpdate + "?")
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
            .setPositiveButton(getString(R.string.make_active_inactive, statusToBeUpdate.uppercase())) { dialog, _ ->
                presenter.updateCouponStatus(couponCode, couponStatus)
                dialog?.dismiss()
            }.create()
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * The sheet is shared by all rows, so every action row is hidden first. Without this, rows
     * shown for the last coupon would stay visible. Status strings must match exactly. An unknown
     * status, or an ACTIVE coupon whose type is neither "Public" nor "Private", leaves only the
     * cancel row.
     */
    private fun configureActionButtons(resItem: CouponListingModel) {
        val couponStatusInt = resItem.status?.text
        val typeInt = resItem.getType()?.type
        val couponCode = resItem.code?.value
        val couponName = resItem.label
        // Edit, delete and activate/inactivate rows appear only when this is true. View edit
        // history is offered for every known status.
        val isEditable = resItem.isEditable == 1

        layoutShare?.visibility = View.GONE
        layoutShareCoupon?.visibility = View.GONE
        layoutMakeInactive?.visibility = View.GONE
        layoutMakeActive?.visibility = View.GONE
        layoutEditCoupon?.visibility = View.GONE
        layoutViewEditHistory?.visibility = View.GONE
        layoutDelete?.visibility = View.GONE

        when (couponStatusInt) {
            "INACTIVE" -> {
                when {
                    isEditable -> {
                        layoutEditCoupon?.visibility = View.VISIBLE
                        layoutMakeActive?.visibility = View.VISIBLE
                        layoutDelete?.visibility = View.VISIBLE
                    }
                }
                layoutViewEditHistory?.visibility = View.VISIBLE
            }
            "EXPIRED" -> {
                when {
                    isEditable -> {
                        layoutEditCoupon?.visibility = View.VISIBLE
                        layoutDelete?.visibility = View.VISIBLE
                    }
                }
                layoutViewEditHistory?.visibility = View.VISIBLE
            }
            "EXHAUSTED" -> {
                when {
                    isEditable -> {
                        layoutEditCoupon?.visibility = View.VISIBLE
                        layoutDelete?.visibility = View.VISIBLE
                    }
                }
                layoutViewEditHistory?.visibility = View.VISIBLE
            }
            "COMING SOON" -> {
                when {
                    isEditable -> {
                        layoutEditCoupon?.visibility = View.VISIBLE
                        layoutDelete?.visibility = View.VISIBLE
                    }
                }
                layoutViewEditHistory?.visibility = View.VISIBLE
            }
            "ACTIVE" -> {
                when (typeInt) {
                    "Public" -> {
                        when {
                            isEditable -> {
                                layoutEditCoupon?.visibility = View.VISIBLE
                                layoutMakeInactive?.visibility = View.VISIBLE
                                layoutDelete?.visibility = View.VISIBLE
                            }
                        }
                        // layoutShare and layoutShareCoupon use the same getFlag() null test with
                        // opposite signs, so which share row shows depends on whether that flag is
                        // null.
                        layoutShare?.visibility = ViewUtils.gone(!ViewUtils.isNull(presenter.getApiRepository()?.getFlag()))
                        layoutShareCoupon?.visibility = ViewUtils.gone(ViewUtils.isNull(presenter.getApiRepository()?.getFlag()))
                        layoutViewEditHistory?.visibility = View.VISIBLE
                    }
                    "Private" -> {
                        when {
                            isEditable -> {
                                layoutEditCoupon?.visibility = View.VISIBLE
                                layoutMakeInactive?.visibility = View.VISIBLE
                                layoutDelete?.visibility = View.VISIBLE
                            }
                        }
                        layoutShare?.visibility = ViewUtils.gone(!ViewUtils.isNull(presenter.getApiRepository()?.getFlag()))
                        layoutShareCoupon?.visibility = ViewUtils.gone(ViewUtils.isNull(presenter.getApiRepository()?.getFlag()))
                        layoutViewEditHistory?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Click handlers are reassigned on every call so their lambdas capture this coupon's code,
        // name and status, not an earlier one's.
        layoutShare?.setOnClickListener {
            val fullMessage = getString(R.string.app_name) + " App : http://" + getString(R.string.deeplink_base_url_org) + "/app/store?orgCode=" + AppConfig.getOrgCode()
            EntityTypeMapper.getInstance().shareCoupon(this, fullMessage, couponName, couponCode)
        }

        layoutDelete?.setOnClickListener {
            when {
                // Delete is shown for editable active coupons too, but an active coupon only gets
                // the cannot-delete dialog.
                couponStatusInt == "ACTIVE" -> showCannotDeleteDialog()
                else -> showDeleteConfirmation(couponCode)
            }
        }

        layoutMakeActive?.setOnClickListener {
            showStatusConfirmation(couponCode, true)
        }

        layoutMakeInactive?.setOnClickListener {
            showStatusConfirmation(couponCode, false)
        }

        layoutEditCoupon?.setOnClickListener {
            bottomSheetDialog?.dismiss()
            // The create flow is reused for editing: PARAM_EDIT_COUPON plus the code tell it which
            // coupon to load.
            val intent = Intent(this, CouponCreateDiscountType::class.java)
            intent.putExtra("PARAM_EDIT_COUPON", true)
            intent.putExtra("PARAM_COUPON_CODE", couponCode)
            startActivity(intent)
        }

        layoutShareCoupon?.setOnClickListener {
            bottomSheetDialog?.dismiss()
            // This share variant also passes the organisation's isGenericShare, falling back to 1
            // when the organisation details are null.
            EntityTypeMapper.getInstance().shareCoupon(this, getString(R.string.app_name) + " App : http://" + getString(R.string.deeplink_base_url_org) + "/app/store?orgCode=" + AppConfig.getOrgCode(), couponName, couponCode, presenter.getOrganizationDetails()?.isGenericShare ?: 1)
        }

        layoutViewEditHistory?.setOnClickListener {
            bottomSheetDialog?.dismiss()
            val intent = Intent(this, CouponHistory::class.java)
            intent.putExtra("PARAM_COUPON_CODE", couponCode)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Disposing before onDetach stops a query still waiting in the debounce from reaching the
        // presenter after it is detached.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) searchDisposable?.dispose()
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // A new intent for this activity reloads the whole list without a search filter.
        presenter.getCoupons(true, null)
        super.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        // Resets the search UI when the screen is left, so coming back shows the collapsed view
        // with its label.
        findViewById<TextView>(R.id.tv_search)!!.visibility = View.VISIBLE
        findViewById<SearchView>(R.id.search_view)!!.onActionViewCollapsed()
    }

    override fun onBackPressed() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP brings an existing HomeActivity forward and removes activities above it;
        // finish then closes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private class NoOpDialogListener : ConfirmDialog.OnButtonClickListener {
        override fun onPositiveClick(action: Int) {}

        override fun onNegativeClick(action: Int) {}
    }

    /**
     * Builds the target opened by the help menu item. The model is returned even if setting its
     * fields throws, in which case the exception is only printed.
     */
    private fun createHelpDeeplink(): DeeplinkModel {
        val deeplinkModel = DeeplinkModel()
        try {
            deeplinkModel.screen = "UTIL_WEBVIEW"
            deeplinkModel.paramOne = "http://couponhelp.example/"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deeplinkModel
    }
}
