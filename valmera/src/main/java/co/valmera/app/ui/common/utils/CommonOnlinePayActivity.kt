/*
 * Runs one Razorpay payment for a caller and hands the outcome back through the activity result.
 * onCreate reads the launch intent into the fields below, picks one of three launch modes, and
 * calls openCheckout, which turns those fields into a Checkout options JSON and opens the payment
 * screen. Razorpay then calls onPaymentSuccess or onPaymentError, and each one logs an analytics
 * event, sets RESULT_OK or RESULT_CANCELED with extras, and finishes. The presenter must be
 * injected and attached before openCheckout runs, because the default prefill and notes read the
 * user and organization details from it.
 */
package co.valmera.app.ui.common.utils

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import extensions.asBoolean
import extensions.isNotNullAndNotEmpty
import extensions.isValidId
import extensions.toTrackingValue
import javax.inject.Inject
import lg.AppLogger
import co.valmera.app.ui.base.BasePresenter
import s5.MvpView
import org.json.JSONObject

class CommonOnlinePayActivity : BaseActivity(), PaymentResultListener {

    @Inject
    lateinit var presenter: BasePresenter<MvpView>

    var timeout: String? = null
    var gatewayKey : String? = null
    var gatewayNotes  : String? = null
    var prefillData : String? = null
    var gatewayConfig : String? = null
    var orgImageUrl: String? = null
    var utilNotesData: String? = null
    var razorpayKey: String? = null
    var amount: Long = 0
    var id: String? = null
    var idLabel: String? = null
    var isCouponApplied : Int? = null
    var couponCode : String? = null
    var redemptionId : String? = null
    var isTbCourse : Boolean? = null
    var courseId: String? = null
    var courseName : String? = null
    var state : String? = null
    var installmentId : Int? = null
    var installmentNumbers : ArrayList<Int>? = null
    var gatewayOrderId : String? = null

    /**
     * Sends an event only when a course id is present, so non-course payments are never tracked.
     * courseId.toInt() throws on a non-numeric id, and the callers' catch blocks log that
     * exception.
     */
    private fun trackPaymentResult(failureMessage : String){
        courseId?.let {
            val data = HashMap<String, Any>()
            data["course_id"] = it.toInt()
            courseName?.let { data["course_name"] = it }
            // amount is in the smallest currency unit, the same value passed to Razorpay, so
            // integer division turns 49900 into 499 and drops any remainder.
            data["amount"] = if (amount > 0) amount/100 else 0L
            data["is_coupon_applied"] = isCouponApplied.asBoolean()
            data["is_installment"] = installmentId != null
            couponCode?.let {  data["coupon_code"] = it}
            data["state"] = state?:""
            isTbCourse?.let { data["TB_course"] = it.toTrackingValue() }
            // Only the exact text "Purchase failed" counts as a failure, and any other message is
            // recorded as a success.
            val event = if (failureMessage == "Purchase failed") "course_payment_failed" else "course_payment_successful"
            AnalyticsTracker.trackEvent(event,data,this)
        }
    }

    /**
     * Injection has to come first because presenter is lateinit, and reading it before inject
     * throws UninitializedPropertyAccessException.
     */
    private fun attachPresenter() {
        getActivityComponent().inject(this)
        presenter.onAttach(this)
    }

