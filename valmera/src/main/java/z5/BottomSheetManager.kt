/*
 * Shows one options sheet at a time per manager. showOptions closes any sheet it showed before,
 * then builds an OptionsSheet holding the options and a callback and shows it under the tag. A tap
 * closes the sheet and then tells the listener, along with the tag captured when the sheet was
 * shown. The sheet builds its rows in code, as text views with an optional start icon.
 */
package z5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows a list of options in a bottom sheet and hands the picked one, with the sheet's tag, to [listener]. */
class BottomSheetManager(
    private val fragmentManager: FragmentManager,
    private val listener: BottomSheetListener,
    private val cancelable: Boolean = true
) {
    /**
     * Only the latest sheet is tracked; dismiss sets it to null, so calling dismiss twice is
     * harmless.
     */
    private var sheet: OptionsSheet? = null

    fun showOptions(options: ArrayList<MyBottomSheetDTO>, tag: String?) {
        // Closes the previous sheet so two sheets from one manager never stack.
        dismiss()
        sheet = OptionsSheet().also {
            it.options = options
            // Dismiss runs before the listener: if the listener opens another sheet through
            // showOptions, running dismiss afterward would close the new one.
            it.onPicked = { item -> dismiss(); listener.onBottomSheetOptionSelected(item, tag) }
            it.isCancelable = cancelable
            it.show(fragmentManager, tag)
        }
    }

    fun dismiss() {
        // The state-loss variant still closes the sheet after the host has saved its state, where
        // a plain dismiss would throw.
        sheet?.dismissAllowingStateLoss()
        sheet = null
    }

    /** The sheet: one row per option, its icon beside its title. */
    class OptionsSheet : BottomSheetDialogFragment() {
        var options: List<MyBottomSheetDTO> = emptyList()
        /**
         * A no-op until the manager sets it, so a sheet shown by other code ignores taps.
         */
        var onPicked: (MyBottomSheetDTO) -> Unit = {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Options and callback live only in memory; a recreated sheet has neither, so close it.
            if (savedInstanceState != null) dismissAllowingStateLoss()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
            // Sixteen dp in pixels, truncated: at density 2.0 this is 32 px, and at 1.5 it is 24.
            val pad = (16 * resources.displayMetrics.density).toInt()
            for (option in options) {
                list.addView(TextView(inflater.context).apply {
                    text = option.title
                    setPadding(pad, pad, pad, pad)
                    compoundDrawablePadding = pad
                    // A null image leaves the row without an icon; otherwise the resource goes on
                    // the start side and the other sides get 0, meaning none.
                    option.image?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                    setOnClickListener { onPicked(option) }
                })
            }
            return list
        }
    }
}
