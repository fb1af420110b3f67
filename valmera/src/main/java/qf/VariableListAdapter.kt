/*
 * Binds template text variables to editable rows and writes typed text straight back into each
 * Variable's preFilledText, reporting every change through VariableListener. Each holder keeps the
 * variable it shows in bound. Binding clears bound first, so the TextWatcher call that setText
 * triggers during bind writes into nothing and reports nothing. bound is set again once the row
 * shows the new variable. A null list counts as empty.
 */
package qf

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.Variable

/** The template form's text variables: each one's title and a field holding its text. */
class VariableListAdapter(
    private val listener: VariableListener,
    private val variables: ArrayList<Variable>?
) : RecyclerView.Adapter<VariableListAdapter.ViewHolder>() {

    interface VariableListener {
        fun onVariableSelected(variable: Variable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grow_variable, parent, false))

    override fun getItemCount() = variables?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 for a null list, so no row is bound without
        // one.
        val variable = variables!![position]
        holder.bound = null
        holder.title.text = variable.fieldTitle
        // Replaces any earlier filter, so the cap follows the variable now shown; for example,
        // maxCharacters 40 limits the field to 40 characters.
        holder.value.filters = arrayOf(InputFilter.LengthFilter(variable.maxCharacters))
        holder.value.setText(variable.preFilledText)
        // A null editable counts as editable; only an explicit false disables the field.
        holder.value.isEnabled = variable.editable != false
        holder.bound = variable
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tv_variable_title)!!
        val value: EditText = view.findViewById<EditText>(R.id.et_variable_value)!!
        /**
         * The variable this row currently shows. The watcher writes into it, so a recycled row
         * must not point at its old variable while new text is set.
         */
        var bound: Variable? = null

        init {
            value.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val variable = bound ?: return
                    variable.preFilledText = s.toString()
                    listener.onVariableSelected(variable)
                }
            })
        }
    }
}
