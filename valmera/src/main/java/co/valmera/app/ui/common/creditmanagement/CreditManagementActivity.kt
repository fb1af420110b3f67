/*
 * Shows a coin balance with a paged credit history and a redeem action. onCreate binds views,
 * attaches CreditPresenter and wires the list before the first loadCredits. Scrolling to the last
 * row asks for the next page while the presenter reports more and is not loading. The presenter
 * answers through CreditView: each page fills the adapter and the total, and the redeem config
 * sets the threshold and organization code read by onRedeemClicked. A successful SMS recharge
 * updates credits and shows a dialog; dismissing it resets the presenter and reloads the history.
 */
package co.valmera.app.ui.common.creditmanagement

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import co.valmera.app.R
import co.valmera.app.data.model.credit.CreditsHistory
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import d9.ViewUtils
import g9.SuccessDialog
import javax.inject.Inject
import lg.DeeplinkNavigator
import lg.Logger
import m6.CreditPresenter
import m6.CreditView
import m6.CreditsAdapter
import m6.SmsRechargeBottomSheet

class CreditManagementActivity : BaseActivity(), CreditView,
    SmsRechargeBottomSheet.Listener {

    @Inject
    lateinit var presenter: CreditPresenter<CreditView>

    /**
     * Views bound by ButterKnife in setupPresenter; they stay null until then, hence the safe
     * calls throughout.
     */
    @JvmField
    @BindView(R.id.txt_credits)
    var txtCredits: TextView? = null

    @JvmField
    @BindView(R.id.txt_num_credits)
    var txtNumCredits: TextView? = null

    @JvmField
    @BindView(R.id.txt_redeem)
    var txtRedeem: TextView? = null

    @JvmField
    @BindView(R.id.recycler_credits)
    var recyclerCredits: RecyclerView? = null

    @JvmField
    @BindView(R.id.layout_no_credits)
    var layoutNoCredits: View? = null

    @JvmField
    @BindView(R.id.layout_credits_header)
    var layoutCreditsHeader: View? = null

    @JvmField
    @BindView(R.id.collapsing_toolbar)
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null

    @JvmField
    @BindView(R.id.appbar)
    var appBarLayout: AppBarLayout? = null

    private var creditsAdapter: CreditsAdapter? = null
    /**
     * Threshold and code come from onRedeemConfigLoaded. Before it arrives the threshold is 0 and
     * the code is null, so showSmsRechargeSheet returns without opening.
     */
    private var redeemThreshold: Int = 0
    private var organizationCode: String? = null
    /**
     * Parsed from the total string in onCreditsLoaded; used by the redeem check, the recharge
     * sheet and the collapsed toolbar title.
     */
    private var totalCredits: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_credit_management)

        // Order matters: setupPresenter binds views and attaches the view before setupRecyclerView
        // reads txtRedeem and the presenter, and both run before the first load.
        setupPresenter()
        setupRecyclerView()
        presenter.loadCredits()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reuses a one-item menu and turns its item into an icon-only info button, which
        // onOptionsItemSelected maps to CreditInfoActivity.
        getMenuInflater().inflate(R.menu.menu_single_option, menu)

        val menuItem = menu.findItem(R.id.option_1)
        menuItem.setIcon(R.drawable.ic_info)
        menuItem.setTitle("")

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returns true for the two handled items and defers anything else to the base class.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.option_1) {
            startActivity(Intent(this, CreditInfoActivity::class.java))
        } else {
            return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter.detachView()
        }
        super.onDestroy()
    }

    override fun onCreditsLoaded(total: String?, credits: ArrayList<CreditsHistory>?) {
        // The loading flag is cleared before the empty check, so an empty page does not leave the
        // scroll listener blocked by isLoading().
        presenter.setLoading(false)

        // A null or empty page returns here, leaving the no-credits and header views untouched.
        if (credits == null || credits.size <= 0)
            return

        layoutNoCredits?.visibility = View.GONE

        layoutCreditsHeader?.visibility = View.VISIBLE
        txtCredits?.visibility = View.VISIBLE
        // A null total keeps the previous totalCredits.
        if (total != null)
            totalCredits = total.toInt()
        txtNumCredits?.text = Logger.numberFormat().format(total?.toInt())

        creditsAdapter?.setItems(credits)
    }

    override fun onRedeemConfigLoaded(threshold: Int, code: String?) {
        this.redeemThreshold = threshold
        this.organizationCode = code
    }

    /**
     * Credits are handed to the presenter before the success dialog opens; the history reload
     * waits until that dialog is dismissed.
     */
    override fun onRechargeSuccess(credits: Int, smsCount: Int) {
        presenter.updateCredits(credits)
        showRedeemSuccessDialog(smsCount)
    }

    @OnClick(R.id.txt_redeem)
    fun onRedeemClicked() {
        // There are three routes. International organizations open the help-and-support deeplink.
        // With coin redeem enabled, the SMS sheet opens when there are enough coins. Otherwise a
        // Freshchat conversation filtered by the "support" tag opens.
        if (ViewUtils.toBoolean(presenter.getOrganizationDetails()?.isInternational)) {
            presenter.getOrganizationDetails()?.helpAndSupport?.deeplink?.let {
                DeeplinkNavigator.navigate(this, it, presenter.currentCategory().type)
            }
        } else if (presenter.isCoinRedeemEnabled()) {
            // Strictly greater: with a threshold of 100, a balance of 100 shows the snackbar and
            // 101 opens the sheet.
            if (totalCredits > redeemThreshold) {
                showSmsRechargeSheet()
            } else {
                showSnackbarWithAction(
                    getString(R.string.you_need_atleast_percent_coins_to_redeem, redeemThreshold),
                    getString(R.string.okay)
                )
            }
        } else {
            val list = arrayListOf<String>()
            list.add("support")
            Freshchat.showConversations(
                this, ConversationOptions().filterByTags(list, getString(R.string.app_name))
            )
        }
    }

    //region Private Methods

    private fun setupPresenter() {
        component.inject(this)
        // Binding happens after injection and before attaching, so the bound views exist when
        // presenter callbacks arrive.
        unbinder = ButterKnife.bind(this)
        presenter.attachView(this)
    }

    private fun setupRecyclerView() {
        setupToolbar()
        // The redeem button is shown only when the presenter says redeem is not disabled.
        txtRedeem?.visibility = ViewUtils.toVisibility(!presenter.isRedeemDisabled())
        creditsAdapter = CreditsAdapter(ArrayList(), this, presenter)
        recyclerCredits?.adapter = creditsAdapter
        recyclerCredits?.layoutManager = LinearLayoutManager(this)
        recyclerCredits?.isNestedScrollingEnabled = true

        // Swaps the header text as the app bar collapses; see onAppBarOffsetChanged.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(this::onAppBarOffsetChanged))

        recyclerCredits?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemCount: Int? = layoutManager?.findLastVisibleItemPosition()
                val totalItemCount: Int? = layoutManager?.itemCount

                // Elvis binds tighter than ==, so this compares the last visible position + 1 with
                // the item count. With 20 rows and position 19 visible, 20 == 20, and the next
                // page loads unless one is already loading or none remain.
                if (lastVisibleItemCount?.plus(1) ?: 0 == totalItemCount ?: 0 && !presenter.isLoading() && presenter.hasMore())
                    presenter.loadCredits()
            }

        })
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.coins)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {

        // Verify that the toolbar is completely collapsed or not.
        val isToolbarCollapsed = ((collapsingToolbarLayout!!.height + offset)
                <= (collapsingToolbarLayout!!.minimumHeight))
        if (isToolbarCollapsed) {
            val credits = Logger.numberFormat().format(totalCredits)
            txtCredits?.text = getString(R.string.total_coins) + credits
        } else {
            txtCredits?.text = getString(R.string.credit_history)
        }
    }

    private fun showRedeemSuccessDialog(smsCount: Int) {
        val title = getString(R.string.coins_redeemed_successfully)
        val message = getString(R.string.sms_credited, smsCount)
        val okLabel = getString(R.string.thanks_got_it)

        val dialog: Dialog = SuccessDialog(
            this, R.drawable.ic_done_dialog, title, message, okLabel, NoOpDialogListener(), true
        )

        dialog.show()
        // Dismissal triggers the reload path in onDialogDismissed.
        dialog.setOnDismissListener {
            onDialogDismissed(it)
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // Releases the adapter and resets the presenter before loadCredits, so the history is
        // requested again after the recharge.
        creditsAdapter?.release()
        presenter.resetState()
        presenter.loadCredits()
    }

    private fun showSmsRechargeSheet() {
        // Without an organization code from the redeem config, nothing opens.
        val code = organizationCode ?: return
        val smsRechargeSheet =
            SmsRechargeBottomSheet.newInstance(redeemThreshold, code, totalCredits)
        smsRechargeSheet.setListener(this)
        smsRechargeSheet.show(supportFragmentManager, "SmsRechargeBottomSheet")
    }

    //endregion

    //region Inner Class

    class NoOpDialogListener : SuccessDialog.Listener {
        /**
         * Passed to SuccessDialog so its button needs no action here; the dismiss listener handles
         * the follow-up.
         */
        override fun onButtonClicked() {
            // no-op
        }
    }

    //endregion

}
