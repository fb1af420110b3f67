/*
 * Shows the paged list of redemptions for one coupon code, and a bottom sheet with the price
 * breakdown of a chosen redemption. onCreate injects and attaches the presenter, builds the
 * toolbar and the bottom sheet, reads the coupon code, then sets up the list, which starts the
 * first fetch. The presenter answers through onRedeemsLoaded for each page and through
 * showCouponDetails for a single redemption. The code must be read before setupRecyclerView, and
 * the sheet views must exist before showCouponDetails runs; the presenter stays attached until
 * onDestroy.
 */
package co.valmera.app.ui.tutor.couponManagement.couponUsageDetails

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.R.id as ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import onFastForwardAnimationUpdate.CouponUsageAdapter
import onFastForwardAnimationUpdate.CouponUsagePresenter
import onFastForwardAnimationUpdate.CouponUsageView

class CouponUsageDetails : BaseActivity(), CouponUsageView, CouponUsageAdapter.Listener {

    @Inject
    lateinit var presenter: CouponUsagePresenter<CouponUsageView>

    companion object {
        private const val PARAM_COUPON_CODE = "PARAM_COUPON_CODE"
    }

    private var usageAdapter: CouponUsageAdapter? = null

    var couponCode : String ?= null

    private var bottomSheetDialog: BottomSheetDialog ?= null

    private var coursePriceView : TextView ?= null

    private var couponDiscountView : TextView ?= null

    private var amountPaidView : TextView ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.coupon_usage_details)
        injectDependencies()

        setupToolbar()

        setupBottomSheet()

        // This must come before setupRecyclerView, since that method starts the first fetch with
        // this value; without the extra it stays null and null is passed on.
        couponCode = intent.getStringExtra(PARAM_COUPON_CODE)
        
        setupRecyclerView()
    }

    /**
     * A refresh replaces the adapter data and picks the empty state or the list from redeemsTotal;
     * any other call appends one more page. With a null model, totalRedeems falls back to 0, so
     * the empty state is shown and setData gets null.
     */
    override fun onRedeemsLoaded(isRefresh: Boolean, model: CouponRedemptionBaseModel?) {
        if(isRefresh){
            val totalRedeems = model?.data?.redeemsTotal ?: 0
            if(totalRedeems == 0){
                findViewById<View>(R.id.emptyState)!!.visibility = View.VISIBLE
                findViewById<ScrollView>(R.id.redeemList)!!.visibility = View.GONE
            }else{
                findViewById<View>(R.id.emptyState)!!.visibility = View.GONE
                findViewById<ScrollView>(R.id.redeemList)!!.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_description)!!.text = getString(R.string.code_coupon, couponCode)
                findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.code_usage, model?.data?.redeemsTotal)
            }
            usageAdapter?.setData(model?.data?.redeems)
        }else{
            usageAdapter?.appendData(model?.data?.redeems)
        }
    }

    fun setupRecyclerView(){
        val recyclerView = findViewById<RecyclerView>(ResourceIds.recyclerView)!!
        usageAdapter = CouponUsageAdapter(this, this)

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = usageAdapter

        // Passing true marks this as the first page, so onRedeemsLoaded takes its refresh branch.
        presenter.fetchRedeems(true, couponCode)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Adding 1 turns the zero-based position into a count. With 20 items and last
                // visible position 19, the value is 20, which equals itemCount, so the next page
                // is requested.
                val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition() + 1

                // Load the next page once the last item becomes visible
                if(lastVisibleItem == recyclerView.adapter?.itemCount && !presenter.isLoading() && presenter.canLoadMore()){
                    // onScrolled fires on each scroll step, so the isLoading check keeps one page
                    // from being requested several times while a fetch is running.
                    presenter.fetchRedeems(false, couponCode)
                }
            }
        })
    }

    /**
     * The dialog and its three price views are built once here, so showCouponDetails only fills in
     * text and shows the sheet.
     */
    fun setupBottomSheet(){
        bottomSheetDialog = BottomSheetDialog(this)

        val sheetView = layoutInflater.inflate(R.layout.layout_coupon_usage_detail_bottom_sheet, null)
        bottomSheetDialog?.setContentView(sheetView)
            
        val btnDone = sheetView.findViewById<Button>(R.id.tvDone)
        val btnCross = sheetView.findViewById<ImageView>(R.id.tvCross)

        coursePriceView = sheetView.findViewById(R.id.tvCoursePrice)

        couponDiscountView = sheetView.findViewById(R.id.tvCouponDiscount)

        amountPaidView = sheetView.findViewById(R.id.tvAmountPaid)

        btnDone?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        btnCross?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * A null model is ignored and the sheet stays hidden. Each amount goes through
     * CurrencyFormatter as a string, and the discount gets a " - " prefix.
     */
    override fun showCouponDetails(model: CouponRedemptionModel?) {
        if(model == null)return

        coursePriceView?.text = CurrencyFormatter.getInstance().format(model.initialAmount.toString())
        couponDiscountView?.text = " - ${CurrencyFormatter.getInstance().format(model.discountAmount.toString())}"
        amountPaidView?.text = CurrencyFormatter.getInstance().format(model.discountedAmount.toString())
        bottomSheetDialog?.show()
    }
    
    fun injectDependencies(){
        component.inject(this)
        presenter.attachView(this)
    }

    fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(findViewById(R.id.toolbar))

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.title = getString(R.string.coupon_usage_details)
    }

    override fun onDestroy() {
        // The presenter is detached only if injection assigned it, because reading an unset
        // lateinit property throws.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
