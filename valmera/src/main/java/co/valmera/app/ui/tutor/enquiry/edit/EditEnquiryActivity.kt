/*
 * Edits an existing enquiry by hosting an EnquiryDetailsFragment under a toolbar and saving
 * through an injected presenter. onCreate requires the enquiry extra, reads the editable flag,
 * attaches the presenter, then adds the fragment. The fragment calls back into saveEnquiry and
 * later onEnquirySaved. A save hands the enquiry back as RESULT_OK, while back or the toolbar
 * close leave the default canceled result.
 */
package co.valmera.app.ui.tutor.enquiry.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment
import co.valmera.app.R
import javax.inject.Inject
import enquiryedit.EditEnquiryMvpView
import enquiryedit.MvpPresenter

class EditEnquiryActivity : BaseActivity(), EditEnquiryMvpView, EnquiryDetailsFragment.OnEnquiryActionListener {

    @Inject
    lateinit var presenter: MvpPresenter<EditEnquiryMvpView>

    private var enquiry: Enquiry? = null
    private var isEditable = true

    companion object

    private fun attachPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(co.valmera.app.R.layout.activity_create_batch)

        if (intent == null || intent.getParcelableExtra<Enquiry>("param_enquiry") == null) {
            showToast(getString(co.valmera.app.R.string.enquiry_editing_error))
            finish()
            return
        }

        enquiry = intent.getParcelableExtra("param_enquiry")
        // A missing flag means the enquiry is editable.
        isEditable = intent.getBooleanExtra("PARAM_IS_EDITABLE", true)
        attachPresenter()
        addDetailsFragment()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(co.valmera.app.R.drawable.ic_close_cross)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(co.valmera.app.R.string.edit_enquiry)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun addDetailsFragment() {
        setupToolbar()

        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out whatever the frame holds, so a recreated activity shows one details
        // fragment rather than stacking a second.
        trans.replace(co.valmera.app.R.id.frame_layout, EnquiryDetailsFragment.newInstance(enquiry, false, null, null, isEditable), EnquiryDetailsFragment.TAG)
        trans.commit()
    }

    override fun onEnquirySaved(enquiry: Enquiry?) {
        val intent = Intent()
        // Uses the same key as the launching intent, so the caller reads the updated enquiry the
        // same way this screen read the original.
        intent.putExtra("param_enquiry", enquiry)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun saveEnquiry(enquiry: Enquiry) {
        // Copies the id of the enquiry from the intent onto the edited one, so the saved enquiry
        // keeps the id being edited; with no original, the id stays as given.
        this.enquiry?.let { enquiry.id = it.id }
        // Same page rule as elsewhere: -1 while the presenter is on its default page, else its
        // current page number.
        presenter.saveEnquiry(enquiry, if (presenter.getCurrentPage() == presenter.getDefaultPage()) -1 else presenter.getCurrentPage())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Finishes directly instead of the default back handling, so no result is set.
        finish()
    }

    override fun onDestroy() {
        if (this::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }
}
