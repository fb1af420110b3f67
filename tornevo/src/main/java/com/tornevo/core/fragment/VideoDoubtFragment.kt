/*
 * Lets a user take or pick a photo for a video doubt, shrink it, crop it, preview it and keep it
 * as Base64 in shared preferences before opening the doubts screen. The camera and gallery buttons
 * start activity-result launchers. Camera and legacy-gallery results go through scaleDownImage and
 * getImageUriFromBitmap before startCrop, while photo-picker results go to startCrop directly. The
 * cropImage callback then shows the preview and stores the image. takePhotoPath links the camera
 * button to the takePicture callback and is saved across recreation, and launchers() must run
 * before any button can launch.
 */
package com.tornevo.core.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.tornevo.core.R
import com.tornevo.core.activity.CourseLiveDoubtsActivity
import com.tornevo.core.activity.VideoDoubtPlayerActivity
import com.tornevo.core.activity.VideoDoubtsUserActivity
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import model.ScaledImageResult
import picker.PhotoPickerRequest
import app.binding.VideoDoubtBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.sqrt

/**
 * When the isPurchased argument marks the course as unpurchased, the screen is dimmed and the
 * camera and gallery buttons only show a toast.
 */
class VideoDoubtFragment : CustomFragment() {

    private lateinit var binding: VideoDoubtBinding
    /**
     * Read from the "isPurchased" argument and stays null when there are no arguments, which
     * leaves the screen unlocked.
     */
    private var isPurchased: String? = null
    private var imageUri: Uri? = null
    /**
     * JPEG quality used both when scaling down and when writing the scaled copy to MediaStore.
     */
    private val SCALE_DOWN_IMAGE_QUALITY: Int = 70
    /**
     * Target pixel area: larger images are shrunk to about this many pixels while keeping their
     * aspect ratio.
     */
    private val SCALE_DOWN_IMAGE_AREA = 300000.0
    /**
     * Set just before the camera launches and read in the takePicture callback, so it must hold
     * the file the camera writes into.
     */
    private lateinit var takePhotoPath: String
    private lateinit var readStoragePermission: ActivityResultLauncher<String>
    private lateinit var cameraPermission: ActivityResultLauncher<String>
    private lateinit var takePicture: ActivityResultLauncher<Uri>
    private lateinit var galleryPickerLauncher: ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>
    private lateinit var legacyGalleryLauncher: ActivityResultLauncher<Intent>

    /**
     * Returns the screen to its upload state after a submit, hiding the preview and restoring the
     * placeholder image.
     */
    private fun clearData() {
        binding.previewLayout.visibility = View.GONE
        binding.uploadLayout.visibility = View.VISIBLE
        imageUri = null
        binding.previewImage.setImageDrawable(resources.getDrawable(R.drawable.photo_upload, resources.newTheme()))
    }

