package co.valmera.app.ui.tutor.feemanagement

import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The fees screen that the drawer opens for tutors and for parents with a linked student. Its tabs
 * (UnpaidFragment, UpcomingFragment, PaidFragment) are not in the build yet, so it shows its title.
 */
class PaymentsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.payments)
    }

    /** The unpaid and upcoming tabs call this after a payment is recorded: the screen loads again. */
    fun refreshAfterPayment() = recreate()
}
