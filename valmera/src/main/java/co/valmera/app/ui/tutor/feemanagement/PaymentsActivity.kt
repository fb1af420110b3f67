/*
 * Builds the fee tabs and shows one fragment at a time in fl_container, swapping it whenever a tab
 * is picked. Tutors get a fourth students tab, and any other user type sees three. After a
 * restore, the tab is chosen again from whichever fragment the system put back, and that fragment
 * is kept rather than replaced.
 */
package co.valmera.app.ui.tutor.feemanagement

import android.os.Bundle
import androidx.fragment.app.Fragment
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment
import co.valmera.app.utils.AppConstants
import com.google.android.material.tabs.TabLayout

/**
 * The fees screen that the drawer opens for tutors and for parents with a linked student: the
 * unpaid, upcoming and paid tabs (UnpaidFragment, UpcomingFragment, PaidFragment), and for tutors
 * the students tab (PaymentStudentsFragment), whose students open their profile's payments.
 */
class PaymentsActivity : BaseActivity(), UnpaidFragment.HostListener, UpcomingFragment.OnUpcomingActionListener,
    PaymentStudentsFragment.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments)
        setTitle(R.string.payments)
        // Any user type other than tutor is treated here as a student or parent.
        val isStudentParent = dataManager.getUserType() != AppConstants.UserType2.TUTOR.value
        val tabs = findViewById<TabLayout>(R.id.tab_layout)!!
        for (title in intArrayOf(R.string.unpaid, R.string.upcoming, R.string.paid)) tabs.addTab(tabs.newTab().setText(title))
        if (!isStudentParent) tabs.addTab(tabs.newTab().setText(R.string.students))
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container)
        // Selecting before the listener is added means this does not call showTab, so a restored
        // fragment is not swapped out. With nothing restored, tab 0 is chosen.
        tabs.getTabAt(when (restored) { is UpcomingFragment -> 1; is PaidFragment -> 2; is PaymentStudentsFragment -> 3; else -> 0 })?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position, isStudentParent)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // On a fresh start the unpaid tab is shown directly, since the initial selection never
        // reached the listener. A restored students tab is refreshed after the layout pass.
        if (savedInstanceState == null) showTab(0, isStudentParent)
        else if (restored is PaymentStudentsFragment) tabs.post { restored.onRefresh() }
    }

    private fun showTab(position: Int, isStudentParent: Boolean) {
        // Position follows tab order: 0 is unpaid, 1 upcoming, 2 paid and 3 students. Any other
        // value falls back to unpaid.
        val fragment: Fragment = when (position) {
            1 -> UpcomingFragment.newInstance(isStudentParent)
            2 -> PaidFragment.newInstance(isStudentParent)
            3 -> PaymentStudentsFragment.newInstance()
            else -> UnpaidFragment.newInstance(isStudentParent)
        }
        // commitNow attaches the fragment at once, so onRefresh below runs on an attached
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitNow()
        // The students tab loads when it is shown (its own set-up fetches nothing).
        if (fragment is PaymentStudentsFragment) fragment.onRefresh()
    }

    /** The tab's selection or search is busy; the screen has no bar of its own to change yet. */
    override fun setLoading(toLoading: Boolean) {}

    /** Paying the whole fee through EzCredit is not in the build yet. */
    override fun onPayFullFees(id: Int) {}

    /**
     * Nothing is needed when the students tab reports that it is ready, because its loading is
     * started from showTab.
     */
    override fun onFragmentReady() {}

    /** The unpaid and upcoming tabs call this after a payment is recorded: the screen loads again. */
    fun refreshAfterPayment() = recreate()
}