    private fun openCheckout(payAmount: Long) {
        val checkout = Checkout()
        try {
            // razorpayKey takes precedence over gatewayKey. If both are null or empty, no key is
            // set here.
            if (razorpayKey.isNotNullAndNotEmpty()) {
                checkout.setKeyID(razorpayKey)
            } else if (gatewayKey.isNotNullAndNotEmpty()) {
                checkout.setKeyID(gatewayKey)
            }
            val options = JSONObject()
            options.put("name", getString(R.string.app_name))
            options.put("currency", "INR")
            // payAmount is passed as given, with no unit conversion.
            options.put("amount", payAmount)

            val readOnly = JSONObject()
            readOnly.put("email", true)
            readOnly.put("contact", true)
            options.put("readonly", readOnly)

            val themeObj = JSONObject()
            // fixed colour value for the checkout theme
            val hexColor = String.format("#%06X", 393314);
            themeObj.put("color", hexColor);

            options.put("theme", themeObj)

            // A prefill JSON string from the intent replaces the presenter's email and mobile
            // completely. A malformed string throws JSONException, which is caught below.
            if (prefillData.isNotNullAndNotEmpty()) {
                options.put("prefill", JSONObject(prefillData?: ""))
            } else {
                val prefill = JSONObject()
                prefill.put("email", presenter.email)
                prefill.put("contact",presenter.mobile)
                options.put("prefill", prefill)
            }
            if (gatewayConfig.isNotNullAndNotEmpty()) { options.put("config", JSONObject(gatewayConfig?: "")) }
            // A non-numeric timeout throws NumberFormatException, so checkout never opens and the
            // error toast is shown.
            if (timeout.isNotNullAndNotEmpty()) { options.put("timeout", timeout?.toInt()) }

            // Notes come from the first source available: gateway notes JSON, then util notes
            // JSON, and only if both are absent the notes built here.
            if (gatewayNotes.isNotNullAndNotEmpty()) {
                options.put("notes", JSONObject(gatewayNotes?: ""))
            } else if (utilNotesData.isNotNullAndNotEmpty()){
                utilNotesData?.let {
                    options.put("notes", JSONObject(it))
                }
            } else {
                val notes = JSONObject()
                // The label itself becomes the key. For example, idLabel "orderId" with id "A12"
                // gives {"orderId":"A12"}.
                idLabel?.let { notes.put(it, id) }
                // The match ignores case, so "OrderId" also adds the cart and coupon fields that
                // onCreate filled for this label.
                if (idLabel?.equals("orderId", true) == true){
                    notes.put("type", "cart")
                    notes.put("isCouponApplied", isCouponApplied)
                    notes.put("redemptionId", redemptionId)
                    notes.put("couponCode", couponCode)
                }
                notes.put("orgId", presenter.organizationDetails?.orgId)
                notes.put("userId", presenter.userModel.id)
                notes.put("orgCode", presenter.organizationDetails?.orgCode)
                notes.put("deviceType", "Android - " + Build.VERSION.SDK_INT)
                notes.put("Api-Version", "39")
                state?.let {
                    notes.put("state",state)
                }

                // This reads the intent directly rather than a field. It is non-null only for
                // launches that carried util payment data, which is the second mode in onCreate.
                intent.getStringExtra("PARAM_UTIL_PAYMENT_DATA")?.let { metadata -> notes.put("metadata", metadata) }
                installmentId?.let { if (it.isValidId()) notes.put("installmentId", installmentId) }
                // List.toString sends the numbers as one string such as "[1, 2]", not as a JSON
                // array.
                installmentNumbers?.let { notes.put("installmentNumbers",it.toString()) }

                options.put("notes", notes)
            }

            if(gatewayOrderId.isNotNullAndNotEmpty()) options.put("order_id",gatewayOrderId)
            if (orgImageUrl.isNotNullAndNotEmpty()) {
                options.put("image", orgImageUrl)
            } else {
                checkout.setImage(R.mipmap.ic_launcher)
            }

            checkout.setImage(R.mipmap.ic_launcher)
            checkout.setFullScreenDisable(true)
            checkout.open(this, options)
        } catch (e: Exception) {
            showToast(getString(R.string.error_in_payment) + e.message)
            e.printStackTrace()
        }
    }

