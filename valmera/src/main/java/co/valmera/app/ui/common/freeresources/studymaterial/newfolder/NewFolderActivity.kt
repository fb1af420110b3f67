/*
 * Builds a screen that creates or edits a folder, depending on a numeric type passed in the
 * launching intent, and returns a result to the caller. onCreate copies the intent extras into the
 * view model. setupViews and the options menu then read that type to pick titles and the save
 * action. Saving validates the name field and dispatches one of the view model's add or update
 * calls, and each request's LiveData state drives the progress indicator and finishes the activity
 * with a matching result. Tags are fetched once on demand, edited in SelectTagsActivity through an
 * activity result launcher, and kept in the view model's list.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.newfolder

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity
import co.valmera.app.utils.StringUtils
import d9.ViewUtils
import e5.LiveSessionViewModel
import k7.PermissionUseCase
import lg.AddAddressViewModel
import s5.Resource

class NewFolderActivity : BaseActivity() {

    /**
     * Inflated in onCreate; its root becomes the content view, and its etFolderName, tvTags and
     * layoutTags views are read throughout, so no member may touch it before onCreate has run.
     */
    lateinit var binding: LiveSessionViewModel

    /**
     * Holds the type, folder name, ids and tag list for the whole screen; obtained from
     * ViewModelProvider with appMessenger as the factory, so the instance outlives configuration
     * changes.
     */
    lateinit var viewModel: PermissionUseCase

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveSessionViewModel.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, appMessenger)[PermissionUseCase::class.java]
        injectDependencies()
        // Without PARAM_TYPE the screen cannot choose between its add and update paths, so it
        // shows an error and finishes; the return keeps setupViews and the observers from running.
        if (!intent.hasExtra("PARAM_TYPE")) {
            showToastRes(R.string.error_loading)
            finish()
            return
        }

        // Set before setupViews because the toolbar title, the menu title and the save dispatch
        // all branch on this value.
        viewModel.setType(intent.getIntExtra("PARAM_TYPE", -1))

        if (intent.hasExtra("PARAM_NAME"))
            viewModel.setFolderName(intent.getStringExtra("PARAM_NAME"))

        if (intent.hasExtra("PARAM_ID"))
            viewModel.setFolderId(intent.getIntExtra("PARAM_ID", -1))

        // A missing list becomes empty rather than null, so setupViews and onTagsReceived can
        // iterate it directly.
        viewModel.setFolderTags(intent.getParcelableArrayListExtra<NameId>("PARAM_TAGS") ?: ArrayList())

        if (intent.hasExtra("PARAM_TEST_FOLDER_ID"))
            viewModel.setTestFolderId(intent.getStringExtra("PARAM_TEST_FOLDER_ID"))

        if (intent.hasExtra("PARAM_TEST_PARENT_FOLDER_ID"))
            viewModel.setTestParentFolderId(intent.getStringExtra("PARAM_TEST_PARENT_FOLDER_ID"))

        // Absent integer extras fall back to -1 and the filter flag to true, so the view model
        // receives a value for each of these.
        viewModel.setParentFolderId(intent.getIntExtra("PARAM_PARENT_FOLDER", -1))

        viewModel.setBatchResource(intent.getStringExtra("PARAM_BATCH_RESOURCE"))
        viewModel.setFilterVisible(intent.getBooleanExtra("PARAM_FILTER_VISIBLE", true))
        viewModel.setBatchResourceId(intent.getIntExtra("PARAM_BATCH_RESOURCE_ID", -1))

        // Runs after every setter above, since it reads the folder name, folder tags and filter
        // flag from the view model.
        setupViews()
        observeViewModel()
    }

    /**
     * Each state is observed with the activity as lifecycle owner, so callbacks end when it is
     * destroyed; LOADING shows progress and SUCCESS finishes the screen with a result specific to
     * that request.
     */
    fun observeViewModel() {
        viewModel.createFolderState.observe(this) {
            onCreateFolderState(it)
        }

        viewModel.updateFolderState.observe(this) {
            onUpdateFolderState(it)
        }

        viewModel.saveFolderState.observe(this) {
            onSaveFolderState(it)
        }

        viewModel.folderSaveResultState.observe(this) {
            onFolderSaveResultState(it)
        }

        viewModel.tagsState.observe(this) {
            onTagsState(it)
        }

        viewModel.deleteFolderState.observe(this) {
            onDeleteFolderState(it)
        }
    }

    /**
     * An error only clears progress and the keyboard, with no message, so the user stays on the
     * form.
     */
    private fun onCreateFolderState(it: Resource<*>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                hideKeyboard()
                finishWithBatchNewFolder()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                hideKeyboard()
            }
            else -> {}
        }
    }

    private fun onUpdateFolderState(it: Resource<*>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                hideKeyboard()
                finishWithUpdate()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                hideKeyboard()
            }
            else -> {}
        }
    }

    private fun onSaveFolderState(it: Resource<*>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                hideKeyboard()
                finishWithOk()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                hideKeyboard()
                // Save failures show the error's localized message, and the screen stays open.
                showError(it.error?.localizedMessage)
            }
            else -> {}
        }
    }

    private fun onFolderSaveResultState(it: Resource<*>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                hideKeyboard()
                finishWithFolderNameAndTags()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                hideKeyboard()
                showError(it.error?.localizedMessage)
            }
            else -> {}
        }
    }

    /**
     * On success the fetched list, or an empty list when data is null, goes to onTagsReceived,
     * which stores it and opens the picker.
     */
    private fun onTagsState(it: Resource<*>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                val tagsResponse: ArrayList<NameId> =
                    (it.data as ArrayList<NameId>?) ?: ArrayList()
                onTagsReceived(tagsResponse)
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                showError(it.error?.localizedMessage)
            }
            else -> {}
        }
    }

    private fun onDeleteFolderState(it: Resource<*>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                hideProgress()
            }
            ResourceStatus.SUCCESS -> {
                hideProgress()
                finishWithSuccess()
            }
            ResourceStatus.ERROR -> {
                hideProgress()
            }
            else -> {}
        }
    }

    /**
     * The first tap fetches tags, and their SUCCESS state opens the picker; later taps reuse the
     * stored list. Example: with no tags stored, fetchTags runs; after a fetch of three tags,
     * openSelectTags runs directly.
     */
    private fun onSelectTagsClick(view: View) {
        if (viewModel.tags.size > 0)
            openSelectTags()
        else
            viewModel.fetchTags()
    }
    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val selectTagsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSelectTagsResult(it)
        }

    override fun hideKeyboard() {
        // Does nothing when no view has focus, because the keyboard is hidden through the focused
        // view's window token.
        currentFocus?.let { view ->
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun finishWithBatchNewFolder() {
        val intent = Intent()
        // This flag lets the caller tell this result apart from the plain RESULT_OK returned by
        // the other finish methods.
        intent.putExtra("IS_BATCH_NEW_FOLDER", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun finishWithOk() {
        setResult(RESULT_OK)
        finish()
    }

    fun finishWithFolderNameAndTags() {
        val tagsList = arrayListOf<NameId>()
        // Only tags marked selected are returned. Example: tags A selected, B not, C selected give
        // PARAM_FOLDER_TAGS [A, C] alongside the name.
        viewModel.tags.forEach {
            if (it.isSelected)
                tagsList.add(it)
        }
        setResult(RESULT_OK, Intent()
            .putExtra("PARAM_FOLDER_NAME", viewModel.folderName)
            .putParcelableArrayListExtra("PARAM_FOLDER_TAGS", tagsList))
        finish()
    }

    fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    fun finishWithUpdate() {
        setResult(RESULT_OK)
        finish()
    }

    private fun onSelectTagsResult(result: ActivityResult) {
        // A cancelled picker leaves the tag list and label unchanged; on OK the returned list
        // replaces the stored tags and tvTags shows the view model's tagsText.
        if (result.resultCode == RESULT_OK) {
            viewModel.setTagsList(result.data?.getParcelableArrayListExtra<NameId>("PARAM_ITEMS") ?: ArrayList())
            binding.tvTags.setText(viewModel.tagsText)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        val saveNewFolderMenuItem = menu?.findItem(R.id.option_1)
        // Types 4, 5, 6 and 8 are the update paths in onOptionsItemSelected and are labelled save;
        // any other type, including 1 to 3, is labelled add.
        if (viewModel.type == 4 || viewModel.type == 5 || viewModel.type == 6 || viewModel.type == 8)
            saveNewFolderMenuItem?.setTitle(R.string.save)
        else
            saveNewFolderMenuItem?.setTitle(R.string.add)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.option_1) {
            // Each failed check shows a snackbar and returns true, consuming the click without
            // sending any request.
            if (binding.etFolderName.text.isEmpty()) {
                showMessageSnackbar(getString(R.string.enter_folder_name))
                return true
            }
            if (AddAddressViewModel.containsSpecialCharacters(binding.etFolderName.text.toString())) {
                showMessageSnackbar(getString(R.string.folder_name_special_characters_warning))
                return true
            }
            // Stored before dispatch so the add or update request and finishWithFolderNameAndTags
            // see the edited name.
            viewModel.setFolderName(binding.etFolderName.text.toString())

            // A type outside these cases sends no request, yet the click is still consumed.
            when (viewModel.type) {
                1 -> {
                    viewModel.addFolder()
                }
                2 -> {
                    viewModel.addTestFolder()
                }
                3 -> {
                    viewModel.addBatchFolder()
                }
                4 -> {
                    // The flag is true once a tag list is held in the view model. Example: a user
                    // who never opened the picker has an empty list, so updateFolder(false) runs.
                    if (viewModel.tags.size > 0)
                        viewModel.updateFolder(true)
                    else
                        viewModel.updateFolder(false)
                }
                5 -> {
                    if (viewModel.tags.size > 0)
                        viewModel.updateTestFolder(true)
                    else
                        viewModel.updateTestFolder(false)
                }
                6 -> {
                    if (viewModel.tags.size > 0)
                        viewModel.updateBatchFolder(true)
                    else
                        viewModel.updateBatchFolder(false)
                }
                8 -> {
                    if (viewModel.tags.size > 0)
                        viewModel.updateBatchResourceFolder(true)
                    else
                        viewModel.updateBatchResourceFolder(false)
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onTagsReceived(it: ArrayList<NameId>) {
        // For types other than 1, 2 and 3, fetched tags whose id matches one of the folder's
        // current tags are marked selected before the picker opens. Example: fetched ids 1, 2, 3
        // with folder tags [2] mark tag 2.
        if (viewModel.type != 1 && viewModel.type != 2 && viewModel.type != 3) {
            it.forEach { itItem ->
                viewModel.folderTags.forEach { filterItem ->
                    if (filterItem.id == itItem.id) {
                        itItem.setIsSelected(true)
                        return@forEach
                    }
                }
            }
            viewModel.setTagsList(it)
            openSelectTags()
        } else {
            viewModel.setTagsList(it)
            openSelectTags()
        }
    }

    fun openSelectTags() {
        // Passes the full tag list with its selection flags and enables the picker's add option;
        // the result returns through selectTagsLauncher.
        val intent = Intent(this, SelectTagsActivity::class.java)
            .putExtra("PARAM_SHOW_ADD_OPTION", true)
            .putParcelableArrayListExtra("param_selectable_list", viewModel.tags)
        selectTagsLauncher.launch(intent)
    }

    fun injectDependencies() {
        activityComponent.inject(this)
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        // Types 1, 2 and 3 title the screen as a new folder, and every other type as an edit.
        if (viewModel.type == 1 || viewModel.type == 2 || viewModel.type == 3)
            supportActionBar?.title = getString(R.string.new_folder)
        else
            supportActionBar?.title = getString(R.string.edit_folder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupViews() {
        setupToolbar()

        if (viewModel.folderName != null)
            binding.etFolderName.setText(viewModel.folderName)

        // Incoming folder tags start out selected, and tvTags shows their joined names.
        viewModel.folderTags.forEach {
            it.setIsSelected(true)
        }
        binding.tvTags.setText(StringUtils.joinNames(viewModel.folderTags))

        binding.layoutTags.setOnClickListener { onSelectTagsClick(it) }
        // Both the tag row and its separator follow isFilterVisible.
        binding.layoutTags.visibility = ViewUtils.toVisibility(viewModel.isFilterVisible)
        binding.viewTagsSeparator.visibility = ViewUtils.toVisibility(viewModel.isFilterVisible)
    }
}
