/*
 * Recharge screen where a user buys either SMS credits or live-stream duration, picks a quantity
 * by tapping increment buttons, sees subtotal, tax and total, then pays through
 * CommonOnlinePayActivity and asks the presenter to verify the payment. The "live" intent extra
 * fixes the mode; the presenter fills one of two cached models through showSmsDetails or
 * showLiveStreamData, and the text of tv_sms_units is the shared selected quantity that
 * getSmsUnits reads for every summary and payment step. The presenter must be injected and
 * attached in onCreate before any call to it, and it is detached in onDestroy.
 */
package co.valmera.app.ui.tutor.smsrecharge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import recharge.SmsRechargePresenter
import recharge.SmsRechargeView
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.utils.CurrencyFormatter
import d9.ViewUtils
import lg.DeeplinkNavigator
import kotlinx.android.synthetic.main.activity_sms_recharge.*
import java.util.Locale
import javax.inject.Inject

/**
 * Silences the lint warning for setting literal strings such as "0" and "+ %d" directly as view
 * text.
 */
@SuppressLint("SetTextI18n")
class SmsRechargeActivity : BaseActivity(), SmsRechargeView {

    /**
     * Filled by setupDependencies, which must run before any other use of the presenter.
     */
    @Inject
    lateinit var presenter: SmsRechargePresenter<SmsRechargeView>

    /**
     * Set only by showSmsDetails; the SMS-mode click handlers and updateSmsSummary read it through
     * !!.
     */
    private var smsDetails: SmsDetailsModel.SmsDetailsData? = null
    /**
     * Set only by showLiveStreamData; the live-mode branches read its data fields through !!.
     */
    private var liveStreamData: LiveStreamResponseModel? = null

