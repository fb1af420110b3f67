/*
 * Takes the fee transactions passed in the intent, totals them with tax, and starts a Razorpay
 * checkout for that total. When the first transaction says the student pays the handling charge,
 * the total is grossed up by the presenter's handling percentage before checkout. On Razorpay
 * success, the fee part and the handling part are sent separately through PayFeePresenter, which
 * reports back through onPaymentComplete or refreshData. Removing rows in the adapter updates the
 * summary, and the screen closes when the last row would be removed. totalAmount, payableAmount
 * and handlingFeeAmount are shared between the summary, the checkout and the success callback, so
 * they have to be computed in that order.
 */
package co.valmera.app.ui.student.payfee

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.StringUtils
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import e5.ActivityPayFeeBinding
import javax.inject.Inject
import lg.AppLogger
import org.json.JSONObject
import rb.FeeTransactionAdapter
import rb.PayFeePresenter
import rb.PayFeeView

class PayFeeActivity : BaseActivity(), PayFeeView, PaymentResultListener, FeeTransactionAdapter.FeeTransactionAdapterListener {

    companion object {
        private const val PARAM_TRANSACTIONS = "PARAM_TRANSACTIONS"
    }

    @Inject
    lateinit var presenter: PayFeePresenter<PayFeeView>

    lateinit var binding: ActivityPayFeeBinding

    /**
     * Lazy, so the adapter is built in setupViews, after onCreate has replaced transactionsList
     * with the list from the intent.
     */
    private val feeAdapter: FeeTransactionAdapter by lazy {
        FeeTransactionAdapter(transactionsList, this)
    }

    private var transactionsList: ArrayList<FeeTransaction> = arrayListOf()

    private var hasHandlingFee: Boolean = false

