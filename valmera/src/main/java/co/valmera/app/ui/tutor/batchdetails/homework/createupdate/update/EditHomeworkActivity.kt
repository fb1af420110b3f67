/*
 * Shows an empty editor screen titled with the edit-assignment text, with a toolbar whose up arrow
 * leaves the screen the same way the system back key does.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The homework editor that the tutor's homework screen opens (PARAM_BATCH_CODE, PARAM_HOMEWORK_ID,
 * PARAM_BATCH_ID). The first commit does not hold it and nothing tells what it shows, so it shows
 * its title; leaving it gives no result, so the homework screen does not reload.
 */
class EditHomeworkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_homework)
        // The toolbar must become the action bar before supportActionBar is read below; otherwise
        // that is null and the safe calls skip the title and the up arrow.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.edit_assignment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow's id is routed to onBackPressed, so leaving by the toolbar behaves exactly
        // like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
