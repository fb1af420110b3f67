/*
 * Shows the batch's current name, checks that the edited name is not blank, and sends it to the
 * server on the io scheduler. The answer is handled on the ui scheduler, and the saved batch is
 * handed back before the screen closes. The pending call is kept in request so onDestroy can
 * dispose it, and a reply after that never reaches the finished screen.
 */
package co.valmera.app.ui.tutor.createbatch.batchupdate

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable

/**
 * Updates a batch's details (its name) on the server. A saved batch goes back to the caller under
 * "param_batch_details" with result 12311; leaving without saving, when opened from the batch's
 * settings, answers 1001 so the caller goes back to the settings.
 */
class UpdateBatchActivity : BaseActivity() {

    private var batch: BatchList? = null
    private var request: Disposable? = null
    private lateinit var nameInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_batch)
        setTitle(R.string.update_batch)
        // Without this extra, batch is null and the name field starts empty.
        batch = intent.getParcelableExtra("param_batch_details")
        nameInput = findViewById(R.id.et_batch_name)!!
        nameInput.setText(batch?.name)
        findViewById<Button>(R.id.btn_save_batch)!!.setOnClickListener { save() }
    }

    private fun save() {
        // Trimming makes a name of only spaces count as empty and keeps outer spaces out of the
        // saved name.
        val name = nameInput.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            nameInput.error = getString(R.string.enter_batch_name)
            return
        }
        val body = JsonObject().apply { addProperty("name", name) }
        showProgress()
        request = dataManager.updateBatch(batch?.batchCode, body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                hideProgress()
                // If the reply carries no batch, the batch passed in is returned with the new name
                // set on it. If neither exists, the caller gets null under the key.
                val updated = it.batch ?: batch?.apply { this.name = name }
                setResult(RESULT_UPDATED, Intent().putExtra("param_batch_details", updated))
                finish()
            }, {
                hideProgress()
                showError(it.message)
            })
    }

    override fun onBackPressed() {
        // Without the flag no result is set, so the caller receives Android's default cancelled
        // result.
        if (intent.getBooleanExtra("OPEN_FROM_SETTINGS", false)) setResult(RESULT_BACK_TO_SETTINGS)
        finish()
    }

    override fun onDestroy() {
        // Disposing drops a reply still on its way, so its callback cannot call setResult or
        // finish on a destroyed screen.
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val RESULT_UPDATED = 12311
        private const val RESULT_BACK_TO_SETTINGS = 1001
    }
}
