/*
 * Hosts one StudyMaterialFragment for a folder, built from the extras that start puts on the
 * intent. The fragment is added only on first creation; after a recreation the fragment manager
 * restores it. onViewReady then finds it by container id and asks it to load only if it has no
 * data yet.
 */
package co.valmera.app.ui.common.freeresources.multilevelFolderDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment

/**
 * A study-material folder: its name as the title and its contents (StudyMaterialFragment for the
 * folder, with the batch and free-resource settings of the screen that opened it).
 */
class MultilevelFolderDetailsActivity : BaseActivity(), StudyMaterialFragment.FragmentListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multilevel_folder_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // A null name leaves the toolbar without a title.
        supportActionBar?.title = intent.getStringExtra(PARAM_NAME)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager has already restored the fragment. Replacing it again
        // would throw away its state.
        if (savedInstanceState == null) {
            // A missing extra falls back to a free resource, folder 0 and a visible filter. A
            // missing batch or settings extra is passed on as null.
            val fragment = StudyMaterialFragment.newInstance(
                intent.getParcelableExtra(PARAM_BATCH),
                intent.getParcelableExtra(PARAM_COOWNER_SETTINGS),
                intent.getBooleanExtra(PARAM_IS_FREE_RESOURCE, true),
                intent.getIntExtra(PARAM_FOLDER_ID, 0),
                intent.getBooleanExtra(PARAM_FILTER_VISIBLE, true)
            )
            // commit is asynchronous, so the fragment may not be attached when onCreate returns.
            // onViewReady therefore looks it up again instead of keeping this reference.
            supportFragmentManager.beginTransaction().replace(R.id.fl_folder_content, fragment).commit()
        }
    }

    /**
     * The as? cast makes this do nothing when the container is empty or holds another fragment.
     * isDataLoaded stops a second load when the view becomes ready again.
     */
    override fun onViewReady() {
        (supportFragmentManager.findFragmentById(R.id.fl_folder_content) as? StudyMaterialFragment)?.apply {
            if (!isDataLoaded) loadData()
        }
    }

    /**
     * Filter changes reported by the fragment have no effect on this screen.
     */
    override fun setFilterActive(isActive: Boolean) {}

    /**
     * Content in a folder opened here is always reported as manageable, whatever the batch or
     * settings.
     */
    override fun canManageContent() = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up acts like Back: it finishes this screen rather than navigating to a declared
            // parent.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val PARAM_NAME = "PARAM_NAME"
        private const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"
        private const val PARAM_BATCH = "param_batch_details"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"
        private const val PARAM_IS_FREE_RESOURCE = "PARAM_IS_FREE_RESOURCE"
        private const val PARAM_FILTER_VISIBLE = "PARAM_FILTER_VISIBLE"

        /**
         * Callers must pass isFreeResource and filterVisible themselves. The true defaults in
         * onCreate only apply to an intent built elsewhere without these extras.
         */
        fun start(
            activity: Activity, name: String?, folderId: Int, batch: BatchBaseModel?,
            coownerSettings: BatchCoownerSettings?, isFreeResource: Boolean, source: String,
            tags: ArrayList<NameId>?, filterVisible: Boolean
        ) {
            activity.startActivity(Intent(activity, MultilevelFolderDetailsActivity::class.java)
                .putExtra(PARAM_NAME, name)
                .putExtra(PARAM_FOLDER_ID, folderId)
                .putExtra(PARAM_BATCH, batch)
                .putExtra(PARAM_COOWNER_SETTINGS, coownerSettings)
                .putExtra(PARAM_IS_FREE_RESOURCE, isFreeResource)
                .putExtra("PARAM_SOURCE", source)
                .putParcelableArrayListExtra("PARAM_TAGS", tags)
                .putExtra(PARAM_FILTER_VISIBLE, filterVisible))
        }
    }
}
