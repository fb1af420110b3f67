/*
 * A plain AppCompatActivity that sets no content view; onCreate only sets the window title from
 * R.string.caretaker_settings and keeps no state.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.caretaker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.valmera.app.R

/**
 * The caretaker settings (the enquiry list's settings item, PARAM_VIEW_TYPE 102). The first commit
 * holds nothing of this screen but its name, so it shows its title.
 */
class CaretakerSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.caretaker_settings)
    }
}
