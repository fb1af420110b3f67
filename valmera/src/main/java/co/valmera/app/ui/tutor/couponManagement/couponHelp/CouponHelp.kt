/*
 * Shows a help screen with four collapsible steps, each using a down arrow, an up arrow and an
 * info block. Pressing the down arrow shows the step's info and swaps in the up arrow, and
 * pressing the up arrow reverses this. onCreate sets the layout first, because the synthetic view
 * references below resolve against it, then injects and attaches the presenter, and then sets up
 * the toolbar.
 */
package co.valmera.app.ui.tutor.couponManagement.couponHelp

import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.coupon_help.*
import presenter.Presenter
import javax.inject.Inject

class CouponHelp : BaseActivity() {

    @Inject
    lateinit var presenter: Presenter<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_help)
        // component.inject fills the lateinit presenter, so it must run before onAttach. Reading
        // the presenter earlier throws UninitializedPropertyAccessException.
        setupInjection()
        setupToolbar()

        // Each handler hides the pressed arrow and shows its partner, so only one arrow of a pair
        // is visible after any tap. The starting state comes from the layout.
        stepOneArrowDown.setOnClickListener {
            stepOneArrowDown.visibility = GONE
            stepOneArrowUp.visibility = VISIBLE
            ll_stepOneInfo.visibility = VISIBLE
        }

        stepOneArrowUp.setOnClickListener {
            stepOneArrowUp.visibility = GONE
            stepOneArrowDown.visibility = VISIBLE
            ll_stepOneInfo.visibility = GONE
        }

        stepTwoArrowDown.setOnClickListener {
            stepTwoArrowDown.visibility = GONE
            stepTwoArrowUp.visibility = VISIBLE
            ll_stepTwoInfo.visibility = VISIBLE
        }

        stepTwoArrowUp.setOnClickListener {
            stepTwoArrowUp.visibility = GONE
            stepTwoArrowDown.visibility = VISIBLE
            ll_stepTwoInfo.visibility = GONE
        }

        stepThreeArrowDown.setOnClickListener {
            stepThreeArrowDown.visibility = GONE
            stepThreeArrowUp.visibility = VISIBLE
            ll_stepThreeInfo.visibility = VISIBLE
        }

        stepThreeArrowUp.setOnClickListener {
            stepThreeArrowUp.visibility = GONE
            stepThreeArrowDown.visibility = VISIBLE
            ll_stepThreeInfo.visibility = GONE
        }

        stepFourArrowDown.setOnClickListener {
            stepFourArrowDown.visibility = GONE
            stepFourArrowUp.visibility = VISIBLE
            ll_stepFourInfo.visibility = VISIBLE
        }

        stepFourArrowUp.setOnClickListener {
            stepFourArrowUp.visibility = GONE
            stepFourArrowDown.visibility = VISIBLE
            ll_stepFourInfo.visibility = GONE
        }
    }

    private fun setupInjection() {
        component.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.information)
    }

    /**
     * The toolbar's up arrow, reported as android.R.id.home, is handled the same as the back
     * button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
