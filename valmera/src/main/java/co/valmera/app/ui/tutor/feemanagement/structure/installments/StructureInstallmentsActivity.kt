/*
 * Holds a FeeStructure from the launching intent and edits it in place. Each instalment becomes a
 * tappable row. A round trip through EditInstallmentActivity replaces that instalment at its
 * index, and the list is rebuilt from the structure after every change. Saving sends the whole
 * structure through dataManager on the io scheduler and returns the saved result to the caller.
 * The structure is the one state shared by the rows, the edit results and the save, so it is set
 * in onCreate before any of them run.
 */
package co.valmera.app.ui.tutor.feemanagement.structure.installments

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.payments.structure.FeeStructure
import co.valmera.app.data.model.payments.structure.StructureInstalment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import io.reactivex.disposables.Disposable

/**
 * The instalments of the fee structure "param_fee_structure" (the first commit does not hold this
 * screen; written from its caller, FeeStructureActivity): each row opens EditInstallmentActivity;
 * save sends the structure to the server (as an update when "PARAM_IS_UPDATING") and hands the
 * saved one back under "param_fee_structure".
 */
class StructureInstallmentsActivity : BaseActivity() {

    /**
     * Holds the save request so onDestroy can dispose it; it stays null until save runs.
     */
    private var request: Disposable? = null
    private lateinit var structure: FeeStructure
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_structure_installments)
        setTitle(R.string.instalments)
        // The extra is required; the !! makes a launch without it fail in onCreate.
        structure = intent.getParcelableExtra("param_fee_structure")!!
        list = findViewById(R.id.ll_structure_instalments)!!
        findViewById<Button>(R.id.btn_save_structure)!!.setOnClickListener { save() }
        showInstalments()
    }

    private fun showInstalments() {
        // Clearing first lets this run again after an edit, and every row is rebuilt from the
        // structure.
        list.removeAllViews()
        structure.instalments?.forEachIndexed { index, instalment ->
            val row = TextView(this)
            // The row number is 1-based, so index 0 shows as instalment 1 with its amount.
            row.text = getString(R.string.instalment_row, index + 1, instalment.amount)
            row.setPadding(0, 24, 0, 24)
            // The lambda captures the index, which lets the edit result be written back to the
            // same slot.
            row.setOnClickListener { edit(index, instalment) }
            list.addView(row)
        }
    }

    private fun edit(index: Int, instalment: StructureInstalment) {
        startActivityForResult(Intent(this, EditInstallmentActivity::class.java)
            .putExtra("PARAM_INDEX", index)
            .putExtra("PARAM_INSTALLMENT", instalment)
            .putExtra("PARAM_TAX_TYPE", structure.taxType)
            .putExtra("PARAM_TAX_VALUE", intent.getFloatExtra("PARAM_TAX_VALUE", 0f))
            .putExtra("PARAM_EZ_EMI_ALLOWED", structure.ezEMIAllowed ?: AppConstants.YesNo.NO.value), REQUEST_EDIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            // A result without an index gives -1, which the check below ignores.
            val index = data.getIntExtra("PARAM_INDEX", -1)
            val instalment = data.getParcelableExtra<StructureInstalment>("PARAM_INSTALLMENT")
            // Replaces the edited instalment in the structure itself, so the next save sends the
            // change.
            if (index >= 0 && instalment != null) structure.instalments[index] = instalment
            // The list is rebuilt even when nothing was replaced.
            showInstalments()
        }
    }

    private fun save() {
        showProgress()
        // With no PARAM_IS_UPDATING extra, the save is sent with false.
        request = dataManager.saveFeeStructure(structure, intent.getBooleanExtra("PARAM_IS_UPDATING", false))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                hideProgress()
                // Falls back to the local structure when the response has no data, so the caller
                // always gets a structure back.
                setResult(RESULT_OK, Intent().putExtra("param_fee_structure", it.data ?: structure))
                finish()
            }, {
                hideProgress()
                showError(it.message)
            })
    }

    override fun onDestroy() {
        // Disposing drops a pending save, so its callbacks don't run on a destroyed activity.
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Matched in onActivityResult to tell edit results apart from any other request.
         */
        private const val REQUEST_EDIT = 71
    }
}
