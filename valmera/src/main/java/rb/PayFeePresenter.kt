/*
 * Presenter for paying fee instalments. The screen attaches and then reads the payer's email,
 * phone, organization and user straight from the repository. It also keeps a handling percentage,
 * which the presenter only stores. submitPayment posts a JSON record of the payment on the io
 * scheduler and reports back on the main thread, with progress shown around the call. detachView
 * disposes the pending request and drops the view, so results that arrive later go nowhere.
 */
package rb

import co.valmera.app.R
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.AppLogger
import repository.ApiRepository
import javax.inject.Inject

/**
 * Pays a student's fee instalments: the payer's details for the checkout, the handling percentage
 * of the instalments, and the record of a completed payment sent to the backend.
 */
open class PayFeePresenter<V : PayFeeView> @Inject constructor(val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    /**
     * Starts at 0.0 and changes only through setHandlingFeePercentage; nothing here computes a fee
     * from it.
     */
    private var feePercentage: Double = 0.0

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    val handlingFeePercentage: Double get() = feePercentage

    fun setHandlingFeePercentage(percentage: Double) {
        feePercentage = percentage
    }

    val email: String? get() = dataManager.getUserEmail()

    val phone: String? get() = dataManager.getUserMobile()

    val organizationDetails: OrganizationDetails? get() = dataManager.getOrganizationDetails()

    val currentUser: UserBaseModel get() = dataManager.getCurrentUser()

    /** The student whose fee is paid: the child a parent has picked, else the signed-in student. */
    val studentId: Int
        get() = dataManager.getCurrentStudentId().takeIf { it != -1 } ?: dataManager.getUserId()

    /** Records a checkout payment of [amount] plus [handlingFee] (paise) for the instalments [transactionIds]. */
    fun submitPayment(amount: Long, handlingFee: Long, studentId: Int, paymentId: String, transactionIds: ArrayList<Int>) {
        // These keys and the instalmentIds array form the request body. amount and handlingFee are
        // sent exactly as passed, with no conversion.
        val body = JsonObject().apply {
            addProperty("amount", amount)
            addProperty("handlingFee", handlingFee)
            addProperty("studentId", studentId)
            addProperty("paymentId", paymentId)
            add("instalmentIds", JsonArray().apply { transactionIds.forEach { add(it) } })
        }
        view?.showProgress()
        disposables.add(dataManager.submitFeePayment(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                view?.onPaymentComplete()
            }, {
                // Errors are logged and shown as one generic message. The view still gets
                // hideProgress, so its spinner clears.
                AppLogger.logError(PayFeePresenter::class.java.simpleName, "submitPayment", it)
                view?.hideProgress()
                view?.showErrorRes(R.string.error_loading_try_again)
            }))
    }
}
