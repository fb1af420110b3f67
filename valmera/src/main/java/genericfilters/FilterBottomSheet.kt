/*
 * Bottom sheet that lists each FilterGroup's title and one check box per option. It works on
 * copies of each group's selection until Apply writes them back to the groups and passes the list
 * to the listener.
 */
package genericfilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The store's filters as option check boxes; Apply hands the picked options to the listener. */
class FilterBottomSheet : BottomSheetDialogFragment() {

    interface FilterSelectionListener {
        fun onFiltersSelected(filters: ArrayList<FilterGroup>)
    }

    private var filters = ArrayList<FilterGroup>()
    private var listener: FilterSelectionListener? = null

    /**
     * The groups are kept by reference, so Apply changes the caller's own FilterGroup objects.
     */
    fun setFilters(filters: ArrayList<FilterGroup>) {
        this.filters = filters
    }

    fun setFilterSelectionListener(listener: FilterSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_generic_filters, container, false)
        val groups = view.findViewById<LinearLayout>(R.id.ll_filter_groups)!!
        // A copy is made for each group, so closing the sheet without Apply leaves every selection
        // as it was.
        val picked = filters.map { HashMap(it.selected) }
        filters.forEachIndexed { index, group ->
            groups.addView(TextView(requireContext()).apply { text = group.title })
            // A range group with no options shows only its title here.
            group.options.forEach { (key, label) ->
                groups.addView(CheckBox(requireContext()).apply {
                    text = label
                    isChecked = picked[index].containsKey(key)
                    // Checking a box adds the option's key with its label, and unchecking removes
                    // it.
                    setOnCheckedChangeListener { _, checked -> if (checked) picked[index][key] = label else picked[index].remove(key) }
                })
            }
        }
        view.findViewById<Button>(R.id.btn_apply_filters)!!.setOnClickListener {
            filters.forEachIndexed { index, group -> group.selected = picked[index] }
            // A new list holding the same group objects is passed on.
            listener?.onFiltersSelected(ArrayList(filters))
            dismiss()
        }
        return view
    }
}
