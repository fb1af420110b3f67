package bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Tells the tutor the test was imported (or, in edit mode, updated); closing it closes the screen.
 * The mode is kept in the arguments; a sheet the system re-creates reports to its host activity.
 */
class FreeTestSaveBottomSheet() : BottomSheetDialogFragment() {
    private var listener: SaveListener? = null
    private var isEdit = false

    constructor(listener: SaveListener, isEdit: Boolean) : this() {
        this.listener = listener
        arguments = Bundle().apply { putBoolean("isEdit", isEdit) }
    }

    interface SaveListener {
        fun closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isEdit = requireArguments().getBoolean("isEdit")
        if (listener == null) listener = activity as? SaveListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_free_test, container, false)
        view.findViewById<TextView>(R.id.tv_sheet_title)!!.setText(if (isEdit) R.string.test_updated else R.string.test_imported)
        view.findViewById<Button>(R.id.btn_sheet_done)!!.setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.closeScreen()
    }
}