    /**
     * Sum of the tax-inclusive amounts of all listed transactions, in major currency units.
     */
    private var totalAmount: Double = 0.0
    /**
     * Amount charged at checkout, in hundredths of the currency unit (paise for INR).
     */
    private var payableAmount: Long = 0
    /**
     * The part of payableAmount that is handling fee, in the same hundredths; it is zero when the
     * student does not pay the handling charge.
     */
    private var handlingFeeAmount: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayFeeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        injectAndAttach()
        // Without the extra the screen cannot show anything, so it closes before preloading the
        // checkout or building views.
        if (intent.hasExtra(PARAM_TRANSACTIONS)) {
            transactionsList = intent.getParcelableArrayListExtra(PARAM_TRANSACTIONS) ?: arrayListOf()
            refreshFeeSummary()
        } else {
            showToastRes(R.string.error_loading_data)
            finish()
            return
        }
        Checkout.preload(applicationContext)
        setupViews()
    }

    /**
     * The view is detached from the presenter before the activity's own teardown runs.
     */
    override fun onDestroy() = presenter.run {
        detachView()
        super.onDestroy()
    }

    // Raises the amount so that it still covers the full fee after the handling percentage is taken off
    private fun grossUpAmount(amount: Double, percentage: Double) = amount * 100 / (100 - percentage)

    private fun extractTransactionIds(feeTransaction: ArrayList<FeeTransaction>): ArrayList<Int> {
        val transactionIds: ArrayList<Int> = arrayListOf()
        feeTransaction.forEach {
            transactionIds.add(it.id)
        }
        return transactionIds
    }

    private fun injectAndAttach() {
        getComponent().inject(this)
        presenter.attachView(this)
    }

    private fun setupToolbar() = binding.toolbar.run {
        setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(this)
        supportActionBar?.setTitle(R.string.pay_fees)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() = binding.let {
        setupToolbar()
        it.recyclerView.adapter = feeAdapter
        it.recyclerView.layoutManager = LinearLayoutManager(this)
        (it.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        it.payButton.setOnClickListener { clickedView -> onPayClicked(clickedView) }
    }

    private fun onPayClicked(v: View) {
        startPayment()
    }

    /**
     * With a handling fee, a total of 1000 at 2 percent gives payableAmount = round(102040.8) =
     * 102041 and handlingFeeAmount = 102041 − 100000 = 2041. The fee is passed to openCheckout as
     * 0 because it is already inside payableAmount. A zero total shows a toast and opens nothing.
     */
    private fun startPayment() {
        if (totalAmount != 0.0) {
            if (hasHandlingFee) {
                payableAmount = Math.round(grossUpAmount(totalAmount, presenter.handlingFeePercentage) * 100)
                handlingFeeAmount = payableAmount - Math.round(totalAmount * 100)
                openCheckout(payableAmount, 0)
            } else {
                payableAmount = Math.round(totalAmount * 100)
                handlingFeeAmount = 0
                openCheckout(payableAmount, handlingFeeAmount)
            }
        } else {
            showToast(getString(R.string.label_Invalid_Amount))
        }
    }

    private fun openCheckout(amount: Long, handlingFee: Long) {
        val checkout = Checkout()
        try {
            val options = JSONObject().apply {
                put("name", getString(R.string.app_name))
                put("currency", "INR")
                // Razorpay reads this value in paise, which is why the callers multiply rupee
                // amounts by 100.
                put("amount", amount + handlingFee)
                put("readonly", JSONObject().apply {
                    put("email", true)
                    put("contact", true)
                })
                put("theme", JSONObject().apply {
                    put("color", String.format("#%06X", 0x060062))
                })
                put("prefill", JSONObject().apply {
                    put("email", presenter.email)
                    put("contact", presenter.phone)
                })
                put("notes", JSONObject().let {
                    // Only the first transaction's id is sent as the instalment id, even when
                    // several transactions are paid together.
                    it.put("instalmentId", transactionsList[0].id)
                    it.put("orgId", presenter.organizationDetails?.orgId)
                    it.put("userId", presenter.currentUser.id)
                    it.put("orgCode", presenter.organizationDetails?.orgCode)
                    it.put("deviceType", "Android - ${Build.VERSION.SDK_INT}")
                })
            }
            checkout.setImage(R.drawable.ic_logo_full)
            checkout.setFullScreenDisable(true)
            checkout.open(this, options)
        } catch (e: Exception) {
            showToast(getString(R.string.error_in_payment) + e.message)
            e.printStackTrace()
        }
    }

    /**
     * The total is summed over every transaction, but the handling percentage and who pays the
     * handling charge come only from the first one. Because of that, the list must hold at least
     * one item.
     */
    private fun refreshFeeSummary() {
        totalAmount = 0.0
        transactionsList.forEach {
            // Each transaction adds its discounted amount after applying its own tax type and
            // value.
            totalAmount += StringUtils.calculateAmountWithTax(it.discountedAmount, it.taxType, it.taxValue)
        }
        with(transactionsList[0]) {
            presenter.setHandlingFeePercentage(handlingFeePercentage)
            if (this.handlingFeePayerType == AppConstants.HandlingChargePayer.findValueByType(AppConstants.HandlingChargePayer.BY_STUDENT)) {
                binding.handlingFeeText.visibility = View.VISIBLE
                hasHandlingFee = true
            } else {
                binding.handlingFeeText.visibility = View.GONE
                hasHandlingFee = false
            }
            binding.payButton.text = getString(R.string.label_pay_x, presenter.dataManager.name, totalAmount)
        }
    }

    override fun onPaymentComplete() {
        showToast(getString(R.string.label_Fee_paid_successfully))
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Reports the fee and the handling fee separately, in hundredths. In the 1000 at 2 percent
     * example, the fee is 102041 − 2041 = 100000 and the handling fee is 2041.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String) {
        try {
            presenter.submitPayment(payableAmount - handlingFeeAmount, handlingFeeAmount,
                presenter.studentId, razorpayPaymentID, extractTransactionIds(transactionsList))
        } catch (e: java.lang.Exception) {
            AppLogger.logError(PayFeeActivity::class.java.simpleName, "Exception in Razorpay onPaymentSuccess", e)
        }
    }

    override fun onPaymentError(code: Int, response: String) {
        try {
            showToast("Payment failed: ($code) $response")
            // The summary is recomputed so that the total and the button label match the current
            // list before another attempt.
            refreshFeeSummary()
        } catch (e: java.lang.Exception) {
            AppLogger.logError(PayFeeActivity::class.java.simpleName, "Exception in Razorpay onPaymentError", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun refreshData() {
        refreshFeeSummary()
    }

    /**
     * When one row or fewer is left, the screen closes instead of removing the row, so the list
     * reaching refreshFeeSummary is never emptied by a removal.
     */
    override fun onItemRemoved(position: Int) {
        if (transactionsList.size < 2) {
            finish()
        } else {
            feeAdapter.removeItem(position)
            refreshFeeSummary()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back key and marks the event as handled.
            android.R.id.home -> onBackPressed().run { return true }
        }
        return super.onOptionsItemSelected(item)
    }
}
