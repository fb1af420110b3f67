/*
 * Collects a name and mobile number for a faculty member, prefilled when an owner is passed in. On
 * save it picks one of three requests: update when the type is TYPE_EDIT, add to the batch when a
 * batch extra supplies a code, otherwise addFaculty. The request is subscribed on the io scheduler
 * and observed on the ui scheduler. On success the reply's data goes back with RESULT_OK and the
 * screen closes; on failure the error is shown and the form stays open for another try.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.batch.settings.BatchOwner
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable

/**
 * A faculty member's name and mobile (the first commit does not hold this screen; written from its
 * callers): "param_cowner_type" 78 adds one to the batch of "param_batch_details", 79 edits the
 * co-owner of "param_cowner_details", 84 adds one to the org's team. The saved person goes back
 * under "PARAM_ADDED_COWNER_DETAILS".
 */
class CownerDetailsActivity : BaseActivity() {

    private var request: Disposable? = null
    private lateinit var nameInput: EditText
    private lateinit var mobileInput: EditText
    /**
     * Any type other than TYPE_EDIT acts as an add, and which add is made depends on the batch
     * extra, not on the type.
     */
    private var type = TYPE_ADD
    private var owner: BatchOwner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cowner_details)
        type = intent.getIntExtra("param_cowner_type", TYPE_ADD)
        // as? gives null for a missing or differently typed extra, so both fields then start
        // empty.
        owner = intent.getSerializableExtra("param_cowner_details") as? BatchOwner
        setTitle(if (type == TYPE_EDIT) R.string.edit_faculty else R.string.add_new_faculty)
        nameInput = findViewById(R.id.et_cowner_name)!!
        mobileInput = findViewById(R.id.et_cowner_mobile)!!
        nameInput.setText(owner?.name)
        mobileInput.setText(owner?.mobile)
        findViewById<Button>(R.id.btn_save_cowner)!!.setOnClickListener { save() }
    }

    private fun save() {
        // Trimmed, so whitespace-only input counts as empty and spaces do not count toward the
        // mobile's length.
        val name = nameInput.text.toString().trim()
        val mobile = mobileInput.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            nameInput.error = getString(R.string.enter_faculty_name)
            return
        }
        // Only the length is checked: at least 10 characters after trimming. For example, "12345"
        // is refused, while any 10 or more characters pass.
        if (mobile.length < 10) {
            mobileInput.error = getString(R.string.enter_valid_mobile)
            return
        }
        val body = JsonObject().apply {
            addProperty("name", name)
            addProperty("mobile", mobile)
        }
        // Read at save time; a missing extra leaves batchCode null, which sends any non-edit save
        // to addFaculty.
        val batchCode = (intent.getParcelableExtra<BatchBaseModel>("param_batch_details"))?.batchCode
        val call = when {
            type == TYPE_EDIT -> dataManager.updateBatchCoowner(batchCode, owner?.id ?: 0, body)
            batchCode != null -> dataManager.addBatchCoowner(batchCode, body)
            else -> dataManager.addFaculty(body)
        }
        showProgress()
        request = call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                hideProgress()
                // it.data is the saved person as the server returns it, handed back under
                // PARAM_ADDED_COWNER_DETAILS.
                setResult(RESULT_OK, Intent().putExtra("PARAM_ADDED_COWNER_DETAILS", it.data))
                finish()
            }, {
                hideProgress()
                showError(it.message)
            })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val TYPE_ADD = 78
        private const val TYPE_EDIT = 79
    }
}
