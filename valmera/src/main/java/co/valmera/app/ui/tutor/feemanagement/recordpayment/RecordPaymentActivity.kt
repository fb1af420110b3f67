/*
 * Reads a FeeTransaction from the intent and works out the amount due with tax once, in onCreate.
 * That same amount is shown and later sent in the payment body when the record button is tapped.
 * The request runs on the io scheduler and its result comes back on the main thread. Success ends
 * the screen with RESULT_OK; failure shows a retry message and leaves the screen open.
 */
package co.valmera.app.ui.tutor.feemanagement.recordpayment

import android.os.Bundle
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.StringUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Records a payment the tutor took outside the app for the instalment in "param_fee_transaction"
 * (the unpaid and upcoming lists open it): it shows the student, instalment and amount with tax,
 * sends the payment to the backend and finishes with RESULT_OK, so the caller reloads its list.
 */
class RecordPaymentActivity : BaseActivity() {
    /**
     * Holds the payment request so onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_payment)
        setTitle(R.string.record_payment)
        val transaction = intent.getParcelableExtra<FeeTransaction>("param_fee_transaction")
        // Without the transaction there is nothing to show or pay, so the screen closes at once.
        if (transaction == null) {
            finish()
            return
        }
        // Computed once and passed to the click handler, so the amount shown and the amount sent
        // are the same value.
        val amount = StringUtils.calculateAmountWithTax(transaction.discountedAmount, transaction.taxType, transaction.taxValue)
        findViewById<TextView>(R.id.tv_name)!!.text = transaction.student?.name
        findViewById<TextView>(R.id.tv_installment)!!.text = getString(R.string.installment_name_number,
            transaction.transactionName, transaction.instalmentNumber)
        findViewById<TextView>(R.id.tv_amount)!!.text = CurrencyFormatter.getInstance().format(amount.toString())
        findViewById<TextView>(R.id.tv_record_payment)!!.setOnClickListener { recordPayment(transaction, amount) }
    }

    private fun recordPayment(transaction: FeeTransaction, amount: Double) {
        val body = JsonObject().apply {
            // Sent in hundredths and rounded, so 1180.5 becomes 118050.
            addProperty("amount", Math.round(amount * 100))
            addProperty("handlingFee", 0)
            // A transaction without a student sends -1 as studentId.
            addProperty("studentId", transaction.student?.id ?: -1)
            // The array holds just this one instalment's id.
            add("instalmentIds", JsonArray().apply { add(transaction.id) })
        }
        showProgress()
        disposables.add(dataManager.submitFeePayment(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideProgress()
                setResult(RESULT_OK)
                finish()
            }, {
                hideProgress()
                showErrorRes(R.string.error_loading_try_again)
            }))
    }

    override fun onDestroy() {
        // Clearing cancels a request still in flight, so its callbacks never reach a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }
}
