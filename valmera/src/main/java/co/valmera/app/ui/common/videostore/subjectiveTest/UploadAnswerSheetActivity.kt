/*
 * Lets a student gather answer-sheet images from the camera or a photo picker, upload them, and
 * submit them for a subjective test. The activity keeps a single attachments list as its state.
 * Picker and camera results arrive in onActivityResult, which adds to that list and hands it to
 * AttachmentAdapter; the adapter's remove callback takes items out of it. Entries with no url yet
 * are uploaded through AttachmentUploadDialog. If any of them fail, a retry dialog appears;
 * otherwise the whole list goes to the view model. onCreate must inflate the binding and create
 * the view model before calling initialize, because its helpers use both.
 */
package co.valmera.app.ui.common.videostore.subjectiveTest

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import answersheet.AttachmentAdapter
import answersheet.UploadAnswerSheetViewModel
import answersheet.UploadImageBottomSheet

import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.tests.subjectiveTest.SubjectiveTestMetaData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.FileUtils

import com.google.gson.Gson

import databinding.ActivityUploadAnswerSheetBinding

import dialogs.ConfirmDialog

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes

import extensions.isLessThan
import extensions.visibleOrGone

import lg.DateUtils
import lg.DeeplinkNavigator
import lg.PermissionUseCase
import helpers.isValidFileSize

import java.io.File
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_upload_answer_sheet.*

import y5.AttachmentUploadDialog

class UploadAnswerSheetActivity : BaseActivity(), UploadImageBottomSheet.OnImageSelectedListener {

    /**
     * Created in onCreate before initialize runs, since observeDeeplinkState and the permission
     * helpers read it.
     */
    private lateinit var viewModel: UploadAnswerSheetViewModel

    /**
     * Set in onCreate and cleared in onDestroy; it is read only through getViewBinding.
     */
    private var binding: ActivityUploadAnswerSheetBinding? = null

    private var attachmentAdapter: AttachmentAdapter? = null

    /**
     * Target file for a camera capture on SDK Q and below, kept until onActivityResult turns it
     * into a Uri. It is null on newer SDKs.
     */
    var outputFile: File? = null
    /**
     * Uri handed to the camera as EXTRA_OUTPUT. On SDKs above Q it comes from MediaStore, and
     * onActivityResult reads it back from here.
     */
    var imageUri: Uri? = null
    private var testMetaData: SubjectiveTestMetaData? = null
    /**
     * The activity's own list of chosen answer sheets. The adapter is refreshed from it after
     * every change.
     */
    private val attachments = ArrayList<Attachment>()
    /**
     * Upper limit on attachments, which drives the add-more and limit-reached views. It defaults
     * to 30 unless readIntentExtras finds FILES_COUNT.
     */
    private var maxFilesCount = 30


    override fun onPermissionDenied() {}

