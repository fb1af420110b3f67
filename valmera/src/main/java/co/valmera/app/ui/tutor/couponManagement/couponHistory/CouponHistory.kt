/*
 * Screen that shows the history of one coupon, named by the code in the PARAM_COUPON_CODE intent
 * extra. onCreate inflates the layout, injects and attaches the presenter, sets up the toolbar and
 * shows the code. It then builds the list, and that setup asks the presenter to fetch the history.
 * The presenter answers through showCouponHistory, which passes the entries to the adapter and the
 * label to amountText.
 */
package co.valmera.app.ui.tutor.couponManagement.couponHistory

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel
import initDrmPlayerFrom.CouponHistoryAdapter
import initDrmPlayerFrom.MvpPresenter
import initDrmPlayerFrom.MvpView
import javax.inject.Inject
import kotlinx.android.synthetic.main.coupon_history.*

class CouponHistory:BaseActivity(),MvpView {
    // Read from the intent in onCreate; it is null when the extra is absent and is passed to the
    // fetch as it is.
    var couponCode:String?=null

    @Inject
    lateinit var presenter: MvpPresenter<MvpView>
    var adapter: CouponHistoryAdapter? = null

    // With a null model or data, the adapter receives null and the label is cleared. If this runs
    // before setupRecyclerView, the list update is skipped.
    override fun showCouponHistory(model: CouponHistoryBaseModel?) {
        adapter?.updateList(model?.data?.list)
       amountText.text = model?.data?.label
    }

    // Must run after injectDependencies and after couponCode is set, because the fetch at the end
    // uses both.
    fun setupRecyclerView() {
            adapter = CouponHistoryAdapter(this@CouponHistory)
            val mLayoutManager = LinearLayoutManager(ValmeraApplication.appContext, RecyclerView.VERTICAL, false)
            recycler_history.setLayoutManager(mLayoutManager)
            recycler_history.adapter = adapter
        presenter.fetchCouponHistory(couponCode)
    }

    fun injectDependencies() {
        getComponent().inject(this)
        presenter.onAttach(this)

    }

    fun setupToolbar() {
        (toolbar as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar as androidx.appcompat.widget.Toolbar?)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setTitle(getString(R.string.coupon_history))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_history)
        injectDependencies()
        setupToolbar()
        couponCode = intent.getStringExtra(PARAM_COUPON_CODE)
        // The couponCode property hides the synthetic view of the same id
        findViewById<TextView>(R.id.couponCode)!!.text = couponCode
        setupRecyclerView()
    }

    override fun onDestroy() {
        // Guards against onDestroy running after onCreate failed before injection, where reading
        // the lateinit presenter would throw.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val PARAM_COUPON_CODE = "PARAM_COUPON_CODE"
    }

}
