/*
 * Lets the user browse folders for the courses passed in the intent and pick one as a parent
 * folder. Each level is a ChildSelectionFragment. onCreate reads the course ids and the currently
 * selected parent folder id. If no courses were given, it shows a toast and finishes at once.
 * Otherwise it adds a root fragment with a null folder. Each opened folder stacks another fragment
 * on the back stack. Picking a folder returns its id and name to the caller as RESULT_OK and
 * closes the screen.
 */
package co.valmera.app.ui.common.liveClasses

import android.content.Intent
import android.os.Bundle
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.FolderDetailsResult
import co.valmera.app.ui.base.BaseActivity
import databinding.GlobalFolderBinding
import live.ChildSelectionFragment

class GlobalFolderActivity : BaseActivity(), ChildSelectionFragment.ChildSelectionListener {
    private lateinit var globalFolderBinding: GlobalFolderBinding
    private var courseIds: ArrayList<Int>? = null
    /**
     * Starts at -1, which is also the fallback when the intent lacks the extra. The same value is
     * passed unchanged to every fragment created here.
     */
    private var selectedParentFolderId: Int? = -1

    private fun injectDependencies() {
        getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalFolderBinding = GlobalFolderBinding.inflate(layoutInflater)
        setContentView(globalFolderBinding.root)
        injectDependencies()

        courseIds = intent.getIntegerArrayListExtra(PARAM_COURSE_IDS)
        selectedParentFolderId =
            intent.getIntExtra(PARAM_SELECTED_PARENT_FOLDER_ID, -1)

        if (courseIds.isNullOrEmpty()) {
            showToast(getString(R.string.no_course_found))
            finish()
            return
        }

        courseIds?.let {
            val initialFragment = ChildSelectionFragment.newInstance(
                this,
                it,
                selectedParentFolderId,
                null
            )
            // The root fragment is built on every create but added only on a fresh start. After
            // recreation, the fragment manager restores the fragments already in the container.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, initialFragment)
                    .commit()
            }
        }
    }

    override fun onFolderOpened(folderDetailsResult: FolderDetailsResult) {
        courseIds?.let {
            val nextFragment = ChildSelectionFragment.newInstance(
                this,
                it,
                selectedParentFolderId,
                folderDetailsResult.folderId
            )

            // add rather than replace keeps the previous level's fragment in the container beneath
            // the new one. The back-stack entry lets Back pop just this level and return to the
            // parent folder.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, nextFragment)
                .setReorderingAllowed(true)
                .addToBackStack(GlobalFolderActivity::class.java.name)
                .commit()
        }
    }

    override fun onParentFolderPicked(folderDetailsResult: FolderDetailsResult) {
        Intent()
            .putExtra(PARAM_PARENT_FOLDER_ID, folderDetailsResult.folderId)
            .putExtra(PARAM_PARENT_FOLDER_NAME, folderDetailsResult.folderName)
            .run {
                setResult(RESULT_OK, this)
            }
        finish()
    }

    companion object {
        const val PARAM_COURSE_IDS = "param_course_ids"
        const val PARAM_SELECTED_PARENT_FOLDER_ID = "param_selected_parent_folder_id"
        const val PARAM_PARENT_FOLDER_ID = "param_parent_folder_id"
        const val PARAM_PARENT_FOLDER_NAME = "param_parent_folder_name"
    }
}
