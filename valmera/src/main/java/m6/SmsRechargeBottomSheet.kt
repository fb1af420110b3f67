/*
 * Shows a sheet offering to redeem the coin count passed to newInstance. On tap it sends that
 * count with the org code to the repository; on success it closes itself and hands the new balance
 * and SMS count to the listener set by the caller. The arguments live in the fragment's Bundle.
 * The repository is injected from the host BaseActivity's component when the view is created,
 * before the button can be tapped.
 */
package m6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Offers to redeem the coins for SMS credits of the organisation, and reports the result. */
class SmsRechargeBottomSheet : BottomSheetDialogFragment() {

    interface Listener {
        fun onRechargeSuccess(credits: Int, smsCount: Int)
    }

    companion object {
        private const val PARAM_THRESHOLD = "PARAM_THRESHOLD"
        private const val PARAM_ORG_CODE = "PARAM_ORG_CODE"
        private const val PARAM_CREDITS = "PARAM_CREDITS"

        /**
         * The values are kept in arguments, so they are there again when the system recreates the
         * fragment.
         */
        fun newInstance(threshold: Int, orgCode: String, credits: Int) = SmsRechargeBottomSheet().apply {
            arguments = Bundle().apply {
                putInt(PARAM_THRESHOLD, threshold)
                putString(PARAM_ORG_CODE, orgCode)
                putInt(PARAM_CREDITS, credits)
            }
        }
    }

    @Inject
    lateinit var dataManager: ApiRepository

    private var listener: Listener? = null
    private val disposables = CompositeDisposable()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_sms_recharge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).component.inject(this)
        val credits = requireArguments().getInt(PARAM_CREDITS)
        view.findViewById<TextView>(R.id.tv_recharge_message)!!.text = getString(R.string.redeem_coins_for_sms, credits)
        view.findViewById<View>(R.id.btn_redeem)!!.setOnClickListener { redeem(credits) }
    }

    private fun redeem(credits: Int) {
        val body = JsonObject().apply {
            addProperty("orgCode", requireArguments().getString(PARAM_ORG_CODE))
            addProperty("credits", credits)
        }
        disposables.add(dataManager.redeemCredits(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismiss()
                // Fields missing from the response are passed on as 0.
                listener?.onRechargeSuccess(it.data?.credits ?: 0, it.data?.smsCount ?: 0)
            }, {
                // On failure the sheet stays open, so the user can tap again.
                Toast.makeText(requireContext(), R.string.error_loading_try_again, Toast.LENGTH_SHORT).show()
            }))
    }

    override fun onDestroyView() {
        // Cancels a request still in flight, so dismiss and the toast never run after the view is
        // gone. clear leaves the container usable if a new view is created.
        disposables.clear()
        super.onDestroyView()
    }
}
