/*
 * A bottom sheet offering the camera or the gallery for the answer sheet. It picks nothing itself:
 * each option calls the host's listener and then dismisses. The file limit comes from the
 * arguments set by newInstance and is only shown in the text.
 */
package answersheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The answer sheet's first choice: take a photo or pick images (at most [maxFilesCount]). Each
 * choice asks the host for what it needs (camera and storage, or storage) and closes the sheet.
 */
class UploadImageBottomSheet : BottomSheetDialogFragment() {

    interface OnImageSelectedListener {
        fun requestCameraAndStoragePermission()
        fun requestPickerPermissions()
        fun onPermissionDenied()
    }

    /**
     * Set by the host after creation and not saved with the fragment. After the system re-creates
     * the sheet, taps call nothing until the listener is set again.
     */
    private var listener: OnImageSelectedListener? = null

    fun addImageSelectedListener(listener: OnImageSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_upload_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments the text shows 0.
        val maxFilesCount = arguments?.getInt(MAX_FILES_COUNT) ?: 0
        (view.findViewById<View>(R.id.tvMaxFiles) as TextView).text = getString(R.string.max_x_files_can_be_added, maxFilesCount)
        (view.findViewById<View>(R.id.tvCamera) as TextView).setOnClickListener {
            listener?.requestCameraAndStoragePermission()
            // The listener runs first, while the sheet is still attached, and then the sheet
            // closes.
            dismiss()
        }
        (view.findViewById<View>(R.id.tvGallery) as TextView).setOnClickListener {
            listener?.requestPickerPermissions()
            dismiss()
        }
    }

    companion object {
        private const val MAX_FILES_COUNT = "MAX_FILES_COUNT"

        /**
         * The limit is put in the arguments Bundle so that it survives re-creation of the
         * fragment.
         */
        fun newInstance(maxFilesCount: Int) = UploadImageBottomSheet().apply {
            arguments = Bundle().apply { putInt(MAX_FILES_COUNT, maxFilesCount) }
        }
    }
}
