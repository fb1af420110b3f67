/*
 * Offers two ways to add students and opens the matching screen with all of this screen's extras
 * copied. When that screen returns RESULT_OK, its intent becomes this screen's result unchanged
 * and this screen closes, so the caller sees a single step. A cancel leaves the user here to
 * choose again.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity

/**
 * Adds students to a batch: either typed in by hand or picked from the phone's contacts. The
 * chosen screen gets this screen's batch extras; the students it added are handed back as they are.
 */
class AddStudentsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_students)
        // The title is the batch name when one is given, and the generic add-students text
        // otherwise.
        title = intent.getStringExtra("PARAM_BATCH_NAME") ?: getString(R.string.add_students)
        findViewById<TextView>(R.id.tv_add_manually)!!.setOnClickListener { open(AddContactManuallyActivity::class.java) }
        findViewById<TextView>(R.id.tv_add_from_contacts)!!.setOnClickListener { open(AddStudentFromContactsActivity::class.java) }
    }

    private fun open(screen: Class<*>) {
        // putExtras(intent) copies every extra the caller set, including PARAM_BATCH_NAME, onto
        // the new screen's intent.
        startActivityForResult(Intent(this, screen).putExtras(intent), REQUEST_ADD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_ADD = 11
    }
}