    // Contract kind 0 is the image crop contract
    private val cropImage: ActivityResultLauncher<CropImageContractOptions> = registerForActivityResult(
        CropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            binding.previewLayout.visibility = View.VISIBLE
            binding.uploadLayout.visibility = View.GONE
            // A successful crop result is assumed to carry an output uri, and it is decoded into a
            // full bitmap for the preview.
            val bitmap = BitmapFactory.decodeStream(requireActivity().contentResolver.openInputStream(result.uriContent!!))
            binding.previewImage.setImageBitmap(bitmap)
            // The cropped image is kept only as Base64 under "SAVED_IMAGE_BASE64"; imageUri is not
            // set on this path.
            sharedPreferences.edit().putString("SAVED_IMAGE_BASE64", AppUtils.bitmapToBase64(bitmap)).apply()
        } else {
            Toast.makeText(context, "Failed to crop image: ${result.error?.message}", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoDoubtBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check is needed because reading an uninitialized lateinit throws, which happens when
        // the camera was never used.
        if (::takePhotoPath.isInitialized) outState.putString("takePhotoPath", takePhotoPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the pending photo path so a takePicture result delivered after recreation can
        // still find its file.
        savedInstanceState?.getString("takePhotoPath")?.let { takePhotoPath = it }

        // requireArguments throws when no arguments were set, and that is swallowed so isPurchased
        // stays null.
        try {
            this.isPurchased = requireArguments().getString("isPurchased")
        } catch (_: Exception) {
        }

        when {
            isLocked() -> {
                binding.lockIcon.visibility = View.VISIBLE
                binding.contentLayout.alpha = 0.6f
            }

            else -> {
                binding.lockIcon.visibility = View.GONE
                binding.contentLayout.alpha = 1.0f
            }
        }

        // Registration happens here so that every launcher exists before any click handler below
        // can call launch.
        launchers()

        binding.tutorialText.setOnClickListener {
            val intent = Intent(requireContext(), VideoDoubtPlayerActivity::class.java)
            intent.putExtra("url", "https://www.youtube.com/embed/aZaE3wJ641w")
            startActivity(intent)
        }

        binding.myDoubtsButton.setOnClickListener {
            startActivity(Intent(requireActivity(), VideoDoubtsUserActivity::class.java))
        }

        binding.cameraButton.setOnClickListener {
            if (isLocked()) {
                Toast.makeText(context, "You have to purchase the course to post doubts", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            // Without camera permission this only requests it; the permission callback just toasts
            // on denial, so the user must tap again after granting.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // If the image file can't be created, the IOException is dropped and the click
                // does nothing.
                var photoFile: File? = null
                try {
                    photoFile = AppUtils.createImageFile(requireContext())
                } catch (_: IOException) {
                }

                if (photoFile != null) {
                    takePhotoPath = photoFile.absolutePath
                    // The authority is the package name plus ".provider" and has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    val photoURI = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireActivity().applicationContext.packageName}.provider",
                        photoFile
                    )
                    takePicture.launch(photoURI)
                }
            } else cameraPermission.launch(Manifest.permission.CAMERA)
        }

        binding.galleryButton.setOnClickListener {
            if (isLocked()) {
                Toast.makeText(context, "You have to purchase the course to post doubts", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            // Uses the system photo picker when DeviceUtils reports it available, and otherwise a
            // chooser over an ACTION_PICK intent for images.
            if (DeviceUtils.isPhotoPickerAvailable()) {
                galleryPickerLauncher.launch(PhotoPickerRequest.create())
            } else {
                requireActivity()
                val pickPhoto = Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                }
                legacyGalleryLauncher.launch(
                    Intent.createChooser(
                        pickPhoto,
                        getString(R.string.select_picture)
                    )
                )
            }
        }

        // Unlike submit, this does not call clearData, so imageUri and the stored Base64 are left
        // as they were.
        binding.cancelButton.setOnClickListener {
            binding.previewLayout.visibility = View.GONE
            binding.uploadLayout.visibility = View.VISIBLE
        }

        // Opens the live doubts screen flagged as a video doubt, then resets this screen for the
        // next upload.
        binding.submitButton.setOnClickListener {
            val intent = Intent(requireActivity(), CourseLiveDoubtsActivity::class.java).apply {
                putExtra("isVideoDoubt", true)
            }
            startActivity(intent)
            clearData()
        }
    }

    private fun isLocked(): Boolean {
        // True only when isPurchased is exactly "0"; for example "1" or null leave the buttons
        // usable.
        return !AppUtils.isEmpty(isPurchased) && isPurchased == "0"
    }

    // Contract kinds: 6 = permission request, 9 = take picture, 4 = media picker, 7 = activity for result
    private fun launchers() {
        readStoragePermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) Toast.makeText(
                requireContext(),
                "Need Storage Permission to upload images",
                Toast.LENGTH_SHORT
            ).show()
        }

        cameraPermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) Toast.makeText(
                requireContext(),
                "Need Camera Permission to upload images",
                Toast.LENGTH_SHORT
            ).show()
        }

