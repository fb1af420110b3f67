/*
 * Builds its list in code: a vertical LinearLayout of TextViews, one per item. fill rebuilds it
 * when the view is created, and again whenever setItems runs after the view exists, so items can
 * be set before or after the sheet is shown. Cancelability comes from the constructor flag and is
 * applied in onCreateView. A tap dismisses first, then reports the item with the fragment's tag,
 * which is whatever tag the sheet was shown with.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet listing its items (icon beside title); a tap hands the item, with the sheet's tag,
 * to [listener] and closes the sheet.
 */
class BottomSheetManager(
    private val manager: FragmentManager? = null,
    private val listener: BottomSheetListener? = null,
    private val cancelable: Boolean = true
) : BottomSheetDialogFragment() {
    private var items: List<MyBottomSheetDTO> = emptyList()
    private var list: LinearLayout? = null

    fun setItems(items: ArrayList<MyBottomSheetDTO>) {
        this.items = items
        // Before onCreateView, list is null, so the items are only stored and fill runs later from
        // onCreateView.
        list?.let { fill(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items and listener live only in memory; a recreated sheet has neither, so close it.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = cancelable
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            list = this
            fill(this)
        }
    }

    private fun fill(layout: LinearLayout) {
        layout.removeAllViews()
        // 16 dp converted to pixels; for example, on a density of 2.0 the padding is 32 px, used
        // both around the text and between icon and title.
        val pad = (16 * layout.resources.displayMetrics.density).toInt()
        for (item in items) {
            layout.addView(TextView(layout.context).apply {
                text = item.title
                setPadding(pad, pad, pad, pad)
                compoundDrawablePadding = pad
                // The icon goes on the left only, at its own size; an item with no image gets no
                // drawable.
                item.image?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                setOnClickListener {
                    dismiss()
                    listener?.onBottomSheetItemSelected(item, this@BottomSheetManager.tag)
                }
            })
        }
    }
}
