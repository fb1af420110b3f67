/*
 * Shows a name from the intent as the title and as padded body text.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A store batch: a bought one from the course details (PARAM_BATCH_CODE, PARAM_BATCH_NAME, PARAM_COURSE_ID), or a
 * course from the coupon's course picker (PARAM_COURSE_NAME). The first commit does not hold this screen: it shows
 * the name as its title and nothing more.
 */
class OnlineBatchDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The batch name is preferred and the course name is used only when it is absent. With
        // neither, the title and text are empty.
        val name = intent.getStringExtra("PARAM_BATCH_NAME") ?: intent.getStringExtra("PARAM_COURSE_NAME")
        title = name
        setContentView(TextView(this).apply { text = name; setPadding(32, 32, 32, 32) })
    }
}