        takePicture = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success && ::takePhotoPath.isInitialized && takePhotoPath.isNotEmpty()) {
                val dbm = BitmapFactory.decodeFile(takePhotoPath)
                // Only the scaled bitmap is used here; the Base64 string in the result is ignored.
                val scaled = scaleDownImage(dbm, SCALE_DOWN_IMAGE_QUALITY)
                try {
                    // If writing the scaled copy to MediaStore throws, cropping falls back to the
                    // full-size captured file.
                    startCrop(getImageUriFromBitmap(scaled.bitmap))
                } catch (_: Exception) {
                    startCrop(Uri.fromFile(File(takePhotoPath)))
                }
            } else {
                Toast.makeText(requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT).show()
            }
        }

        galleryPickerLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    startCrop(uri)
                } else {
                    Toast.makeText(requireContext(), "No image selected", Toast.LENGTH_SHORT).show()
                }
            }

        legacyGalleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Needs RESULT_OK and a non-null data uri; any other outcome shows the failure toast.
            if (it.resultCode == Activity.RESULT_OK && it.data != null && it.data!!.data != null) {
                val imUri = it.data!!.data
                if (imUri != null) {
                    // Loads the whole picked image as a bitmap before scaling, and on any error
                    // while saving the copy the original uri is cropped instead.
                    val scaled = scaleDownImage(
                        MediaStore.Images.Media.getBitmap(
                            requireActivity()
                                .contentResolver, imUri
                        ), SCALE_DOWN_IMAGE_QUALITY
                    )
                    try {
                        startCrop(getImageUriFromBitmap(scaled.bitmap))
                    } catch (_: Exception) {
                        startCrop(imUri)
                    }
                }
            } else Toast.makeText(requireContext(), "Failed to get the photo", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compresses the image as JPEG into outputStream and returns its Base64 together with the
     * bitmap used. The Base64 is filled only for a ByteArrayOutputStream and is empty for other
     * streams, and a FileOutputStream is closed here.
     */
    private fun scaleDownImage(
        bitmap: Bitmap, quality: Int, outputStream: OutputStream =
            ByteArrayOutputStream()
    ): ScaledImageResult {
        val source = bitmap
        val pixelCount = source.width.toDouble() * source.height.toDouble()

        return if (pixelCount > SCALE_DOWN_IMAGE_AREA) {
            // The square root makes the area, not each side, scale to the target: 1000x1200 gives
            // 1,200,000 pixels, ratio sqrt(300000/1200000) = 0.5, so the result is 500x600 =
            // 300000.
            val ratio = sqrt(SCALE_DOWN_IMAGE_AREA / pixelCount)
            val scaledBitmap =
                Bitmap.createScaledBitmap(source, (source.width * ratio).toInt(), (source.height * ratio).toInt(), true)
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            if (outputStream is FileOutputStream) outputStream.close()
            var byteArray = ByteArray(0)
            if (outputStream is ByteArrayOutputStream) byteArray = outputStream.toByteArray()
            ScaledImageResult(Base64.encodeToString(byteArray, Base64.DEFAULT), scaledBitmap)
        } else {
            // At or below the target area the original bitmap is kept and only compressed.
            source.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            if (outputStream is FileOutputStream) outputStream.close()
            var byteArray = ByteArray(0)
            if (outputStream is ByteArrayOutputStream) byteArray = outputStream.toByteArray()
            ScaledImageResult(Base64.encodeToString(byteArray, Base64.DEFAULT), source)
        }
    }

    /**
     * Saves the bitmap into MediaStore as an image titled "Compressed_" plus the current
     * milliseconds and returns the uri string from that insert. Exceptions from the insert reach
     * the callers, which then crop the original image.
     */
    private fun getImageUriFromBitmap(bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            this.SCALE_DOWN_IMAGE_QUALITY, bytes
        )
        return Uri.parse(
            MediaStore.Images.Media.insertImage(
                requireActivity().contentResolver,
                bitmap, "Compressed_${System.currentTimeMillis()}", null
            ).toString()
        )
    }

    /**
     * A null uri is ignored. Otherwise it starts the cropper with guidelines shown and PNG output,
     * and the result is delivered to the cropImage callback.
     */
    private fun startCrop(uri: Uri?) {
        uri?.apply {
            cropImage.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        outputCompressFormat = Bitmap.CompressFormat.PNG,
                        guidelines = CropImageView.Guidelines.ON,
                    )
                )
            )
        }
    }
}
