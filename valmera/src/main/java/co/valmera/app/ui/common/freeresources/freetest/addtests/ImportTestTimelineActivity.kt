/*
 * Lets the user set a time window and an attempt count for the test or folder item passed in the
 * intent, then imports it or, in edit mode, updates it through ImportTestViewModel. onCreate
 * inflates the layout, builds the view model, reads the intent extras into the views, and only
 * then subscribes to the import and edit results. The time and attempt bottom sheets call back
 * into the setters below, which update both the on-screen labels and the view model. A successful
 * save sets RESULT_OK and shows a confirmation sheet.
 */
package co.valmera.app.ui.common.freeresources.freetest.addtests

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import bottomsheets.FreeTestCountBottomSheet
import bottomsheets.FreeTestSaveBottomSheet
import bottomsheets.FreeTestSheetCallbacks
import bottomsheets.FreeTestTimeBottomSheet
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants
import databinding.ActivityImportTestTimelineBinding
import helpers.DateUtils2
import extensions.hasValue
import extensions.isFilled
import extensions.toVisibility
import network.Resource
import viewmodels.ImportTestViewModel

class ImportTestTimelineActivity : BaseActivity(), FreeTestSheetCallbacks,
    FreeTestSaveBottomSheet.SaveListener {
    lateinit var binding: ActivityImportTestTimelineBinding
    lateinit var viewModel: ImportTestViewModel
    /**
     * Read from the intent in setupViews. While it is null, the attempt label keeps its layout
     * default and the save button does nothing.
     */
    private var testFolderItem: TestFolderListItem? = null

    /**
     * A result from importing a new test. ERROR only hides the progress indicator, so this screen
     * shows no error message.
     */
    private fun observeSaveResult(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgress()
            ResourceStatus.SUCCESS -> {
                hideProgress()
                setResult(RESULT_OK)
                FreeTestSaveBottomSheet(this, false).show(supportFragmentManager, "FreeTestSaveBottomSheet")
            }
            ResourceStatus.ERROR -> hideProgress()
            else -> {}
        }
    }

    /**
     * Same handling as observeSaveResult, except the confirmation sheet is created with true,
     * which marks the save as an edit.
     */
    private fun observeEditSaveResult(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgress()
            ResourceStatus.SUCCESS -> {
                hideProgress()
                setResult(RESULT_OK)
                FreeTestSaveBottomSheet(this, true).show(supportFragmentManager, "FreeTestSaveBottomSheet")
            }
            ResourceStatus.ERROR -> hideProgress()
            else -> {}
        }
    }

    fun observeViewModel() {
        viewModel.importTestResult().observe(this) { observeSaveResult(it) }
        viewModel.editTestResult().observe(this) { observeEditSaveResult(it) }
    }

    fun initViewModel() {
        getComponent().inject(this)
        // The injection on the line above runs before the provider call, and appMessenger is
        // passed to it as the view model factory.
        viewModel = ViewModelProvider(this, appMessenger).get(ImportTestViewModel::class.java)
    }

    fun setupViews() {
        testFolderItem = intent.getParcelableExtra("param_test_folder_list_item")
        // Edit mode has to be stored in the view model before the isEditMode check further down,
        // which pre-fills the times.
        viewModel.setEditMode(intent.getBooleanExtra("param_test_edit_type", false))
        binding.apply {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.tests)
            toolbar.setNavigationOnClickListener { onNavigateUp(it) }

            testFolderItem?.noOfAttempts?.let {
                // A value of -1 is shown as the unlimited string. Any other value, such as 3, is
                // shown as the number "3".
                val attempts = it.toInt()
                tvAttempts.text = if (attempts == -1) getString(R.string.unlimited) else attempts.toString()
            }

            // The question count is hidden only for the TB_CMS test type. It also stays visible
            // when there is no item.
            tvNumberOfQuestions.visibility =
                (!(testFolderItem?.typeOfTest == AppConstants.OnlineTestType.TB_CMS.value)).toVisibility()

            cardTestOption.tvDuration.visibility = View.GONE
            cardTestOption.tvAttemptsCount.visibility = View.GONE
            cardTestOption.countDivider.visibility = View.GONE
            cardTestOption.tvAttemptsTimeline.visibility = View.GONE
            cardTestOption.tvTestName.text = testFolderItem?.name
            cardTestOption.ivTestIcon.setImageResource(if (testFolderItem?.type?.equals("folder") == true)
                R.drawable.ic_folder_new else R.drawable.ic_test_new)

            llTimeline.setOnClickListener { onTimeClick(it) }
            llAttempts.setOnClickListener { onAttemptsClick(it) }
            btnSave.setOnClickListener { onSaveClick(it) }

            viewModel.setParentFolderId(intent.getStringExtra("param_test_parent_folder_id"))

            if (viewModel.isEditMode()) {
                // The stored epochs go through the same setters the time sheet uses, so the view
                // model holds them before any save. A time whose formatting returns null is
                // skipped.
                testFolderItem?.epochStartTime?.toLong()?.let { startTime ->
                    DateUtils2.getFormattedTime(startTime)?.let { formattedTime ->
                        setStartTime(startTime = formattedTime, epochStartTime = startTime)
                    }
                }

                testFolderItem?.epochEndTime?.toLong()?.let { endTime ->
                    DateUtils2.getFormattedTime(endTime)?.let { formattedTime ->
                        setEndTime(endTime = formattedTime, epochEndTime = endTime)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportTestTimelineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist before setupViews reads and writes it. Observers are attached
        // last.
        initViewModel()
        setupViews()
        observeViewModel()
    }

    private fun onNavigateUp(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onTimeClick(view: View) {
        // A label is passed to the sheet only when the view model holds a value for it; otherwise
        // an empty string is passed, so the sheet opens with no time set.
        val startTime = if (viewModel.selectedStartTime().isFilled()) binding.tvStartTime.text.toString() else ""
        val endTime = if (viewModel.selectedEndTime().isFilled()) binding.tvEndTime.text.toString() else ""
        FreeTestTimeBottomSheet(this, startTime, endTime)
            .show(supportFragmentManager, "FreeTestTimeBottomSheet")
    }

    private fun onAttemptsClick(view: View) {
        val attemptText = viewModel.selectedAttempts()
        FreeTestCountBottomSheet(this, attemptText)
            .show(supportFragmentManager, "FreeTestCountBottomSheet")
    }

    private fun onSaveClick(view: View) {
        // Save dispatches on edit mode and reports back through the observed results.
        testFolderItem?.let { item ->
            if (viewModel.isEditMode()) {
                viewModel.editTest(item)
            } else {
                viewModel.importTest(item)
            }
        }
    }

    override fun setAttemptsText(attemptsText: String) {
        binding.tvAttempts.text = attemptsText
        viewModel.setAttempts(attemptsText)
    }

    override fun setEndTime(endTime: String, epochEndTime: Long) {
        // An empty end time hides both its label and the separator.
        binding.tvEndTime.visibility = endTime.hasValue().toVisibility()
        binding.separator.visibility = endTime.hasValue().toVisibility()
        binding.tvEndTime.text = endTime
        viewModel.setEpochEndTime(epochEndTime)
    }

    override fun setStartTime(startTime: String, epochStartTime: Long) {
        binding.tvStartTime.text = startTime
        viewModel.setEpochStartTime(epochStartTime)
    }

    override fun closeScreen() {
        // Called from the bottom sheets. Any RESULT_OK set after a successful save is returned
        // when the screen finishes.
        finish()
    }

}
