/*
 * Lets a user capture or pick an image for a course doubt, shrink it, crop it and show it as a
 * preview, and blocks this when the course is marked as not purchased. The camera and gallery
 * buttons use launchers that launchers() registers from onViewCreated, before any listener is set.
 * Each successful result is decoded, reduced by scaleDownImage, written into MediaStore by
 * getImageUriFromBitmap and passed to startCrop. The cropped image is shown in previewImage and
 * stored as Base64 in sharedPreferences. takePhotoPath is shared by the camera click handler and
 * the TakePicture callback, and it is kept across recreation through the saved instance state.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.core.graphics.scale
import androidx.core.net.toUri
import com.tornevo.core.R
import com.tornevo.core.activity.CourseLiveDoubtsActivity
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import databinding.LiveDoubtsBinding
import model.ScaledImageResult
import picker.PhotoPickerRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.sqrt

class CourseLiveDoubtsFragment : CustomFragment() {
    private lateinit var binding: LiveDoubtsBinding

    /**
     * Raw string read from the "isPurchased" argument. Only the exact value "0" locks the screen,
     * as isLocked shows.
     */
    private var isPurchased: String? = null

    private lateinit var readStoragePermission: ActivityResultLauncher<String>
    private lateinit var cameraPermission: ActivityResultLauncher<String>
    private lateinit var takePicture: ActivityResultLauncher<Uri>
    lateinit var galleryPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var legacyGalleryLauncher: ActivityResultLauncher<Intent>
    /**
     * Absolute path of the file handed to the camera. It is set just before TakePicture is
     * launched and read back in that launcher's callback, so the callback checks isInitialized
     * first.
     */
    private lateinit var takePhotoPath: String
    private var imageUri: Uri? = null
    /**
     * Pixel-count ceiling for scaled images. A 4000x3000 photo (12,000,000 px) gets scale
     * sqrt(300000/12000000) ≈ 0.158 and becomes 632x474, about 299,568 px.
     */
    private val SCALE_DOWN_IMAGE_AREA = 300000.0
    /**
     * JPEG quality used both by scaleDownImage and getImageUriFromBitmap.
     */
    private val SCALE_DOWN_IMAGE_QUALITY = 70

    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, before it reaches STARTED. On success, uriContent is asserted non-null and its
     * stream is decoded for the preview.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            binding.previewLayout.visibility = View.VISIBLE
            binding.placeholderLayout.visibility = View.GONE
            val bitmap =
                BitmapFactory.decodeStream(requireActivity().contentResolver.openInputStream(result.uriContent!!))
            binding.previewImage.setImageBitmap(bitmap)
            // The cropped bitmap is kept as Base64 under SAVED_IMAGE_BASE64 in the fragment's
            // sharedPreferences.
            sharedPreferences.edit {
                putString("SAVED_IMAGE_BASE64", AppUtils.bitmapToBase64(bitmap))
            }
        } else {
            Toast.makeText(
                requireActivity(),
                "Failed to crop image: ${result.error?.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater parameter. binding
     * exists only from this point on, so every later binding access depends on the view having
     * been created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LiveDoubtsBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when set, because reading an uninitialized lateinit property throws.
        if (::takePhotoPath.isInitialized) outState.putString("takePhotoPath", takePhotoPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera file path so that a TakePicture result delivered after recreation
        // can still find the photo.
        savedInstanceState?.getString("takePhotoPath")?.let { takePhotoPath = it }

        isPurchased = requireArguments().getString("isPurchased")

        // A locked course dims the content and shows the lock icon. Both buttons re-check isLocked
        // on every click.
        if (isLocked()) {
            binding.lockIcon.visibility = View.VISIBLE
            binding.contentLayout.alpha = 0.6f
        } else {
            binding.lockIcon.visibility = View.GONE
            binding.contentLayout.alpha = 1.0f
        }

        launchers()

        binding.cameraButton.setOnClickListener {
            if (isLocked()) {
                Toast.makeText(
                    context, "You have to purchase the course to post doubts", Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // When the permission is missing it is only requested. The permission callback shows a
            // toast on denial and nothing on grant, so the user must tap again to open the camera.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                var photoFile: File? = null
                // If createImageFile throws, photoFile stays null and the camera is not launched.
                try {
                    photoFile = AppUtils.createImageFile(requireContext())
                } catch (e: IOException) {
                }
                if (photoFile != null) {
                    takePhotoPath = photoFile.absolutePath
                    // The authority is the package name plus ".provider". FileProvider resolves
                    // the file only when a provider is declared with exactly that authority.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        requireActivity().applicationContext.packageName + ".provider",
                        photoFile
                    )
                    takePicture.launch(photoURI)
                }
            } else {
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
        }

        binding.galleryButton.setOnClickListener {
            if (isLocked()) {
                Toast.makeText(
                    context, "You have to purchase the course to post doubts", Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Uses the system photo picker where it is available and otherwise an ACTION_PICK
            // chooser for any image type.
            if (DeviceUtils.isPhotoPickerAvailable()) {
                val request = PhotoPickerRequest.create()
                galleryPickerLauncher.launch(request)
            } else {
                // Fails fast if the fragment is no longer attached
                requireContext()
                val intent = Intent(Intent.ACTION_PICK)
                intent.setType("image/*")
                legacyGalleryLauncher.launch(Intent.createChooser(intent, getString(R.string.select)))
            }
        }

        // Only swaps the layouts back. The preview bitmap and the stored Base64 are left as they
        // are.
        binding.clearButton.setOnClickListener {
            binding.previewLayout.visibility = View.GONE
            binding.placeholderLayout.visibility = View.VISIBLE
        }

        // Opens the doubts screen, then resets the preview through clearData.
        binding.openDoubtsButton.setOnClickListener {
            startActivity(Intent(requireActivity(), CourseLiveDoubtsActivity::class.java))
            clearData()
        }
    }

    /**
     * Registers the permission, camera and gallery launchers. It runs from onViewCreated, which is
     * before STARTED, as registerForActivityResult requires.
     */
    private fun launchers() {
        // RequestPermission delivers a non-null Boolean, so the !! assertion holds. A toast
        // appears only when the permission is refused.
        readStoragePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean? ->
                if (!result!!)
                    Toast.makeText(
                        requireContext(),
                        "Need Storage Permission to upload images",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        cameraPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { result: Boolean? ->
                if (!result!!)
                    Toast.makeText(
                        requireContext(),
                        "Need Camera Permission to upload images",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        // TakePicture yields true when the camera wrote to the given URI. The photo is scaled and
        // reinserted, and if that insertion throws, cropping falls back to the original file's
        // URI.
        takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result == true && ::takePhotoPath.isInitialized && takePhotoPath.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeFile(takePhotoPath)
                val scaledDownBitmap = scaleDownImage(bitmap, SCALE_DOWN_IMAGE_QUALITY)
                try {
                    val uri = getImageUriFromBitmap(scaledDownBitmap.bitmap)
                    startCrop(uri)
                } catch (e: Exception) {
                    startCrop(File(takePhotoPath).toUri())
                }
            } else {
                Toast.makeText(requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // PickVisualMedia yields null when the user cancels, which shows the failure toast.
        galleryPickerLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver, uri
                    )
                    val scaledDownBitmap = scaleDownImage(bitmap, SCALE_DOWN_IMAGE_QUALITY)
                    startCrop(getImageUriFromBitmap(scaledDownBitmap.bitmap))
                } else {
                    Toast.makeText(
                        requireActivity(), "Failed to get the photo", Toast.LENGTH_SHORT
                    ).show()
                }

            }
        // An image is processed only when the chooser returns RESULT_OK and its Intent carries a
        // data URI. Every other case shows the same failure toast.
        legacyGalleryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data
                    if (uri != null) {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            requireActivity().contentResolver, uri
                        )
                        val scaledDownBitmap =
                            scaleDownImage(bitmap, SCALE_DOWN_IMAGE_QUALITY)
                        startCrop(getImageUriFromBitmap(scaledDownBitmap.bitmap))
                    } else Toast.makeText(
                        requireActivity(), "Failed to get the photo", Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    requireActivity(), "Failed to get the photo", Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * insertImage adds the bitmap to the shared image collection with the title "Compressed_" plus
     * the current milliseconds. The returned string is then parsed as a Uri for cropping.
     */
    private fun getImageUriFromBitmap(bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, SCALE_DOWN_IMAGE_QUALITY, bytes)
        val path = MediaStore.Images.Media.insertImage(
            requireActivity().contentResolver, bitmap,
            "Compressed_" + System.currentTimeMillis(), null
        )
        return Uri.parse(path.toString())
    }

    /**
     * Scales by sqrt(limit/area) on both sides, which keeps the aspect ratio and brings the area
     * down to about SCALE_DOWN_IMAGE_AREA. For example, 500x400 (200,000 px) is under the limit
     * and is only compressed. The result pairs the Base64 of the written bytes with the bitmap
     * that was compressed.
     */
    private fun scaleDownImage(
        bitmap: Bitmap, @androidx.annotation.IntRange(
            from = 0, to = 100
        ) quality: Int, outputStream: OutputStream = ByteArrayOutputStream()
    ): ScaledImageResult {
        var result: Bitmap = bitmap
        val width = result.width.toDouble()
        val height = result.height.toDouble()
        val img = (width * height)
        if (img > SCALE_DOWN_IMAGE_AREA) {
            val scale = sqrt(SCALE_DOWN_IMAGE_AREA / img)
            val w = (width * scale).toInt()
            val h = (height * scale).toInt()
            result = bitmap.scale(w, h)
            result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        } else {
            result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }
        // Only file streams are closed here, and byte arrays are read back only from
        // ByteArrayOutputStream. Any other stream type therefore yields an empty Base64 string.
        if (outputStream is FileOutputStream) outputStream.close()
        val byteArray =
            if (outputStream is ByteArrayOutputStream) outputStream.toByteArray() else byteArrayOf()
        return ScaledImageResult(
            Base64.encodeToString(byteArray, Base64.DEFAULT), result
        )
    }

    /**
     * Restores the placeholder layout, forgets imageUri and puts the doubt_img drawable back into
     * the preview.
     */
    private fun clearData() {
        binding.previewLayout.visibility = View.GONE
        binding.placeholderLayout.visibility = View.VISIBLE
        imageUri = null
        val drawable = resources.getDrawable(R.drawable.doubt_img, resources.newTheme())
        binding.previewImage.setImageDrawable(drawable)
    }

    /**
     * A null URI launches nothing. The crop output is PNG, with guidelines shown while cropping.
     */
    private fun startCrop(imageUri: Uri?) {
        imageUri?.let { uri ->
            cropImage.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        outputCompressFormat = Bitmap.CompressFormat.PNG,
                        guidelines = CropImageView.Guidelines.ON
                    )
                )
            )
        }
    }

    /**
     * Locked only when isPurchased equals "0". Null, empty or any other value leaves posting
     * enabled.
     */
    private fun isLocked(): Boolean =
        !AppUtils.isEmptyString(isPurchased) && isPurchased == "0"
}
