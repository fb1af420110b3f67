/*
 * Builds a screen that shows one doubt with its comment thread and lets the user post a reply with
 * an optional cropped image and audio clip. The doubt arrives as a serialized argument, and its
 * comments load through CustomDoubtsViewModel, which calls back into the DoubtsView methods here.
 * Attachments come from a gallery, audio or camera picker; images go through the cropper before
 * they are previewed. Posting is a chain of callbacks: audio upload first, then image upload, then
 * addDoubts builds the comment. After a successful add or delete, the thread reloads. The chain
 * keeps its progress in imageUri, audioFileUri and audioUrl.
 */
package com.tornevo.core.fragment

import android.Manifest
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
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.tornevo.core.R
import com.tornevo.core.activity.FullImageViewActivity
import com.tornevo.core.activity.StreamingActivity
import com.tornevo.core.adapter.DoubtCommentAdapter
import com.tornevo.core.adapter.DoubtCommentListener
import com.tornevo.core.model.AddDoubtCommentModel
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.DoubtCommentDataModel
import com.tornevo.core.model.DoubtExamDataModel
import com.tornevo.core.model.DoubtListDataModel
import com.tornevo.core.model.TeacherModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CustomDoubtsViewModel
import com.tornevo.core.viewmodel.ImageHelperViewModel
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.IOException

import picker.PhotoPickerRequest
import app.binding.DoubtCommentBinding
import dialogs.AppBottomSheetDialog
import logging.ErrorLogger
import app.config.AppConfig
import listeners.DoubtsView
import listeners.UploadView

/**
 * Acts as the view callback for doubt loading, comment rows and uploads, so the view models and
 * the adapter report results straight to this instance.
 */
class DoubtCommentFragment : CustomFragment(), DoubtsView, DoubtCommentListener, UploadView {
    private lateinit var doubt: DoubtListDataModel
    private lateinit var doubtsCommentAdapter: DoubtCommentAdapter
    private lateinit var binding: DoubtCommentBinding

