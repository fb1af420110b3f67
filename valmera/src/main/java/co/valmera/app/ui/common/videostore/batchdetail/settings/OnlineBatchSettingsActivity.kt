/*
 * Shows the settings for one batch, named by the code in the launching intent, with rows to
 * reorder its tabs and to delete it. Tapping delete opens a confirm dialog whose listener calls
 * the injected presenter. The presenter answers through onDeleteBatchResponse, which either shows
 * the error or returns result code 70 and closes the screen. batchCode is set in onCreate and is
 * read later by both the reorder intent and the delete call.
 */
package co.valmera.app.ui.common.videostore.batchdetail.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity
import dialogs.ConfirmDialogFragment
import javax.inject.Inject
import onlinebatchsettings.OnlineBatchSettingsPresenter
import onlinebatchsettings.OnlineBatchSettingsView

class OnlineBatchSettingsActivity : BaseActivity(), OnlineBatchSettingsView {

    @Inject
    lateinit var presenter: OnlineBatchSettingsPresenter<OnlineBatchSettingsView>

    lateinit var batchCode: String

    fun handleReorderTabsClick(view: View) {
        onBatchTabsOderClicked()
    }

    fun handleDeleteClick(view: View) {
        showDeleteDialog()
    }

    fun showDeleteDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.cancel), getString(R.string.delete_batch),
                getString(R.string.delete_batch_with_que_mark), getString(R.string.all_students_attedance_will_be_deleted))

        // The listener keeps this activity so that, on confirm, it can reach presenter and
        // batchCode.
        dialog.setListener(DeleteConfirmListener(dialog, this))
        dialog.show(supportFragmentManager, ConfirmDialogFragment.TAG)

    }

    fun setupPresenter() {
        // Injection must come before onAttach, because presenter is a lateinit field that the
        // component fills.
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.settings)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun setupListeners() {
        setupToolbar()

        findViewById<LinearLayout>(R.id.ll_reorder_tabs)!!.setOnClickListener {
            handleReorderTabsClick(it)
        }

        findViewById<LinearLayout>(R.id.ll_delete)!!.setOnClickListener {
            handleDeleteClick(it)
        }
    }

    override fun onDeleteBatchResponse(error: String?) {
        if (error != null) {
            // A non-null error stays on this screen and is shown in a dismissable alert with a
            // single OK button.
            val builder = AlertDialog.Builder(this)
                    .setMessage(error)
                    .setNeutralButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }.setCancelable(true)
            builder.create().show()
        } else {
            // A null error means success: result code 70 is handed back to the caller before the
            // screen closes.
            setResult(70)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating anything, so the options menu has no items of its own.
        return true
    }

    override fun onDestroy() {
        // The guard covers the case where the activity is destroyed before setupPresenter has run.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's back arrow arrives as android.R.id.home and only closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    fun onBatchTabsOderClicked() {
        // Passes the batch code on under the same extra key that this screen reads.
        startActivity(
                Intent(this, BatchTabsSettingsActivity::class.java)
                        .putExtra("PARAM_BATCH_CODE", batchCode)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_batch_settings)

        // Without a batch code the screen is closed
        intent.getStringExtra("PARAM_BATCH_CODE")?.let {
            batchCode = it
        } ?: finish()

        setupPresenter()
        setupListeners()
    }
}