    /**
     * Picks the model, the pricing formulas, the increment multiples and the presenter calls used
     * everywhere else.
     */
    private var isLive : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_recharge)
        setupDependencies()
        // When the presenter asks for a help redirect, the screen opens the organization's help
        // deeplink (if one exists) and closes without building the recharge UI.
        if (presenter.checkHelpRedirect()){
            val deeplink : DeeplinkModel? =presenter.organizationDetails?.helpAndSupport?.deeplink
            if (deeplink!= null){
                DeeplinkNavigator.handle(this, deeplink, presenter.getLoggedInUser().type)
            }
            finish()
        }
        else{
            // A missing extra means SMS mode.
            isLive = intent.getBooleanExtra("live",false)
            setupClickListeners()
            // Without permission, the screen shows a toast and closes before any details are
            // fetched.
            if (presenter.hasPermission()) {
                if (isLive)
                {
                    presenter.fetchLiveStreamDetails()
                }
                else
                    presenter.fetchSmsDetails()
            } else {
                showToast(getString(R.string.no_permission))
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Detaches before super so that the presenter stops holding this view.
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Resets the summary to zeros, then recomputes it with updateLiveSummary for whatever quantity
     * is already entered.
     */
    override fun showLiveStreamData(liveStreamData: LiveStreamResponseModel) {
        this.liveStreamData = liveStreamData
        tv_sms_left_text.text = getString(R.string.duration_left)
        tv_sms_left.text =  liveStreamData.data?.durationLeft
        tv_min_sms.text = String.format("+ %d", liveStreamData.data?.minimumLive)
        // The increments are one, two and four times minimumLive, so minimumLive 10 gives "+ 10",
        // "+ 20" and "+ 40".
        tv_min_sms_2x.text = String.format("+ %d", liveStreamData.data?.minimumLive!! * 2)
        tv_min_sms_5x.text = String.format("+ %d", liveStreamData.data?.minimumLive!! * 4)
        tv_note.text = liveStreamData.data?.text
        tv_total_sms.text = "0"
        tv_price.text = "0"
        tv_subtotal_sms.text = "0"
        tv_gst_sms.text = "0"
        tv_sms_units.text = null
        btn_pay.text = getString(R.string.recharge)
        totalText.text = getString(R.string.total_duration_in_hrs)
        // The tax value is parsed as a float; the GST row and its percentage label are shown only
        // when the tax is above zero.
        liveStreamData.data?.tax?.let {
            val tax = it.toFloat()
            llGst.visibility = ViewUtils.getVisibility(tax > 0)
            if(tax>0)
                gstText.text = getString(R.string.gst_percent, tax)
        }
        updateLiveSummary()
    }

    override fun showSmsDetails(smsDetails: SmsDetailsModel.SmsDetailsData?) {
        this.smsDetails = smsDetails
        tv_sms_left_text.text = getString(R.string.sms_left)
        tv_sms_left.text = smsDetails!!.smsLeft.toString()
        tv_min_sms.text = String.format("+ %d", smsDetails.minimumSMS)
        tv_min_sms_2x.text = String.format("+ %d", smsDetails.minimumSMS * 2)
        // In SMS mode the multiples are one, two and five, so minimumSMS 50 gives "+ 50", "+ 100"
        // and "+ 250".
        tv_min_sms_5x.text = String.format("+ %d", smsDetails.minimumSMS * 5)
        tv_note.text = smsDetails.text
        tv_total_sms.text = "0"
        tv_price.text = "0"
        tv_subtotal_sms.text = "0"
        tv_gst_sms.text = "0"
        tv_sms_units.text = null
        btn_pay.text = getString(R.string.recharge)
        totalText.text = getString(R.string.total_sms)

        if(smsDetails.tax!!>0) {
            llGst.visibility = View.VISIBLE
            gstText.text = getString(R.string.gst_percent, smsDetails.tax)
        } else {
            llGst.visibility = View.GONE
        }
        updateSmsSummary()
    }

    override fun onSmsRechargeSuccess() {
        showToast(getString(R.string.sms_recharge_success))
        // RESULT_OK tells the caller that the recharge was verified.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onLiveRechargeSuccess() {
        showToast(getString(R.string.live_stream_recharge_success))
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Without a Razorpay id the result cannot be verified, so the method shows an
                // error toast and stops.
                val razorpayData = data?.getStringExtra("PARAM_RAZORPAY_ID") ?: let {
                    showToastRes(R.string.error_occured)
                    return
                }

                // Units come back in PARAM_ID, which startPayment set; if that is absent or not
                // numeric, the current selection is used instead.
                val units = data.getStringExtra("PARAM_ID")
                    ?.toLongOrNull()
                    ?: getSmsUnits()
                if (isLive) {
                    presenter.verifyLivePayment(
                        razorpayData,
                        data.getLongExtra("PARAM_AMOUNT", 0L),
                        units
                    )
                } else {
                    presenter.verifySmsPayment(
                        razorpayData,
                        data.getLongExtra("PARAM_AMOUNT", 0L),
                        units
                    )
                }
            }
        }
    }

    /**
     * PARAM_ID carries the unit count as a string so that it comes back in the payment result.
     */
    private fun startPayment(amount: Long, smsUnits: Long, idLabel: String) {
        Log.d("amount", amount.toString())
        startActivityForResult(
            Intent(this, CommonOnlinePayActivity::class.java)
                .putExtra("PARAM_AMOUNT", amount)
                .putExtra("PARAM_ID", smsUnits.toString())
                .putExtra("PARAM_ID_LABEL", idLabel), REQUEST_CODE_PAYMENT
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupDependencies() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar(isLive: Boolean) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (isLive)
            supportActionBar!!.title = getString(R.string.recharge_live)
        else
            supportActionBar!!.title = getString(R.string.sms_recharge_header)
    }

    private fun setupClickListeners() {
        setupToolbar(isLive)

        // Each increment button adds to the current selection, so it accumulates: a selection of
        // 20 with minimumSMS 10 becomes 40 after tapping the 2x button.
        tv_min_sms.setOnClickListener {
            val currentSmsUnits = getSmsUnits()
            if (isLive)
            {
                tv_sms_units.text = (currentSmsUnits + liveStreamData?.data?.minimumLive!!).toString()
                updateLiveSummary()
            }
            else
            {
                tv_sms_units.text = (currentSmsUnits + smsDetails!!.minimumSMS).toString()
                updateSmsSummary()
            }
        }

        tv_min_sms_2x.setOnClickListener {
            val currentSmsUnits = getSmsUnits()
            if (isLive)
            {
                tv_sms_units.text = (currentSmsUnits + liveStreamData?.data?.minimumLive!! * 2).toString()
                updateLiveSummary()
            }
            else
            {
                tv_sms_units.text = (currentSmsUnits + smsDetails!!.minimumSMS * 2).toString()
                updateSmsSummary()
            }
        }

        tv_min_sms_5x.setOnClickListener {
            val currentSmsUnits = getSmsUnits()
            if (isLive)
            {
                tv_sms_units.text = (currentSmsUnits + liveStreamData?.data?.minimumLive!! * 4).toString()
                updateLiveSummary()
            }
            else
            {
                tv_sms_units.text = (currentSmsUnits + smsDetails!!.minimumSMS * 5).toString()
                updateSmsSummary()
            }
        }

        // Empty text makes getSmsUnits return 0, which also greys the clear button in the summary.
        tv_clear.setOnClickListener {
            tv_sms_units.text = null
            if (isLive)
            {
                updateLiveSummary()
            }
            else
            {
                updateSmsSummary()
            }
        }

        btn_pay.setOnClickListener {
            val smsUnits = getSmsUnits()
            if (smsUnits != 0L) {
                if (isLive) {
                    // The minimum purchase covers any negative credits plus one minimum block:
                    // negativeCredits 5 and minimumLive 10 require at least 15.
                    val minCredits = (liveStreamData?.data?.negativeCredits?.toLong() ?: 0) + liveStreamData?.data?.minimumLive!!
                    Log.d("mincredits", minCredits.toString())
                    if (getSmsUnits() < minCredits) {
                        showMessageSnackbar(getString(R.string.minimun_recharge_should_be_of, minCredits))
                        return@setOnClickListener
                    }
                    // Matches updateLiveSummary's rounding, then multiplies by 100: 15 units at
                    // perLiveCost 2.5 gives 37.5, 18% tax adds 6.75, so 4425 is sent.
                    val amount = roundToTwoDecimals(getSmsUnits().toFloat() * liveStreamData?.data?.perLiveCost!!)
                    val totalAmount = (amount + roundToTwoDecimals((liveStreamData?.data?.tax!! * amount) / 100))*100
                    startPayment(totalAmount.toLong(), getSmsUnits(), "Live Recharge")
                }
                else
                {
                    // Unlike updateSmsSummary, this does not divide by 100: 100 units at
                    // perSmsCost 20 with 18% tax sends 2360, while the summary shows 23.6.
                    val amount = getSmsUnits() * smsDetails!!.perSmsCost
                    val taxPercent = smsDetails?.tax!!
                    val totalAmount = (amount + roundToTwoDecimals(taxPercent * amount / 100))
                    startPayment(totalAmount.toLong(), getSmsUnits(), "SMS Recharge")
                }
            } else {
                showToastRes(R.string.select_non_zero_value)
            }
        }
    }

    /**
     * An empty field counts as 0; the code only ever writes digit strings here, so the parse
     * expects a plain whole number.
     */
    private fun getSmsUnits(): Long {
        return if (!TextUtils.isEmpty(tv_sms_units.text)) tv_sms_units.text.toString().toLong() else 0
    }

    // Rounds to two decimals; a comma decimal separator from the default locale is turned into a dot before parsing.
    private fun roundToTwoDecimals(number: Float): Float {
        // The value is formatted with the default locale, so 3.14159 becomes "3,14" in a comma
        // locale; the replace turns that into "3.14" before it is parsed back.
        return java.lang.Float.valueOf(String.format(
            Locale.getDefault(),
            "%.2f",
            number
        ).replace(",", "."))
    }

    /**
     * Divides by 100 for display only; the subtotal is formatted with no decimals and the GST is
     * rounded to two decimals before it is added.
     */
    private fun updateSmsSummary() {
        tv_total_sms.text = getSmsUnits().toString()
        val amount = getSmsUnits() * smsDetails!!.perSmsCost / 100
        val taxPercent = smsDetails?.tax!!
        val gst = roundToTwoDecimals(taxPercent * amount / 100)
        tv_subtotal_sms.text = CurrencyFormatter.getInstance().formatAmount(amount.toString(), 0)
        tv_gst_sms.text = CurrencyFormatter.getInstance().formatAmount(gst.toString())
        val totalPrice: Float = amount + gst
        tv_price.text = CurrencyFormatter.getInstance().formatAmount(totalPrice.toString())
        btn_pay.text = getString(R.string.recharge_for, CurrencyFormatter.getInstance().formatAmount(totalPrice.toString(), 2))

        // The clear button looks disabled when nothing is selected and takes the primary colour
        // otherwise.
        if (getSmsUnits() == 0L) tv_clear.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText))
        else tv_clear.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }
    /**
     * Rounds the base price and the GST separately, in the same way as the live pay handler, so
     * the amount on the button equals the charged amount divided by 100.
     */
    private fun updateLiveSummary() {
        tv_total_sms.text = getSmsUnits().toString()
        val amount = getSmsUnits().toFloat() * liveStreamData?.data?.perLiveCost!!
        val basePrice = roundToTwoDecimals(amount)
        val taxPercent = liveStreamData?.data?.tax!!
        val gst = roundToTwoDecimals((taxPercent * basePrice) / 100)
        tv_subtotal_sms.text = CurrencyFormatter.getInstance().formatAmount(basePrice.toString())
        tv_gst_sms.text = CurrencyFormatter.getInstance().formatAmount(gst.toString())
        val totalPrice = basePrice + gst
        tv_price.text = CurrencyFormatter.getInstance().formatAmount(totalPrice.toString())
        val roundTotalPrice = roundToTwoDecimals(totalPrice)
        btn_pay.text = getString(R.string.recharge_for, CurrencyFormatter.getInstance().formatAmount(roundTotalPrice.toString(), 2))

        if (getSmsUnits() == 0L) tv_clear.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText))
        else tv_clear.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    }

    companion object {
        /**
         * Sent by startPayment and matched in onActivityResult to recognise the payment result.
         */
        private const val REQUEST_CODE_PAYMENT = 6009
    }
}
