/*
 * A bottom sheet built in code: one tappable row per child from the arguments, then a last link
 * row. Taps only call the listeners; nothing here dismisses the sheet.
 */
package navdrawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The parent's child picker: one row per child of "param_list"; picking one hands it to the
 * selection listener, and the last row ("link a student") to the cancel listener.
 */
class ChildSelectionFragment : BottomSheetDialogFragment() {
    /**
     * Plain fields, not saved with the fragment: a recreated sheet has no listeners until they are
     * set again, and until then taps do nothing.
     */
    private var onSelected: ((StudentBaseModel) -> Unit)? = null
    private var onCancelled: (() -> Unit)? = null

    fun setChildSelectionListeners(onSelected: (StudentBaseModel) -> Unit, onCancelled: () -> Unit) {
        this.onSelected = onSelected
        this.onCancelled = onCancelled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        // With no arguments or no list, the sheet shows only the link row.
        val children = arguments?.getParcelableArrayList<StudentBaseModel>("param_list") ?: arrayListOf()
        for (child in children) list.addView(row(child.name) { onSelected?.invoke(child) })
        list.addView(row(getString(R.string.link_student)) { onCancelled?.invoke() })
        return list
    }

    private fun row(text: String?, onClick: () -> Unit) = TextView(requireContext()).apply {
        this.text = text
        // This is 16 dp in pixels: at density 2 the padding is 32 px on each side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener { onClick() }
    }

    companion object {
        @JvmStatic
        fun fragmentTag(): String = ChildSelectionFragment::class.java.simpleName
    }
}
