/*
 * Inflates the bottom_sheet_free_test layout, sets its title, and fills its content area with a
 * RadioGroup built in code. On Done, the checked choice's text goes to setAttemptsText and the
 * sheet closes.
 */
package bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Picks how many attempts a free test allows: unlimited or 1 to 5. The current choice is kept in
 * the arguments; a sheet the system re-creates reports to its host activity.
 */
class FreeTestCountBottomSheet() : BottomSheetDialogFragment() {
    private var callbacks: FreeTestSheetCallbacks? = null
    private var attemptText = ""

    constructor(callbacks: FreeTestSheetCallbacks, attemptText: String) : this() {
        this.callbacks = callbacks
        arguments = Bundle().apply { putString("attemptText", attemptText) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attemptText = requireArguments().getString("attemptText").orEmpty()
        if (callbacks == null) callbacks = activity as? FreeTestSheetCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_free_test, container, false)
        view.findViewById<TextView>(R.id.tv_sheet_title)!!.setText(R.string.number_of_attempts)
        val group = RadioGroup(requireContext())
        // Six choices: the unlimited string first, then "1" to "5" as text.
        val choices = listOf(getString(R.string.unlimited)) + (1..5).map { it.toString() }
        choices.forEach { choice ->
            group.addView(RadioButton(requireContext()).apply {
                // Each button gets a unique generated id, which checkedRadioButtonId depends on.
                id = View.generateViewId()
                text = choice
                // A choice is checked when its text equals attemptText, and an empty attemptText
                // checks unlimited. A value that matches none, such as "7", leaves every button
                // unchecked.
                isChecked = choice == attemptText || (attemptText.isEmpty() && choice == choices[0])
            })
        }
        view.findViewById<LinearLayout>(R.id.ll_sheet_content)!!.addView(group)
        view.findViewById<Button>(R.id.btn_sheet_done)!!.setOnClickListener {
            // With nothing checked, checkedRadioButtonId is -1, so findViewById returns null and
            // the sheet closes without calling back.
            group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { callbacks?.setAttemptsText(it.text.toString()) }
            dismiss()
        }
        return view
    }
}