    /**
     * The launch modes are tested in order. The first needs PARAM_AMOUNT as a Long plus an id and
     * a label. The second and third read PARAM_AMOUNT as a String and parse it, so "49900" becomes
     * 49900L, and a non-numeric string throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_online_pay)
        attachPresenter()

        if (intent.hasExtra("PARAM_TIMEOUT")){
            timeout = intent.getStringExtra("PARAM_TIMEOUT")
        }
        if (intent.hasExtra("PARAM_GATEWAY_KEY")){
            gatewayKey = intent.getStringExtra("PARAM_GATEWAY_KEY")
        }
        if (intent.hasExtra("PARAM_GATEWAY_NOTES")){
            gatewayNotes = intent.getStringExtra("PARAM_GATEWAY_NOTES")
        }
        if (intent.hasExtra("PARAM_PREFILL_DATA")){
            prefillData = intent.getStringExtra("PARAM_PREFILL_DATA")
        }
        if (intent.hasExtra("PARAM_GATEWAY_CONFIG")){
            gatewayConfig = intent.getStringExtra("PARAM_GATEWAY_CONFIG")
        }
        if (intent.hasExtra("PARAM_RAZORPAY_KEY")){
            razorpayKey = intent.getStringExtra("PARAM_RAZORPAY_KEY")
        }
        if (intent.hasExtra("ORG_IMAGE_URL")){
            orgImageUrl = intent.getStringExtra("ORG_IMAGE_URL")
        }
        if(intent.hasExtra("PARAM_IS_TB_COURSE")){
            isTbCourse = intent.getBooleanExtra("PARAM_IS_TB_COURSE", false)
        }

        if (intent.hasExtra("PARAM_AMOUNT") && intent.hasExtra("PARAM_ID") && intent.hasExtra("PARAM_ID_LABEL")) {

            amount = intent.getLongExtra("PARAM_AMOUNT", 0L)
            id = intent.getStringExtra("PARAM_ID")
            idLabel = intent.getStringExtra("PARAM_ID_LABEL")
            idLabel?.let {
                // Coupon fields are read only for an orderId label, the only case in which
                // openCheckout writes them into the notes.
                if (it.equals("orderId", true)){
                    isCouponApplied = intent.getIntExtra("PARAM_IS_COUPON_APPLIED",0)
                    couponCode = intent.getStringExtra("PARAM_COUPON_CODE")
                    redemptionId = intent.getStringExtra("PARAM_REDEMPTION_ID")
                }
            }
            if(intent.hasExtra("PARAM_COURSE_ID")) {
                courseId = intent.getStringExtra("PARAM_COURSE_ID")
            }
            if(intent.hasExtra("PARAM_COURSE_NAME")){
                courseName = intent.getStringExtra("PARAM_COURSE_NAME")
            }
            if(intent.hasExtra("PARAM_STATE")){
                state = intent.getStringExtra("PARAM_STATE")
            }
            if (intent.hasExtra("INSTALLMENT_ID")) {
                // The -1 default applies only when the key exists but does not hold an Int.
                installmentId = intent.getIntExtra("INSTALLMENT_ID", -1)
            }
            if (intent.hasExtra("INSTALLMENT_NUMBERS")) {
                installmentNumbers = intent.getIntegerArrayListExtra("INSTALLMENT_NUMBERS")
            }
            if (intent.hasExtra("PARAM_GATEWAY_ORDER_ID")) {
                gatewayOrderId = intent.getStringExtra("PARAM_GATEWAY_ORDER_ID")
            }
            openCheckout(amount)
        } else if (intent.hasExtra("PARAM_AMOUNT") && intent.hasExtra("PARAM_UTIL_PAYMENT_DATA")) {
            amount = intent.getStringExtra("PARAM_AMOUNT")?.toLong() ?: 0
            idLabel = intent.getStringExtra("PARAM_ID_LABEL")
            if (intent.hasExtra("PARAM_GATEWAY_ORDER_ID")) {
                gatewayOrderId = intent.getStringExtra("PARAM_GATEWAY_ORDER_ID")
            }
            openCheckout(amount)
        } else if (intent.hasExtra("PARAM_AMOUNT") && intent.hasExtra("PARAM_UTIL_NOTES_DATA")) {
            amount = intent.getStringExtra("PARAM_AMOUNT")?.toLong() ?: 0
            idLabel = intent.getStringExtra("PARAM_ID_LABEL")
            if (intent.hasExtra("PARAM_GATEWAY_ORDER_ID")) {
                gatewayOrderId = intent.getStringExtra("PARAM_GATEWAY_ORDER_ID")
            }
            utilNotesData = intent.getStringExtra("PARAM_UTIL_NOTES_DATA")
            openCheckout(amount)
        } else {
            showToast(getString(R.string.error_loading_try_again))
            finish()
        }
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy, which mirrors the attach done in
        // onCreate.
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * The error code is returned as a String, and Razorpay's raw response is passed through as
     * PARAM_ERROR_JSON for the caller to parse.
     */
    override fun onPaymentError(code: Int, response: String?) {
        try {
            trackPaymentResult("Purchase failed")
            val result = Intent()
                    .putExtra("PARAM_ERROR_CODE", code.toString())
                    .putExtra("PARAM_ERROR_JSON", response)
            setResult(Activity.RESULT_CANCELED, result)
            finish()
        } catch (e : Exception) {
            AppLogger.logError(TAG, "Exception in Razorpay onPaymentError", e)
        }
    }

    /**
     * response is the payment identifier string from Razorpay. It is returned with the amount in
     * the smallest unit and the id from the intent, which is null in the util modes.
     */
    override fun onPaymentSuccess(response: String?) {
        try {
            trackPaymentResult("Purchase successful")
            val result = Intent()
                .putExtra("PARAM_AMOUNT", amount)
                .putExtra("PARAM_RAZORPAY_ID", response)
                .putExtra("PARAM_ID", id)
            setResult(Activity.RESULT_OK, result)
            finish()
        } catch (e : Exception) {
            AppLogger.logError(TAG, "Exception in Razorpay onPaymentSuccess", e)
        }
    }

    companion object {
        val TAG: String = CommonOnlinePayActivity::class.java.getSimpleName()
    }
}
