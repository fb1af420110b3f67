/*
 * Hosts one EnquiryDetailsFragment where a new enquiry is entered, prefilled from the PARAM_NAME
 * and PARAM_MOBILE intent extras, and passes the fragment's save action on to the injected
 * presenter. onCreate has to inject and attach the presenter before the fragment is added, because
 * saveEnquiry reads the presenter's selected and default status. finishWithResult reports
 * RESULT_OK to the caller. The back press and the toolbar close icon finish without setting a
 * result, so the caller gets the default cancelled result.
 */
package co.valmera.app.ui.tutor.enquiry.create

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Selectable
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment
import enquirycreate.MvpPresenter
import mvp.SelectionView
import javax.inject.Inject

class AddEnquiryActivity: BaseActivity(), SelectionView, EnquiryDetailsFragment.OnEnquiryActionListener{

    @Inject
    lateinit var presenter : MvpPresenter<SelectionView>

    private fun attachPresenter(){
        // Injection must come before attachView; presenter is lateinit, and reading it before
        // injection throws UninitializedPropertyAccessException.
        getComponent().inject(this)
        presenter.attachView(this)
    }

    private fun setupToolbar() {
        // The layout must contain R.id.toolbar or the assertion throws, and setSupportActionBar
        // must run before supportActionBar is read, since that property is null until then.
        val toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_close_cross)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.add_enquiry)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupFragment() {
        setupToolbar()

        supportFragmentManager.beginTransaction().apply {
            this.replace(
                R.id.frame_layout,
                EnquiryDetailsFragment.newInstance(
                    null,
                    true,
                    intent.getStringExtra("PARAM_NAME"),
                    intent.getStringExtra("PARAM_MOBILE"),
                    true
                ),
                EnquiryDetailsFragment.TAG
            )

        }.commit()
    }

    /**
     * This screen never shows a selectable list, so loaded items are ignored.
     */
    override fun onItemsLoaded(items: ArrayList<out Selectable>?) {

    }

    override fun saveEnquiry(enquiry: Enquiry) {
        // -1 means no status when the default status is still selected
        presenter.createEnquiry(
            enquiry,
            if (presenter.getSelectedStatus() == presenter.getDefaultStatus()) -1 else presenter.getSelectedStatus()
        )
    }

    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    companion object{
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_batch)
        attachPresenter()
        setupFragment()
    }

    override fun onDestroy() {
        // The guard keeps onDestroy from throwing if onCreate failed before injection ran.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
