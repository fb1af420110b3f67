/*
 * Shows the instructions string resource as both the title and a plain text body.
 */
package co.valmera.app.ui.student.cms.instructions

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.valmera.app.R

/**
 * A native test's instructions, opened with the test (PARAM_TEST_ID) and its CMS token (PARAM_CMS_ACT).
 * The first commit does not hold it and nothing tells what it shows, so it shows its title.
 */
class InstructionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.instructions)
        setContentView(TextView(this).apply { setText(R.string.instructions) })
    }
}
