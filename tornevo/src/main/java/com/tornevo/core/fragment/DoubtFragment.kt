/*
 * Lists the doubts for one course and lets the user post a new one, with an optional cropped image
 * or an audio file of at most 5 MB, picking an exam and a teacher from two spinners. onViewCreated
 * creates the view models and asks for exams, teachers and the doubt list, which come back through
 * setDoubtExams, setTeachers and setDoubtList. The attach button opens a bottom sheet or a dialog;
 * camera and gallery results go through the crop contract into imageUri, and audio passes a size
 * check into audioUri. Submitting uploads the audio if one is pending, else the image, else posts
 * at once; uploadedSuccessfully hands the uploaded path to addDoubts, and doubtAddedSuccessfully
 * clears the form and reloads the list. examList and teachersList must keep the same order as
 * their spinners, since addDoubts indexes them by the selected spinner position.
 */
package com.tornevo.core.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.DoubtCommentActivity
import com.tornevo.core.activity.StreamingActivity
import com.tornevo.core.adapter.DoubtAdapter
import com.tornevo.core.adapter.DoubtItemListener
import com.tornevo.core.model.AddDoubtModel
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.DoubtCommentDataModel
import com.tornevo.core.model.DoubtExamDataModel
import com.tornevo.core.model.DoubtListDataModel
import com.tornevo.core.model.TeacherModel
import com.tornevo.core.viewmodel.CustomDoubtsViewModel
import com.tornevo.core.viewmodel.ImageHelperViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import app.config.AppConfig
import app.binding.FragmentDoubtBinding
import listeners.DoubtsView
import listeners.UploadView
import logging.ErrorLogger

import java.io.File
import java.io.IOException
import java.util.stream.Collectors

/**
 * Acts as the DoubtsView target for CustomDoubtsViewModel, as the UploadView target for both
 * upload calls, and as the DoubtItemListener given to each DoubtAdapter.
 */
class DoubtFragment : CustomFragment(), DoubtsView, DoubtItemListener, UploadView {
    private lateinit var binding: FragmentDoubtBinding
    private lateinit var viewModel: CustomDoubtsViewModel
    /**
     * Replaced by the list given to setDoubtExams; index i is the exam shown at spinner position
     * i.
     */
    private lateinit var examList: MutableList<DoubtExamDataModel>
    /**
     * Replaced by the list given to setTeachers, which puts the ("-1", "All") entry at index 0, so
     * each real teacher sits one place later than in the loaded list.
     */
    private lateinit var teachersList: MutableList<TeacherModel>
    private lateinit var doubtAdapter: DoubtAdapter
    private lateinit var imageHelperViewModel: ImageHelperViewModel
    private lateinit var videoRecordViewModel: VideoRecordViewModel
    /**
     * Holds the cropped image's content Uri from onCropResult; it is uploaded only when no audio
     * is pending, and doubtAddedSuccessfully clears it.
     */
    private var imageUri: Uri? = null
    /**
     * Set only after handleAudioResult accepts the file's size; while it is set, submitting
     * uploads this audio and the image is left out.
     */
    private var audioUri: Uri? = null
    /**
     * When true, the doubt list is loaded for the logged-in user; otherwise userId is "-1".
     */
    private var isMyDoubts = false
    private var removeTitle = false
    /**
     * Chooses "10" instead of "1" in the teacher request and is passed on to addNewDoubt.
     */
    private var isFolder = false
    /**
     * Passed to Integer.parseInt for the teacher request, so it must hold an integer; the default
     * "-1" parses to -1.
     */
    private var courseId: String = "-1"
    private lateinit var userId: String
    private val configHelper = AppConfig.instance

    /**
     * Absolute path of the file the camera writes to; it is set before the camera launches and
     * kept in the saved state so the result can still find it after a recreation.
     */
    private lateinit var takePhotoPath: String

    // Permission launchers
    private var storagePermission = registerForActivityResult(RequestPermission()) { granted ->
        onStoragePermissionResult(granted)
    }

    private var cameraPermission = registerForActivityResult(RequestPermission()) { granted ->
        onCameraPermissionResult(granted)
    }

    // Pickers / callbacks
    private var takePicture = registerForActivityResult(TakePicture()) { success ->
        onTakePictureResult(success)
    }

