/*
 * Shows the coupon share layout and attaches the injected presenter to this activity; onCreate
 * sets the content view before initPresenter runs injection and attachView.
 */
package co.valmera.app.ui.tutor.couponManagement.couponShare

import android.os.Bundle

import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

import couponshare.CouponSharePresenter

import javax.inject.Inject

class CouponShare : BaseActivity() {
    @Inject
        lateinit var presenter: CouponSharePresenter<Any>

    private fun initPresenter() {
        component.inject(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_share)
        initPresenter()
    }
}
