/*
 * Lets the user browse nested test folders and pick a test to import. Each folder tap stacks a
 * TestFoldersFragment for that folder on the back stack and records its id; a test tap starts
 * ImportTestTimelineActivity with the test item and that folder id. When that activity returns
 * RESULT_OK, this one passes RESULT_OK to its own caller and finishes.
 */
package co.valmera.app.ui.common.freeresources.freetest.addtests

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.ui.base.BaseActivity
import databinding.ActivityImportFreeTestBinding
import folders.TestFoldersFragment

class ImportFreeTestActivity: BaseActivity(), TestFoldersFragment.FolderListener {

    private lateinit var binding: ActivityImportFreeTestBinding
    /**
     * Null at the root list; afterwards it holds the id of the last folder clicked and is sent
     * along with the chosen test.
     */
    private var parentFolderId: String? = null

    companion object {
        const val PARAM_TEST_PARENT_FOLDER_ID = "param_test_parent_folder_id"
        const val PARAM_TEST_FOLDER_LIST_ITEM = "param_test_folder_list_item"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportFreeTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        val fragment = TestFoldersFragment.newInstance(null)
        // The root fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.tests)

        toolbar.setNavigationOnClickListener {
            // Routing through the dispatcher makes the toolbar arrow pop folder fragments first,
            // just like the system back action.
            onBackPressedDispatcher.onBackPressed()
        }
    }


    override fun onFolderClick(item: TestFolderListItem) {
        parentFolderId = item.id
        // Added rather than replaced, so the parent list stays underneath; the back stack entry
        // lets back pop one folder level at a time.
        val fragment = TestFoldersFragment.newInstance(item.id)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .setReorderingAllowed(true)
            .addToBackStack(ImportFreeTestActivity::class.java.name)
            .commit()
    }

    /**
     * Registered in a property initializer so it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Child activity finished with RESULT_OK, so this one finishes too
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onTestClick(testFolderData: TestFolderListItem) {
        val intent = Intent(this, ImportTestTimelineActivity::class.java).apply {
            putExtra(PARAM_TEST_FOLDER_LIST_ITEM, testFolderData)
            putExtra(PARAM_TEST_PARENT_FOLDER_ID, parentFolderId)
        }
        importLauncher.launch(intent)
    }
}