    /**
     * Uses the system photo picker, limited to images; the gallery handlers choose it on API 33
     * and later.
     */
    private val galleryPickerLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
        onGalleryResult(uri)
    }

    private val legacyGalleryLauncher = registerForActivityResult(GetContent()) { uri ->
        onLegacyGalleryResult(uri)
    }

    private val audioPickerLauncher = registerForActivityResult(GetContent()) { uri ->
        onAudioResult(uri)
    }

    private val legacyAudioLauncher = registerForActivityResult(GetContent()) { uri ->
        onLegacyAudioResult(uri)
    }

    /**
     * Crops whatever startCrop is given and reports a CropResult to onCropResult.
     */
    private val cropImage =
        registerForActivityResult(
            CropImageContract(),
        ) { result ->
            onCropResult(result)
        }

    /**
     * Only a denial is reported; a grant shows nothing, and the camera opens when the camera
     * option is chosen again.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (!granted) {
            Toast.makeText(requireContext(), "Need Camera Permission to upload images", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onTakePictureResult(success: Boolean) {
        // The isInitialized check covers a result that arrives when no photo path was ever set or
        // restored.
        if (success && ::takePhotoPath.isInitialized) {
            // Wraps the saved path in a file Uri so the photo goes through the same crop step as a
            // gallery pick.
            startCrop(Uri.fromFile(File(takePhotoPath)))
        } else {
            Toast.makeText(requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT).show()
        }
    }

    // === BOTTOM SHEET LISTENERS ===
    private fun onBottomSheetCameraClick(f: BottomSheetDialog, view: View) {
        f.dismiss()
        // With the permission already held the camera opens at once; otherwise the request runs
        // and onCameraPermissionResult handles the answer.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCameraCapture()
        } else {
            cameraPermission.launch(android.Manifest.permission.CAMERA)
        }
    }

    private fun onBottomSheetGalleryClick(f: BottomSheetDialog, view: View) {
        f.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleryPickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else {
            legacyGalleryLauncher.launch("image/*")
        }
    }

    private fun onBottomSheetAudioClick(f: BottomSheetDialog, view: View) {
        f.dismiss()
        audioPickerLauncher.launch("audio/*")
    }

    // === PICKING CALLBACKS ===
    private fun onGalleryResult(uri: Uri?) {
        // The picker returns null when the user backs out without choosing, which shows the toast
        // instead of cropping.
        uri?.let { startCrop(it) } ?: Toast.makeText(requireContext(), "No image selected", Toast.LENGTH_SHORT).show()
    }

    private fun onLegacyGalleryResult(uri: Uri?) {
        uri?.let { startCrop(it) } ?: Toast.makeText(requireContext(), "No image selected", Toast.LENGTH_SHORT).show()
    }

    private fun onAudioResult(uri: Uri?) {
        uri?.let { handleAudioResult(it) } ?: Toast.makeText(requireContext(), "No audio selected", Toast.LENGTH_SHORT).show()
    }

    private fun onLegacyAudioResult(uri: Uri?) {
        uri?.let { handleAudioResult(it) } ?: Toast.makeText(requireContext(), "No audio selected", Toast.LENGTH_SHORT).show()
    }

    /**
     * On success uriContent points at the cropped PNG, which becomes the pending image and is
     * shown as a preview; on failure the cropper's error message is put in the toast.
     */
    private fun onCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            imageUri = result.uriContent
            binding.selectedImage.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(imageUri).into(binding.selectedImage)
        } else {
            Toast.makeText(requireActivity(), "Failed to crop image: ${result.error?.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onStoragePermissionResult(granted: Boolean) {
        if (!granted) {
            Toast.makeText(requireContext(), "Need Storage Permission to upload images / audio", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resets only the form views; doubtAddedSuccessfully clears the pending Uris before posting
     * this to the UI thread.
     */
    private fun onDoubtAddedSuccessfully() {
        binding.doubtInput.text.clear()
        binding.selectedImage.visibility = View.GONE
        binding.audioLayout.visibility = View.GONE
    }

    /**
     * Drops the pending audio, so the next submit uploads the image if one is set, or posts text
     * only.
     */
    private fun onClearAudioClick(view: View) {
        binding.audioLayout.visibility = View.GONE
        audioUri = null
    }

    private fun onAttachClick(view: View) {
        // The AppConfig flag decides between the bottom sheet and the plain dialog; both offer the
        // same three choices.
        if (AppConfig.isBottomImagePickerEnabled()) {
            showBottomSheetImagePicker()
        } else {
            showImageDialog()
        }
    }

    /**
     * The blocked check runs first, then the empty-title check; the order of attachments is audio,
     * then image, then none. Example: with both an audio file and a cropped image pending, only
     * the audio is uploaded and the image is not sent with this post.
     */
    private fun onSubmitClick(view: View) {
        val title = binding.doubtInput.text.toString()
        if (videoRecordViewModel.isUserBlocked) {
            Toast.makeText(requireContext(), resources.getString(R.string.you_are_blocked), Toast.LENGTH_SHORT).show()
            return
        }
        if (AppUtils.isTextEmpty(title)) {
            Toast.makeText(requireContext(), "Enter a doubt to post", Toast.LENGTH_SHORT).show()
        } else {
            if (audioUri != null) {
                // This fragment is passed as the callback target; the uploaded path then comes
                // back through uploadedSuccessfully.
                viewModel.uploadAudioByApi(this, "-1", audioUri!!)
            } else if (imageUri != null) {
                // The image upload goes out with a ".jpg" suffix argument and the same callback
                // target as the audio upload.
                imageHelperViewModel.uploadByApi(this, ".jpg", imageUri!!, null)
            } else {
                // With no attachment the doubt is posted at once, with empty image and audio URLs.
                addDoubts("", "")
            }
        }
    }

    /**
     * Queries only the size column and returns the first row's value as text; the cursor is closed
     * in finally even when a step throws.
     */
    private fun getRealSizeFromUri(context: Context, uri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(OpenableColumns.SIZE)
            val contentResolver = context.contentResolver
            cursor = contentResolver.query(uri, projection, null, null, null)
            val columnIndex = cursor!!.getColumnIndexOrThrow(OpenableColumns.SIZE)
            cursor.moveToFirst()
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Uses the application context, item_spinner for the closed spinner and the platform dropdown
     * layout for the open list.
     */
    private fun getSpinnerAdapter(list: ArrayList<String>): SpinnerAdapter {
        val ad: ArrayAdapter<String> = ArrayAdapter<String>(Appx.appContext, R.layout.item_spinner, list)
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return ad
    }

    /**
     * Example: a 4,000,000-byte file is accepted and its display name is shown; a 6,000,000-byte
     * file is over 5,242,880 and rejected; an unreadable size gives the failure toast.
     */
    private fun handleAudioResult(audioUri: Uri?) {
        if (audioUri != null) {
            val result = getRealSizeFromUri(context, audioUri)
            // 5242880 bytes is 5 * 1024 * 1024, the 5 MB limit. The size column is read as a
            // string and parsed; a missing or non-numeric size is reported as a failure.
            val size = result?.toIntOrNull()
            ErrorLogger.logDebug()
            // Audio attachments are limited to 5 MB
            if (size == null) {
                Toast.makeText(context, "Failed to get the audio", Toast.LENGTH_SHORT).show()
            } else if (size > 5242880) {
                Toast.makeText(context, "Please select a file below 5 MB", Toast.LENGTH_SHORT).show()
            } else {
                binding.audioLayout.visibility = View.VISIBLE
                binding.audioName.text = getFileNameFromUri(context, audioUri)
                // Stored only after the checks pass, so audioUri never holds a rejected file.
                this.audioUri = audioUri
            }
        } else {
            Toast.makeText(context, "Failed to get the audio", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Nothing happens when no activity can handle ACTION_IMAGE_CAPTURE, or when creating the image
     * file throws an IOException, since photoFile then stays null.
     */
    private fun launchCameraCapture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = AppUtils.createImageFile(requireContext())
            } catch (e: IOException) {
            }
            if (photoFile != null) {
                // The path is stored before launching so that onTakePictureResult, or a recreated
                // fragment, can find the photo.
                takePhotoPath = photoFile.absolutePath
                // The authority is the package name plus ".provider", which must match the
                // FileProvider the app declares; the camera app writes through this content Uri.
                val photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().applicationContext.packageName + ".provider",
                    photoFile,
                )
                takePicture.launch(photoUri)
            }
        }
    }

    /**
     * findViewById on the sheet may return null, so each listener is attached only to views the
     * layout has.
     */
    private fun showBottomSheetImagePicker() {
        val f = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        f.setCancelable(true)
        f.setContentView(R.layout.bottom_sheet)

        val camera = f.findViewById<View>(R.id.camera)
        camera?.setOnClickListener { view -> onBottomSheetCameraClick(f, view) }

        val gallery = f.findViewById<View>(R.id.gallery)
        gallery?.setOnClickListener { view -> onBottomSheetGalleryClick(f, view) }

        val audio = f.findViewById<View>(R.id.audio)
        audio?.setOnClickListener { view -> onBottomSheetAudioClick(f, view) }

        f.show()
    }

    /**
     * The same three choices as the bottom sheet plus a close button; the views are looked up with
     * !!, so dialog_image must contain all four ids.
     */
    private fun showImageDialog() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        // The transparent window background lets the layout draw its own shape.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_image)

        val camera = dialog.findViewById<Button>(R.id.camera)!!
        camera.setOnClickListener { view -> onDialogCameraClick(dialog, view) }

        val gallery = dialog.findViewById<Button>(R.id.gallery)!!
        gallery.setOnClickListener { view -> onDialogGalleryClick(dialog, view) }

        val audio = dialog.findViewById<Button>(R.id.audio)!!
        audio.setOnClickListener { view -> onDialogAudioClick(dialog, view) }

        val close = dialog.findViewById<ImageView>(R.id.close)!!
        close.setOnClickListener { view -> dismissDialog(dialog, view) }

        dialog.show()
    }

    /**
     * Same permission flow as the bottom-sheet camera option, after closing the dialog.
     */
    private fun onDialogCameraClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCameraCapture()
        } else {
            cameraPermission.launch(android.Manifest.permission.CAMERA)
        }
    }

    /**
     * Same API-level choice of picker as the bottom-sheet gallery option.
     */
    private fun onDialogGalleryClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleryPickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } else {
            legacyGalleryLauncher.launch("image/*")
        }
    }

    private fun onDialogAudioClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        audioPickerLauncher.launch("audio/*")
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * A null Uri is ignored; the crop screen shows guidelines and writes its output as PNG.
     */
    private fun startCrop(uri: Uri?) {
        if (uri != null) {
            cropImage.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON,
                        outputCompressFormat = Bitmap.CompressFormat.PNG,
                    ),
                ),
            )
        }
    }

    /**
     * Builds the AddDoubtModel and hands it to the view model, or shows a toast and posts nothing
     * when only the "All" entry is selected.
     */
    override fun addDoubts(imageUrl: String, audioUrl: String) {
        val title = binding.doubtInput.getText().toString()

        var examId = ""
        val data: AddDoubtModel?
        if (AppUtils.isListEmpty(teachersList)) {
            if (!AppUtils.isListEmpty(examList)) {
                examId = examList[binding.examSpinner.getSelectedItemPosition()].id
            }
            val userId = loginManager.userId
            val userName = loginManager.name
            data = AddDoubtModel(title, examId, userId, userName, courseId, "", imageUrl, "", audioUrl)
        } else {
            // Example: with teachers [All, T1, T2] and spinner position 2, T2's id and name are
            // sent; position 0 picks the placeholder and is rejected below.
            val teacher = teachersList[binding.teacherSpinner.getSelectedItemPosition()]
            val teacherId = teacher.id
            val teacherName = teacher.name

            // The first entry is the "All" placeholder, not a real teacher
            if ("-1" == teacherId && "All" == teacherName) {
                Toast.makeText(requireContext(), "Please select teacher", Toast.LENGTH_SHORT).show()
                data = null
            } else {
                if (!AppUtils.isListEmpty(examList)) {
                    examId = examList[binding.examSpinner.getSelectedItemPosition()].id
                }
                val userId = loginManager.userId
                val userName = loginManager.name
                data = AddDoubtModel(title, examId, userId, userName, courseId, teacherId, imageUrl, teacherName, audioUrl)
            }
        }

        if (data !== null) {
            data.toString()
            ErrorLogger.logError()
            // isFolder travels with the new doubt; on success the view model is expected to call
            // doubtAddedSuccessfully.
            viewModel.addNewDoubt(this, data, this.isFolder)
        }
    }

    /**
     * Called from a DoubtAdapter item; the removal result arrives in doubtDeletedSuccessfully.
     */
    override fun deleteDoubt(doubtId: String) {
        viewModel.removeDoubt(this, doubtId)
    }

    /**
     * The form reset runs through runOnUiThread so it touches views on the main thread, then the
     * list reloads with the same userId and courseId that onViewCreated used.
     */
    override fun doubtAddedSuccessfully(isNewInstance: Boolean) {
        imageUri = null
        audioUri = null

        requireActivity().runOnUiThread {
            onDoubtAddedSuccessfully()
        }
        viewModel.getDoubtList(this, userId, this.courseId)
    }

    /**
     * The toast and the reload happen only when isNewInstance is false.
     */
    override fun doubtDeletedSuccessfully(isNewInstance: Boolean) {
        if (!isNewInstance) {
            Toast.makeText(requireContext(), "Doubt Deleted Successfully", Toast.LENGTH_SHORT).show()
            viewModel.getDoubtList(this, userId, this.courseId)
        }
    }

    /**
     * getColumnIndex may return -1, which the Range lint warns about; a null cursor makes the
     * result null.
     */
    @SuppressLint("Range")
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        cursor?.moveToFirst()
        val result: String? = cursor?.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
        cursor?.close()
        return result
    }

    /**
     * These fields are set directly on the new fragment, and kept in its saved state for a
     * recreation. courseId stays "-1" unless it is given here.
     */
    fun newInstance(
        isMyDoubts: Boolean,
        removeTitle: Boolean,
        isFolder: Boolean,
        courseId: String,
    ): DoubtFragment {
        // The settings are written to fields rather than arguments, so they reach a recreated
        // fragment only through onSaveInstanceState.
        val fragment = DoubtFragment()
        fragment.isMyDoubts = isMyDoubts
        fragment.removeTitle = removeTitle
        fragment.isFolder = isFolder
        fragment.courseId = courseId
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the fragment attaches the returned root itself.
        binding = FragmentDoubtBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The photo path is saved only once the camera has been launched at least once.
        if (::takePhotoPath.isInitialized) outState.putString("takePhotoPath", takePhotoPath)
        outState.putBoolean("isMyDoubts", isMyDoubts)
        outState.putBoolean("removeTitle", removeTitle)
        outState.putBoolean("isFolder", isFolder)
        outState.putString("courseId", courseId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored first, so a camera result that arrives after recreation still finds its file.
        savedInstanceState?.getString("takePhotoPath")?.let { takePhotoPath = it }
        // A fragment recreated from its saved state comes back through the default constructor,
        // so the settings newInstance gave it are taken back from that state.
        savedInstanceState?.let {
            isMyDoubts = it.getBoolean("isMyDoubts")
            removeTitle = it.getBoolean("removeTitle")
            isFolder = it.getBoolean("isFolder")
            courseId = it.getString("courseId", courseId)
        }

        ErrorLogger.logDebug()

        if (this.isMyDoubts) {
            binding.titleText.text = AppUtils.getStringResource(R.string.comment)
        }
        binding.titleText.visibility = View.GONE

        // Each view model is scoped to this fragment, so it survives configuration changes along
        // with it.
        viewModel = ViewModelProvider(this)[CustomDoubtsViewModel::class.java]

        imageHelperViewModel = ViewModelProvider(this)[ImageHelperViewModel::class.java]

        videoRecordViewModel = ViewModelProvider(this)[VideoRecordViewModel::class.java]

        // Empty lists let addDoubts and setDoubtList run before the exams or teachers have
        // arrived.
        this.examList = ArrayList()
        this.teachersList = ArrayList()
        userId = if (!isMyDoubts) {
            "-1"
        } else {
            loginManager.userId
        }

        // The three loads are issued together and their answers arrive through the DoubtsView
        // setters.
        viewModel.getDoubtExams(this)
        viewModel.getTeachers(this, Integer.parseInt(courseId), if (this.isFolder) "10" else "1")
        viewModel.getDoubtList(this, userId, this.courseId)

        val submitListener = View.OnClickListener { v -> onSubmitClick(v) }
        // The submit button gets the debounced listener helper with 3000 as its interval, unlike
        // the plain listeners below.
        DeviceUtils.setDebouncedClickListener(binding.submitButton, 3000, submitListener)

        val attachListener = View.OnClickListener { v -> onAttachClick(v) }
        binding.attachButton.setOnClickListener(attachListener)

        val clearAudioListener = View.OnClickListener { v -> onClearAudioClick(v) }
        binding.removeAudio.setOnClickListener(clearAudioListener)
    }

    /**
     * The given list becomes examList; the names are mapped in the same order, so spinner
     * positions match list indexes.
     */
    override fun setDoubtExams(list: List<DoubtExamDataModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            // The list is cast, not copied, so examList is the same object the view model passed
            // in.
            this.examList = list as MutableList<DoubtExamDataModel>
            binding.examLayout.visibility = View.VISIBLE
            val examsArrayList =
                examList.stream()
                    .map<String> { obj: DoubtExamDataModel -> obj.examName }
                    .collect(Collectors.toList<String>()) as ArrayList<String>
            val spinnerAdapter = getSpinnerAdapter(examsArrayList)
            binding.examSpinner.setAdapter(spinnerAdapter)
        } else {
            binding.examLayout.visibility = View.GONE
        }
    }

    override fun setDoubtList(list: List<DoubtListDataModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            // A new adapter is made on each load and shares examList with this fragment; the
            // layout manager is set again each time.
            doubtAdapter = DoubtAdapter(list!! as MutableList<DoubtListDataModel>, this, examList)
            binding.noDataLayout.visibility = View.GONE
            binding.doubtRecycler.apply {
                visibility = View.VISIBLE
                val llm = LinearLayoutManager(binding.root.context)
                layoutManager = llm
                adapter = doubtAdapter
            }
        } else {
            // A null or empty list shows the no-data layout instead of the recycler.
            binding.noDataLayout.visibility = View.VISIBLE
            binding.doubtRecycler.visibility = View.GONE
        }
    }

    /**
     * The selected recording is stored in the view model before StreamingActivity starts, and the
     * intent carries no extras.
     */
    override fun setSelectedRecord(allRecordModel: AllRecordModel) {
        viewModel.setSelectedRecordVideo(allRecordModel)
        startActivity(Intent(activity, StreamingActivity::class.java))
    }

    /**
     * The given list is cast and gets the "All" placeholder inserted at index 0 in place, so the
     * caller's list is changed too.
     */
    override fun setTeachers(list: List<TeacherModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            this.teachersList = list as MutableList<TeacherModel>
            teachersList.add(0, TeacherModel("-1", "All"))
            binding.teacherLayout.visibility = View.VISIBLE
            val namesArrayList =
                teachersList.stream()
                    .map<String> { obj: TeacherModel -> obj.name }
                    .collect(Collectors.toList<String>()) as ArrayList<String>
            // Names are mapped after the insert, so "All" is the first spinner entry and positions
            // match teachersList indexes.
            val spinnerAdapter = getSpinnerAdapter(namesArrayList)
            binding.teacherSpinner.setAdapter(spinnerAdapter)
        } else {
            binding.teacherLayout.visibility = View.GONE
        }
    }

    /**
     * The uploaded path goes out as the audio while an audio file is pending (only the audio is
     * uploaded then), else as the image.
     */
    override fun uploadedSuccessfully(path: String) {
        // Example: with an audio file pending, the path becomes audioUrl and imageUrl is empty;
        // with none pending, the path becomes imageUrl.
        if (audioUri != null) addDoubts("", path) else addDoubts(path, "")
    }

    override fun viewComments(doubt: DoubtListDataModel) {
        // The doubt is stored as JSON under "SELECTED_DOUBT" and the activity starts without
        // extras, so the preference is the only thing carrying it.
        sharedPreferences.edit().putString("SELECTED_DOUBT", Gson().toJson(doubt)).apply()
        startActivity(Intent(context, DoubtCommentActivity::class.java))
    }

    private fun showBottomSheetPicker() {}

    /**
     * Required by DoubtsView; this fragment does nothing with comments.
     */
    override fun setDoubtComments(list: List<DoubtCommentDataModel>?) {}
}
