package co.valmera.app.ui.tutor.feemanagement

import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment
import co.valmera.app.utils.AppConstants

/**
 * The fees screen that the drawer opens for tutors and for parents with a linked student. It shows
 * the unpaid tab (UnpaidFragment); the upcoming and paid tabs are not in the build yet.
 */
class PaymentsActivity : BaseActivity(), UnpaidFragment.HostListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.payments)
        if (savedInstanceState == null) {
            val isStudentParent = dataManager.getUserType() != AppConstants.UserType2.TUTOR.value
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UnpaidFragment.newInstance(isStudentParent)).commit()
        }
    }

    /** The tab's selection or search is busy; the screen has no bar of its own to change yet. */
    override fun setLoading(toLoading: Boolean) {}

    /** Paying the whole fee through EzCredit is not in the build yet. */
    override fun onPayFullFees(id: Int) {}

    override fun onFragmentReady() {}

    /** The unpaid and upcoming tabs call this after a payment is recorded: the screen loads again. */
    fun refreshAfterPayment() = recreate()
}
