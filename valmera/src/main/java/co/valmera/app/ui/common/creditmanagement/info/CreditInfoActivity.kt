/*
 * Shows a list of credit items and a terms text fetched by a presenter. onCreate sets the layout,
 * injects and attaches the presenter, then setupViews builds the toolbar and an empty adapter and
 * starts the fetch only when internet is available; otherwise it shows a toast and closes. The
 * presenter reports back through onCreditInfoFetched or onCreditInfoError, and the error path also
 * closes the screen. The presenter is detached in onDestroy.
 */
package co.valmera.app.ui.common.creditmanagement.info

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.R
import co.valmera.app.data.model.credit.CreditInfo
import co.valmera.app.ui.base.BaseActivity

import d9.ViewUtils

import creditinfo.CreditInfoAdapter
import creditinfo.CreditInfoPresenter
import creditinfo.CreditInfoView

import kotlinx.android.synthetic.main.activity_credit_info.*

import javax.inject.Inject

class CreditInfoActivity : BaseActivity(), CreditInfoView {

    @Inject
    lateinit var presenter: CreditInfoPresenter<CreditInfoView>

    private var adapter: CreditInfoAdapter? = null


    override fun onCreditInfoError() {
        showToast(getString(R.string.error_showing_credit_values))
        finish()
    }

    /**
     * A null info or null item list leaves the adapter's rows unchanged, but the terms text is
     * still assigned, becoming null when info is null.
     */
    override fun onCreditInfoFetched(info: CreditInfo?) {
        info?.creditInfoItems?.let {
            adapter?.updateItems(it)
        }
        tv_credit_terms?.text = info?.termsText
    }

    fun injectDependencies() {
        getComponent().inject(this)
        // This must run before setupViews, which may call fetchCreditInfo at once.
        presenter.onAttach(this)
    }

    /*****************  Setup Toolbar  *****************/

    fun setupToolbar() {
        val toolbar = findViewById<View>(co.valmera.app.R.id.toolbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.earn_coins)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupViews() {
        setupToolbar()
        ViewUtils.setNestedScrollingEnabled(recycler_credit_info, false)
        // The list starts empty; rows arrive only through onCreditInfoFetched.
        adapter = CreditInfoAdapter(ArrayList(), this)
        recycler_credit_info.adapter = adapter
        recycler_credit_info.layoutManager = LinearLayoutManager(this)
        if (isInternetAvailable()) presenter.fetchCreditInfo()
        else {
            showToastRes(R.string.internet_connection_error)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_info)
        injectDependencies()
        setupViews()
    }

    override fun onDestroy() {
        // The check avoids an UninitializedPropertyAccessException when injection never assigned
        // the presenter.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

}