    private lateinit var storagePermission: ActivityResultLauncher<String>
    private lateinit var cameraPermission: ActivityResultLauncher<String>
    private lateinit var takePicture: ActivityResultLauncher<Uri>
    /**
     * Absolute path of the file the camera writes into. It is kept across recreation so the
     * TakePicture result can still find the file.
     */
    private lateinit var takePhotoPath: String
    private lateinit var imageHelperViewModel: ImageHelperViewModel
    /**
     * Cropped image waiting to be uploaded. A non-null value makes both the post button and
     * addDoubts start an image upload before the comment is sent.
     */
    private var imageUri: Uri? = null
    /**
     * Picked audio waiting to be uploaded. It is cleared by the remove button and after a comment
     * is built.
     */
    private var audioFileUri: Uri? = null

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * activity result API requires. A picked image goes straight to the cropper.
     */
    private val galleryPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                startCrop(uri)
            } else {
                Toast.makeText(requireContext(), "No image selected", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Reads the SIZE column of the first row the content resolver returns for the URI, as a
     * string. The cursor is closed in finally, even if the lookup throws.
     */
    private fun getRealSizeFromUri(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.ImageColumns.SIZE)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )
            val columnIndex = cursor!!.getColumnIndexOrThrow(projection[0])
            cursor.moveToFirst()
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Accepts an audio URI only when its reported size parses as an Int and is at most 5 * 1024 *
     * 1024 = 5,242,880 bytes. An accepted file shows the attachment row with its display name and
     * is stored for upload.
     */
    private fun handleAudioResult(uri: Uri?) {
        if (uri != null) {
            val sizeString = getRealSizeFromUri(context, uri)
            val sizeInBytes = sizeString?.toIntOrNull()
            ErrorLogger.logError()
            // For example, a size string of "6000000" parses and exceeds 5,242,880, so the user
            // sees the 5 MB message. A non-numeric or missing size gives null and the failure
            // message, and in both cases audioFileUri keeps its previous value.
            if (sizeInBytes == null) {
                Toast.makeText(context, "Failed to get the audio", Toast.LENGTH_SHORT).show()
            } else if (sizeInBytes > 5 * 1024 * 1024) {
                Toast.makeText(
                    context,
                    "Please select a file below 5 MB",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
            binding.audioAttachmentLayout.visibility = View.VISIBLE
            binding.audioFileName.text = getFileNameFromUri(context, uri)
                audioFileUri = uri
            }
        } else {
            Toast.makeText(context, "Failed to get the audio", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses GetContent with a MIME filter; the showImageDialog and showBottomSheetImagePicker
     * methods pick it below Android 13 in place of the photo picker.
     */
    private val legacyGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                startCrop(uri)
            } else {
                Toast.makeText(requireContext(), "No image selected", Toast.LENGTH_SHORT).show()
            }
        }

    private val audioPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                handleAudioResult(uri)
            } else {
                Toast.makeText(requireContext(), "No audio selected", Toast.LENGTH_SHORT).show()
            }
        }

    private val legacyAudioLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                handleAudioResult(uri)
            } else {
                Toast.makeText(requireContext(), "No audio selected", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * On success, the cropped content URI replaces any earlier image and is previewed. On failure,
     * the cropper's error message is shown and the previous imageUri stays.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            imageUri = result.uriContent
            binding.selectedImage.visibility = View.VISIBLE
            binding.selectedImage.setImageURI(imageUri)
        } else {
            Toast.makeText(
                requireActivity(), "Failed to crop image: ${result.error?.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Opens the cropper with guidelines on and PNG output. A null URI is ignored silently.
     */
    private fun startCrop(imageUri: Uri?) {
        if (imageUri != null) {
            cropImage.launch(
                CropImageContractOptions(
                    uri = imageUri,
                    cropImageOptions = CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON,
                        outputCompressFormat = Bitmap.CompressFormat.PNG,
                    )
                )
            )
        }
    }

    /**
     * Exam list parsed from shared preferences in onViewCreated, used only to turn the doubt's
     * examId into a display name.
     */
    private var examList: List<DoubtExamDataModel>? = null

    private var galleryLauncher: ActivityResultLauncher<PhotoPickerRequest>? = null
    private var audioLauncher: ActivityResultLauncher<String>? = null
    /**
     * Uploaded audio URL remembered between the audio step and the image step of posting, so the
     * final comment can carry both.
     */
    private var audioUrl: String = ""

    private var fragment: DoubtCommentFragment? = null
    private lateinit var viewModel: CustomDoubtsViewModel

    /**
     * Queries every column for the URI and returns DISPLAY_NAME from the first row. If the
     * resolver returns no cursor, the result is null.
     */
    @SuppressLint("Range")
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.moveToFirst()
        val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val fileName = nameIndex?.let { cursor.getString(it) }
        cursor?.close()
        return fileName
    }

    /**
     * Puts the doubt into the arguments under "doubt", the key onViewCreated reads back with
     * requireArguments().
     */
    fun newInstance(doubt: DoubtListDataModel): DoubtCommentFragment {
        val arguments = Bundle()
        arguments.putSerializable("doubt", doubt)
        val fragment = DoubtCommentFragment()
        fragment?.arguments = arguments
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The binding is the only route to the views for every method
        // below.
        binding = DoubtCommentBinding.inflate(inflater, null, false)
        return binding.root
    }

    fun onReply(doubtComment: DoubtCommentDataModel) {
        binding.commentInput.requestFocus()
        binding.commentInput.setText("@${doubtComment.userName}")
        val imgr =
            requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        imgr.showSoftInput(binding.commentInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Registers the permission and camera launchers. The permission callbacks only report a
     * denial, so after granting access the user has to tap the option again.
     */
    private fun launchers(){
        storagePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (!it) {
                    Toast.makeText(
                        requireContext(),
                        "Need Storage Permission to upload images",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        cameraPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (!it) {
                    Toast.makeText(
                        requireContext(),
                        "Need Camera Permission to upload images",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        // Crops the photo only when the camera reports success and a target path is known. The
        // path may have been restored from saved state after recreation.
        takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it && ::takePhotoPath.isInitialized) {
                startCrop(Uri.fromFile(File(takePhotoPath)))
            } else {
                Toast.makeText(requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Bottom-sheet version of the attachment chooser, used when AppConfig enables it. Each option
     * dismisses the sheet before launching its picker.
     */
    private fun showBottomSheetImagePicker() {
        val bottomSheetDialog = AppBottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        )
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_image_picker)

        bottomSheetDialog.findViewById<View>(R.id.layoutGallery)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Android 13 (TIRAMISU) and later use the system photo picker; older versions fall
            // back to a GetContent image request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                galleryPickerLauncher.launch(PhotoPickerRequest.imageOnly())
            } else {
                legacyGalleryLauncher.launch("image/*")
            }
        }

        bottomSheetDialog.findViewById<View>(R.id.layoutAudio)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            audioPickerLauncher.launch("audio/*")
        }

        bottomSheetDialog.findViewById<View>(R.id.layoutCamera)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Without camera permission, this tap only requests it. With permission, it creates a
            // file and hands its FileProvider URI to the camera.
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                cameraPermission.launch(Manifest.permission.CAMERA)
            } else {
                var photoFile: File? = null

                try {
                    // If AppUtils.createImageFile throws an IOException, photoFile stays null and
                    // the also block is skipped, so nothing is launched.
                    photoFile = AppUtils.createImageFile(requireContext())
                } catch (ex: IOException) {
                }
                photoFile?.also {
                    takePhotoPath = it.absolutePath
                    // The authority is the app package name plus ".provider", which has to match a
                    // FileProvider declared for the app.
                    val photoUri: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().applicationContext.packageName}.provider",
                        it
                    )
                    takePicture.launch(photoUri)

                }
            }
        }

        bottomSheetDialog.show()
    }

    /**
     * Dialog version of the attachment chooser, used when the bottom sheet is disabled. It has the
     * same gallery, audio and camera behaviour plus a cancel button.
     */
    private fun showImageDialog() {
        ErrorLogger.logError()
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.layout_doubt_image_dialog)

        dialog.findViewById<View>(R.id.layoutGallery)!!.setOnClickListener {
            dialog.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                galleryPickerLauncher.launch(PhotoPickerRequest.imageOnly())
            } else {
                legacyGalleryLauncher.launch("image/*")
            }
        }

        dialog.findViewById<View>(R.id.layoutAudio)!!.setOnClickListener {
            dialog.dismiss()
            audioPickerLauncher.launch("audio/*")
        }

        dialog.findViewById<View>(R.id.layoutCamera)!!.setOnClickListener {
            dialog.dismiss()
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                cameraPermission.launch(Manifest.permission.CAMERA)
            } else {
                var photoFile: File? = null

                try {
                    photoFile = AppUtils.createImageFile(requireContext())
                } catch (ex: IOException) {
                }
                photoFile?.also {
                    takePhotoPath = it.absolutePath
                    val photoUri: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().applicationContext.packageName}.provider",
                        it
                    )
                    takePicture.launch(photoUri)

                }
            }
        }

        dialog.findViewById<View>(R.id.btnCancel)!!.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Saves the camera target path only if one was set, since reading an uninitialized lateinit
     * would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::takePhotoPath.isInitialized) outState.putString("takePhotoPath", takePhotoPath)
    }

    /**
     * Restores the camera path, loads the doubt and starts the comment fetch before filling the
     * header. The fetch result arrives later through setDoubtComments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.getString("takePhotoPath")?.let { takePhotoPath = it }
        fragment = this
        launchers()

        this.doubt = requireArguments().get("doubt") as DoubtListDataModel
        this.viewModel = ViewModelProvider(this)[CustomDoubtsViewModel::class.java]
        this.imageHelperViewModel = ViewModelProvider(this)[ImageHelperViewModel::class.java]
        this.viewModel.getDoubtComments(this, doubt.id)

        // The TypeToken keeps the generic list type so Gson can build DoubtExamDataModel items
        // from the JSON string stored under "DOUBT_EXAMS". A missing preference yields null.
        val type =
            object : TypeToken<List<DoubtExamDataModel?>?>() {
            }.type
        examList = Gson().fromJson(
            sharedPreferences.getString("DOUBT_EXAMS", null), type
        )

        var examName: String? = null

        if (examList != null) {
            try {
                // Keeps exams whose id equals the doubt's examId and takes the first. With no
                // match, get(0) throws, the catch logs it and examName stays null, so the exam
                // label is hidden.
                val filterExam = examList!!.filter() { exam ->
                    exam.id == this.doubt.examId
                }.toMutableList()
                examName = filterExam.get(0)?.examName
            } catch (e: Exception) {
                e.message
                ErrorLogger.logError()
            }
        }

        binding.userNameText.text = this.doubt.userName
        binding.dateTimeText.text = AppUtils.formatDateTime(this.doubt.datetime)
        binding.doubtText.text = this.doubt.doubt

        if (AppConfig.isAppUiRevampEnabled()) {
            binding.initialsCard.setCardBackgroundColor(AppUtils.getCardColor())
            binding.initialsText.text = AppUtils.getInitial(this.doubt.userName)
        } else binding.initialsCard.visibility = View.GONE

        binding.doubtText.autoLinkMask = Linkify.ALL
        binding.doubtText.movementMethod = LinkMovementMethod.getInstance()

        // The exam label shows only when the list is non-empty and a name was found.
        if (AppUtils.isListEmpty(examList) || examName == null) binding.examNameText.visibility = View.GONE
        else {
            binding.examNameText.text = examName.toString()
            binding.examNameText.visibility = View.VISIBLE
        }

        // The doubt's image row is hidden when its image text is empty. Otherwise Glide loads it,
        // and a tap opens FullImageViewActivity with the same image value.
        if (AppUtils.isEmptyText(doubt.image)) binding.doubtImageLayout.visibility = View.GONE
        else {
            Glide.with(binding.rootLayout).load(doubt.image).into(binding.doubtImage)
            binding.doubtImageLayout.visibility = View.VISIBLE
        }
        binding.doubtImage.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    FullImageViewActivity::class.java
                ).putExtra(
                    "image", doubt.image
                )
            )
        }

        // The play button appears only for doubts with audio. It wraps the doubt's id, text and
        // audio in an AllRecordModel and routes it through setSelectedRecord.
        if (AppUtils.isEmptyText(doubt.audio)) binding.audioPlayButton.visibility = View.GONE
        else {
            binding.audioPlayButton.visibility = View.VISIBLE
            binding.audioPlayButton.setOnClickListener {
                val record = AllRecordModel(doubt.id, doubt.doubt, doubt.audio)
                setSelectedRecord(record)
            }
        }

        // Posting needs non-blank text. After that, a pending audio upload runs first, then a
        // pending image upload, and only with neither does the comment go out directly with empty
        // URLs.
        binding.postButton.setOnClickListener { view1 ->

            if (AppUtils.isEmptyText(binding.commentInput.text.toString().trim())){
                Toast.makeText(
                    requireContext(),
                    "Enter a doubt to post",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // The audio upload goes through the doubts view model with "-1" as its second
            // argument. Its completion is expected to continue the chain through addDoubts with
            // the audio URL.
            audioFileUri?.let {
                this.viewModel.uploadAudioByApi(
                    this@DoubtCommentFragment,
                    "-1",
                    it
                )
                return@setOnClickListener
            }

            // Image-only case: uploadedSuccessfully picks up from here and calls addDoubts with
            // the image URL.
            imageUri?.let {
                imageHelperViewModel.uploadByApi(
                    this@DoubtCommentFragment,
                    ".jpg",
                    it,
                    null
                )
                return@setOnClickListener
            }

            addDoubts("", "")
        }

        binding.attachButton.setOnClickListener {
            if (AppConfig.isBottomImagePickerEnabled()) {
                showBottomSheetImagePicker()
            } else {
                showImageDialog()
            }
        }

        // Drops the picked audio so the next post skips the audio step.
        binding.removeAudioButton.setOnClickListener {
            binding.audioAttachmentLayout.visibility = View.GONE
            audioFileUri = null
        }

    }

    /**
     * A non-empty list gets a fresh adapter and layout manager on every load; a null or empty list
     * shows the empty-state layout.
     */
    override fun setDoubtComments(doubtCommentList: List<DoubtCommentDataModel>?) {
        if (!AppUtils.isListEmpty(doubtCommentList)) {
            binding.commentsRecycler.visibility = View.VISIBLE
            this.doubtsCommentAdapter =
                DoubtCommentAdapter(doubtCommentList!! as MutableList<DoubtCommentDataModel>, this)
            binding.commentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.commentsRecycler.adapter = this.doubtsCommentAdapter
            binding.noCommentsLayout.visibility = View.GONE
        } else {
            binding.commentsRecycler.visibility = View.GONE
            binding.noCommentsLayout.visibility = View.VISIBLE
        }
    }

    override fun setDoubtExams(doubtExamList: List<DoubtExamDataModel>?) {
        TODO("Not yet implemented")
    }

    override fun setDoubtList(chaptersList: List<DoubtListDataModel>?) {
        TODO("Not yet implemented")
    }

    /**
     * Passes the record to the view model before opening StreamingActivity.
     */
    override fun setSelectedRecord(allRecordModel: AllRecordModel) {
        viewModel.setSelectedRecordVideo(allRecordModel)
        this@DoubtCommentFragment.startActivity(
            Intent(
                getActivity(), StreamingActivity::class.java
            )
        )
    }

    override fun setTeachers(teacherList: List<TeacherModel>?) {
        TODO("Not yet implemented")
    }

    /**
     * Clears imageUri before calling addDoubts; otherwise addDoubts would see the image still
     * pending and upload it again. The stored audioUrl goes along, so an earlier audio upload is
     * not lost.
     */
    override fun uploadedSuccessfully(url: String) {
        imageUri = null
        addDoubts(url, audioUrl)
    }

    /**
     * Stores the audio URL first. If an image is still pending, it starts that upload and returns,
     * and uploadedSuccessfully calls back here with both URLs.
     */
    override fun addDoubts(
        imageUrl: String, audioUrl: String
    ) {
        this.audioUrl = audioUrl
        imageUri?.let {
            imageHelperViewModel.uploadByApi(
                this@DoubtCommentFragment,
                ".jpg",
                it,
                null
            )
            return
        }

        // The comment text is trimmed, and the user id and name come from loginManager. Image and
        // audio URLs may be empty when nothing was attached.
        val commentMsg = binding.commentInput.text.toString().trim()
        var doubtId = doubt.id
        var userId = loginManager.userId
        var userName = loginManager.name
        val addDoubtCommentModel = AddDoubtCommentModel(
            doubtId, commentMsg, userId, userName, imageUrl, audioUrl
        )
        this.viewModel.addNewDoubtComment(this@DoubtCommentFragment, addDoubtCommentModel)
        // Clears audio state right after sending, without waiting for the server result; text and
        // image preview are cleared in doubtAddedSuccessfully.
        binding.audioAttachmentLayout.visibility = View.GONE
        audioFileUri = null
        this.audioUrl = ""
    }

    override fun deleteComment(doubtCommentId: String) {
        this.viewModel.removeDoubtComment(this@DoubtCommentFragment, doubtCommentId)
    }

    /**
     * Clears the input and image preview, then reloads the thread so the new comment appears. The
     * isAdded flag is not checked.
     */
    override fun doubtAddedSuccessfully(isAdded: Boolean) {
        binding.commentInput.text.clear()
        binding.selectedImage.setImageBitmap(null)
        binding.selectedImage.visibility = View.GONE
        this.viewModel.getDoubtComments(this@DoubtCommentFragment, doubt.id)
    }

    /**
     * A toast and a reload happen only when the delete reports true.
     */
    override fun doubtDeletedSuccessfully(isDeleted: Boolean) {
        if (isDeleted) {
            Toast.makeText(
                requireContext(),
                "Comment Deleted Successfully", Toast.LENGTH_SHORT
            ).show()
            this.viewModel.getDoubtComments(this@DoubtCommentFragment, doubt.id)
        }
    }
}