    /**
     * Runs after a permission request finishes. Each use case resumes the action that asked for
     * it: storage opens the picker and camera opens the capture. Any other use case only shows a
     * toast.
     */
    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        super.handlePermissionResult(permissionUseCase)
        when (permissionUseCase) {
            is PermissionUseCase.StoragePermissionUseCase -> {
                openFilePicker()
            }
            is PermissionUseCase.CameraPermissionUseCase -> {
                launchCamera()
            }
            else -> {
                showToast(getString(R.string.camera_storage_permission_required))
            }
        }
    }

    private fun setupRecyclerView() {
        rvAttachmentList.setHasFixedSize(true)
        rvAttachmentList.layoutManager = LinearLayoutManager(this)
        attachmentAdapter = AttachmentAdapter(arrayListOf())
        rvAttachmentList.adapter = attachmentAdapter
        // Removing an item always makes room for another, so add-more is shown again and the limit
        // notice is hidden before the list changes.
        attachmentAdapter?.setOnAttachmentActionListener(object : AttachmentAdapter.OnAttachmentActionListener {
            override fun onAttachmentRemoved(attachment: Attachment) {
                getViewBinding().tvAddMoreAttachment.visibility = View.VISIBLE
                getViewBinding().tvMaxFileLimitReached.visibility = View.GONE
                if (attachments.isNotEmpty()) {
                    attachments.remove(attachment)
                    attachmentAdapter?.notifyDataSetChanged()
                }
                // Once the last attachment is gone, the hint message returns and the count reads
                // zero, e.g. "0" for the plural resource.
                if (attachments.size == 0){
                    tvUserHintMessage.visibility = View.VISIBLE
                }
                getViewBinding().tvAttachmentCount.text = resources.getQuantityString(
                    R.plurals.x_answer_sheet,
                    attachments.size, attachments.size
                )
                updateUploadButtonBackground()
            }

            // Only checks storage permission and tells the adapter the result. When permission is
            // missing it starts a request, whose result handlePermissionResult then routes to the
            // picker.
            override fun onAddMoreClicked() {
                checkStoragePermissionForPicker()
            }
        })
    }

    fun injectDependencies() {
        activityComponent.inject(this@UploadAnswerSheetActivity)
    }

    private fun setupToolbar() {
        getViewBinding().toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.title = getString(R.string.back_to_question_paper)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Order matters: the extras set maxFilesCount before the bottom sheet is created with it, and
     * setupListeners builds the RecyclerView that later results fill.
     */
    fun initialize() {
        readIntentExtras()
        injectDependencies()
        setupToolbar()
        observeDeeplinkState()
        showUploadImageBottomSheet()
        setupListeners()
    }

    /**
     * Shown once at start and again from add-more. The activity registers itself so image-source
     * choices come back through its overridden callbacks.
     */
    private fun showUploadImageBottomSheet() {
        UploadImageBottomSheet.newInstance(maxFilesCount).apply {
            addImageSelectedListener(this@UploadAnswerSheetActivity)
        }.show(supportFragmentManager, "UploadImageBottomSheet")
    }

    /**
     * Launches the camera at once only when both storage and camera permission are held. Otherwise
     * it asks for both under the camera use case, and handlePermissionResult launches the camera
     * after the result.
     */
    override fun requestCameraAndStoragePermission() {

        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA))
            launchCamera()
        else {
            val permissions = viewModel.getPermissionItems(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)

            requestPermissions(
                PermissionUseCase.CameraPermissionUseCase(REQUEST_CAPTURE_IMAGE, permissions)
            )
        }
    }

    /**
     * Opens the picker straight away when storage permission is held. If not, it asks for storage
     * and camera under the storage use case, which leads to openFilePicker.
     */
    override fun requestPickerPermissions() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openFilePicker()
        } else {
            val permissions = viewModel.getPermissionItems(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
            requestPermissions(
                PermissionUseCase.StoragePermissionUseCase(
                    REQUEST_POST_CREATION_STORAGE_PERMISSION, permissions
                )
            )
        }
    }

    private fun checkStoragePermissionForPicker() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            attachmentAdapter?.setStoragePermissionGranted(true)
        } else {
            attachmentAdapter?.setStoragePermissionGranted(false)
            val permissions = viewModel.getPermissionItems(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
            requestPermissions(
                PermissionUseCase.StoragePermissionUseCase(
                    REQUEST_POST_CREATION_STORAGE_PERMISSION, permissions
                )
            )
        }
    }

    /**
     * For a partial failure the subtitle is built as the count and a string, e.g. 2 failures give
     * "2 " followed by the text. The positive button retries through uploadAttachments; dismissing
     * does nothing.
     */
    private fun showUploadFailureDialog(failedCount: Int, allFailed: Boolean) {
        val subtitle = if (allFailed) {
            getString(R.string.selected_files_failed_to_upload)
        } else {
            "$failedCount ${getString(R.string.x_files_failed_to_upload)}"
        }

        ConfirmDialog(
            this,
            3,
            R.drawable.ic_error,
            getString(R.string.failed_to_upload),
            subtitle,
            getString(R.string.try_again_caps),
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onPositiveClick(from: Int) {
                    uploadAttachments()
                }

                override fun onNegativeClick(from: Int) {}
            },
            true,
            getString(R.string.dismiss),
            true
        ).show()
    }

    /**
     * Counts the entries whose isUploaded equals ATTACHMENT_UPLOAD_FAILED. At the same time it
     * pushes every returned entry into the adapter, so each row shows its latest state.
     */
    private fun countUploaded(attachmentsList: ArrayList<Attachment>): Int {
        var uploaded = 0
        attachmentsList.forEach {
            if (it.isUploaded == ATTACHMENT_UPLOAD_FAILED) uploaded++
            updateAttachmentInAdapter(it)
        }
        return uploaded
    }

    /**
     * Retry path behind the failure dialog. It re-uploads only entries that still have no url and
     * always reports a partial failure. When nothing is pending it submits straight away.
     */
    private fun uploadAttachments() {
        val attachmentsToUpload = getPendingAttachmentPaths()

        if (attachmentsToUpload.isNotEmpty()) {
            AttachmentUploadDialog(
                this,
                attachmentsToUpload,
                viewModel.getApiRepository(),
                object : AttachmentUploadDialog.AttachmentUploadListener {
                    override fun onUploadCancelled() {
                        showToastRes(R.string.attachment_upload_cancelled)
                    }

                    override fun onUploadFinished(attachmentsList: ArrayList<Attachment>) {
                        val uploadedCount = countUploaded(attachmentsList)
                        when {
                            uploadedCount > 0 -> {
                                showUploadFailureDialog(uploadedCount, false)
                            }

                            else -> {
                                submitAttachments(attachments)
                            }
                        }
                    }
                },
                false
            ).show()
        } else {
            submitAttachments(attachments)
        }
    }

    /**
     * Shows progress while a deeplink resolves. On success with data it navigates using the
     * logged-in user's type; errors just hide progress.
     */
    private fun observeDeeplinkState() {
        viewModel.getDeeplinkLiveData().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.ERROR -> hideProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    resource.data?.let { deeplinkModel ->
                        DeeplinkNavigator.handleDeeplink(
                            this, deeplinkModel, viewModel.getLoggedInUser().type
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The capture target depends on SDK. Up to Q it is a png in external storage exposed through
     * the FileProvider authority; above Q it is a MediaStore row inserted with the formatted date
     * as its display name.
     */
    private fun launchCamera() {

        val currentTime = Calendar.getInstance().time

        val imageNewName = String.format(
            getString(R.string.comma_separated_full_date_time),
            DateUtils.formatDate(currentTime, DateUtils.MMMM),
            DateUtils.formatDate(currentTime, DateUtils.DAY_YEAR_FORMAT)
        )
        //capture image using camera
        outputFile = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            File(
                Environment.getExternalStorageDirectory(),
                "SubTest $imageNewName.png"
            )
        } else {
            null
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, imageNewName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }

            imageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )

        } else {
            imageUri = outputFile?.let {
                FileProvider.getUriForFile(this,
                    (resources.getString(R.string.valmera_provider_authority)), it
                )
            }
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Grants the camera app read and write access to the Uri, which it needs in order to write
        // the image through EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE)
    }

    /**
     * The picker returns its Uris under "SELECTED_PHOTOS". The camera result is read from the
     * field that matches the SDK branch used in launchCamera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // photo picker request code of the file picker library
            233 -> {
                if (resultCode == RESULT_OK && data != null) {
                    // Handle the result from file picker
                    val newUris = data.run {
                        getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    }
                    if (!newUris.isNullOrEmpty()) {
                        val selectedPictures: ArrayList<Uri>? =
                            data.getParcelableArrayListExtra("SELECTED_PHOTOS")
                        addSelectedPhotos(selectedPictures, attachments)
                    }
                }
            }

            REQUEST_CAPTURE_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    val fileUri: Uri? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        imageUri
                    } else {
                        outputFile?.let { Uri.fromFile(it) }
                    }
                    getViewBinding().tvAddMoreAttachment.visibility =
                        attachments.size.isLessThan(maxFilesCount)
                            .not().visibleOrGone()
                    updateUploadButtonBackground()
                    // The captured image is added without checking for duplicates or the file
                    // limit.
                    attachments.add(FileUtils.getAttachment(fileUri.toString(), this))
                    getViewBinding().tvUserHintMessage.visibility = View.GONE
                    attachmentAdapter?.setAttachments(attachments)
                }
            }
        }

        // Runs for every request code, including cancelled ones, so the count, limit notice,
        // add-more link and upload button always match the list. For example, with 30 attachments
        // and a limit of 30, the notice shows and add-more hides.
        getViewBinding().tvAttachmentCount.text = resources.getQuantityString(
            R.plurals.x_answer_sheet, attachments.size, attachments.size
        )
        getViewBinding().tvMaxFileLimitReached.visibility =
            (attachments.size >= maxFilesCount).visibleOrGone()

        getViewBinding().tvAddMoreAttachment.visibility =
            (attachments.size < maxFilesCount).visibleOrGone()
        updateUploadButtonBackground()
    }

    /**
     * FILES_COUNT arrives as a string: "5" gives a limit of 5, a missing extra gives 30, and text
     * that is not a number makes parseInt throw. TEST_DETAILS is JSON for SubjectiveTestMetaData.
     */
    private fun readIntentExtras() {
        val maxFiles = intent.getStringExtra("FILES_COUNT")
        maxFilesCount = maxFiles?.let { Integer.parseInt(it) } ?: 30
        val testMetaDataString = intent.getStringExtra("TEST_DETAILS")
        testMetaDataString?.let {
            testMetaData = Gson().fromJson(it, SubjectiveTestMetaData::class.java)
        }
    }

    /**
     * Nothing is sent unless the metadata exists and testId, studentTestId and contentId are all
     * non-null. The full list is sent, including entries uploaded earlier.
     */
    private fun submitAttachments(attachments: ArrayList<Attachment>) {
        testMetaData?.let { testMetaData ->
            val testId = testMetaData.testId
            val studentTestId = testMetaData.studentTestId
            val contentId = testMetaData.contentId

            if (testId != null && studentTestId != null && contentId != null) {
                viewModel.submitAnswerSheet(attachments, testId, studentTestId, contentId)
            }
        }
    }

    /**
     * Existing attachment Uris are preselected so the picker shows them as chosen, and setMaxCount
     * applies to the total rather than only to new picks. The result comes back in
     * onActivityResult.
     */
    private fun openFilePicker() {
        getViewBinding().tvAddMoreAttachment.visibility =
            (attachments.size < maxFilesCount).visibleOrGone()
        getViewBinding().tvMaxFileLimitReached.visibility =
            (attachments.size >= maxFilesCount).visibleOrGone()
        if (attachments.size < maxFilesCount) {
            val selectedUris = ArrayList<Uri>()
            selectedUris.addAll(FileUtils.getAttachmentUris(attachments))

            FilePickerBuilder.instance.setMaxCount(maxFilesCount)
                .setSelectedFiles(selectedUris)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(true)
                .sortDocumentsBy(SortingTypes.NAME)
                .pickPhoto(this@UploadAnswerSheetActivity)
        }
    }

    /**
     * The blue background marks that there is at least one attachment to upload.
     */
    private fun updateUploadButtonBackground() {
        if (attachments.isNotEmpty()) {
            getViewBinding().btnUpload.background =
                (ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rounded_blue_corner_bg,
                    null
                ))
        } else {
            getViewBinding().btnUpload.background =
                (ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rounded_corner_bg,
                    null
                ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUploadAnswerSheetBinding.inflate(layoutInflater)
        setContentView(getViewBinding().root)
        viewModel = ViewModelProvider(this, appMessenger)[UploadAnswerSheetViewModel::class.java]

        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Throws if called before the binding is inflated in onCreate or after onDestroy clears it.
     */
    private fun getViewBinding() = binding!!

    private fun getPendingAttachmentPaths(): ArrayList<String> {
        val selectedPaths = ArrayList<String>()
        if (!attachments.isNullOrEmpty()) {
            selectedPaths.addAll(getUnuploadedLocalPaths(attachments))
        }

        return selectedPaths
    }

    private fun getUnuploadedLocalPaths(selectedAttachments: ArrayList<Attachment>)
            : ArrayList<String> {
        val pathsToUpload = ArrayList<String>()
        selectedAttachments.forEach {
            val attachmentUrl = it.url
            if (attachmentUrl.trim().isEmpty()) {
                pathsToUpload.add(it.localPath)
            }
        }
        return pathsToUpload
    }


    /**
     * Matches by localPath, so every list entry with the same path gets the returned state at its
     * own index.
     */
    private fun updateAttachmentInAdapter(fileAttachment: Attachment) {
        attachments.forEachIndexed { index, it ->
            if (it.localPath == fileAttachment.localPath) {
                attachmentAdapter?.updateAttachment(index, fileAttachment)
            }
        }
    }

    /**
     * Keeps only Uris whose path ends in a valid image extension, drops duplicates through the
     * set, and skips any Uri already stored as an attachment's pathUri. The rest are appended in
     * HashSet iteration order, which is not necessarily the order they were selected.
     */
    private fun addSelectedPhotos(
        selectedPictures: ArrayList<Uri>?,
        attachments: ArrayList<Attachment>?
    ) {
        val selectedPaths = HashSet<Uri>()
        // Iterate through the selected picture paths
        selectedPictures?.forEach { selectedUri ->
            val selectedPath = this.let { FileUtils.getFilePath(it, selectedUri.toString()) }
            // A path with no dot yields an empty extension, which is not a valid image extension.
            val dotIndex = selectedPath.lastIndexOf(".")
            // The extension includes the dot: "scan.jpg" gives ".jpg", while "scan" gives "" and
            // is rejected.
            val extension = (if (dotIndex >= 0) selectedPath.substring(dotIndex) else "").also {
                if (FileUtils.isValidImageExtension(it)) {
                    selectedPaths.add(selectedUri)
                }
            }
        }

        // Check if the file path matches any URL in the attachments list
        attachments?.forEach { existingAttachment ->
            if (existingAttachment.localPath.isNotEmpty() && selectedPaths.contains(
                    existingAttachment.pathUri
                )
            ) {
                // File path matches an existing URL, remove from selectedPaths
                selectedPaths.remove(existingAttachment.pathUri)
            }
        }

        selectedPaths.forEachIndexed { _, selectedUri ->
            attachments?.add(FileUtils.getAttachment(selectedUri.toString(), this))
        }

        attachments?.run {
            getViewBinding().tvUserHintMessage.visibility = View.GONE
            attachmentAdapter?.setAttachments(this)
        }
    }

    /**
     * Only pending paths are uploaded. If the upload dialog reports no failures, or nothing was
     * pending but attachments exist, the whole list is submitted.
     */
    private fun onUploadClicked() {
        val attachmentsToUpload = getPendingAttachmentPaths()
        if (attachmentsToUpload.isNotEmpty()) {
            if (areAllFilesValid(attachmentsToUpload)) {
                val totalFileCount = attachmentsToUpload.size

                AttachmentUploadDialog(this,
                    attachmentsToUpload,
                    viewModel.getApiRepository(),
                    object : AttachmentUploadDialog.AttachmentUploadListener {
                        override fun onUploadCancelled() {
                            showToastRes(R.string.attachment_upload_cancelled)
                        }

                        override fun onUploadFinished(attachmentList: java.util.ArrayList<Attachment>) {
                            val uploadedCount = countUploaded(attachmentList)
                            if (uploadedCount > 0) {
                                // When every pending file failed, e.g. 3 of 3, the generic
                                // all-failed text is shown; 1 of 3 shows the count instead.
                                if (uploadedCount == totalFileCount) {
                                    showUploadFailureDialog(uploadedCount, true)
                                } else {
                                    showUploadFailureDialog(uploadedCount, false)
                                }
                            } else {
                                submitAttachments(attachments)
                            }
                        }
                    }, false).show()
            } else {
                showToastRes(R.string.file_should_be_1kb_40mb)
            }
        } else if (!attachments.isNullOrEmpty()) {
            submitAttachments(attachments)
        }
    }

    /**
     * Returns false at the first existing file that fails isValidFileSize. Paths that do not exist
     * on disk are skipped, so they never block the upload.
     */
    private fun areAllFilesValid(selectedAttachment: ArrayList<String>): Boolean {
        selectedAttachment.forEach {
            val file = File(it)
            if (file.exists() && !file.isValidFileSize()) return false
        }
        return true
    }

    /**
     * llStep1 and layoutExpandedView each switch to the other when tapped.
     */
    private fun showAttachmentsList() {
        getViewBinding().layoutExpandedView.visibility = View.VISIBLE
        getViewBinding().llStep1.visibility = View.GONE
        getViewBinding().tvWhenToUpload.visibility = View.GONE
    }

    private fun showPlaceholderView() {
        getViewBinding().layoutExpandedView.visibility = View.GONE
        getViewBinding().llStep1.visibility = View.VISIBLE
        getViewBinding().tvWhenToUpload.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        getViewBinding().run {
            setupRecyclerView()
            tvAddMoreAttachment.setOnClickListener {
                showUploadImageBottomSheet()
            }

            // Starts at zero because no attachments exist before any result arrives.
            tvAttachmentCount.text = resources.getQuantityString(
                R.plurals.x_answer_sheet, 0, 0
            )

            llStep1.setOnClickListener {
                showAttachmentsList()
            }

            layoutExpandedView.setOnClickListener {
                showPlaceholderView()
            }

            btnUpload.setOnClickListener {
                onUploadClicked()
            }

            // Tapping the limit notice shows the current limit, e.g. 30, in a snackbar.
            tvMaxFileLimitReached.setOnClickListener {
                showMessageSnackbar(getString(R.string.max_x_files_can_be_added, maxFilesCount))
            }
        }
    }

    companion object {
        /**
         * Request code for the storage use case, shared by the picker path and the add-more
         * permission check.
         */
        private const val REQUEST_POST_CREATION_STORAGE_PERMISSION = 1017
        /**
         * Serves both as the camera permission request code and as the camera activity result
         * code.
         */
        private const val REQUEST_CAPTURE_IMAGE = 1020
        /**
         * Value of isUploaded that countUploaded treats as a failed upload.
         */
        private const val ATTACHMENT_UPLOAD_FAILED = 2
    }
}
