/*
 * Builds its list in code, as one ListView whose ArrayAdapter runs over the given countries.
 * Header entries render as bold text and can't be tapped. setUp must be called to give the dialog
 * its title and list.
 */
package country

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.signups.CountryResponse

/**
 * The country list of the sign-up screens: letter headers and countries (flag, name, dial code), the selected
 * one in bold; picking a country tells the listener and closes the dialog.
 */
class CountryPickerDialog(
    context: Context,
    private val selected: CountryResponse?,
    private val countries: ArrayList<CountryResponse>,
    private val listener: CountryPickerListener
) : Dialog(context) {

    interface CountryPickerListener {
        fun onCountrySelected(countryResponse: CountryResponse)
    }

    fun setUp() {
        setTitle(R.string.select_country)
        val list = ListView(context)
        // This overrides the text that simple_list_item_1 would show, so the toString of
        // CountryResponse is never displayed.
        list.adapter = object : ArrayAdapter<CountryResponse>(context, android.R.layout.simple_list_item_1, countries) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                val country = countries[position]
                // A null flag leaves a leading space; the parentheses hold countryISO.
                view.text = if (country.isHeader) country.countryname
                else "${country.countryFlag ?: ""} ${country.countryname} (${country.countryISO})"
                // Selection matches by courtryCode, so every country sharing the selected code
                // turns bold; with no selection, only the headers are bold.
                view.setTypeface(null, if (country.isHeader || country.courtryCode == selected?.courtryCode) Typeface.BOLD else Typeface.NORMAL)
                return view
            }

            // Disabled header rows ignore taps, so the click listener only ever receives
            // countries.
            override fun isEnabled(position: Int): Boolean = !countries[position].isHeader
        }
        list.setOnItemClickListener { _, _, position, _ ->
            listener.onCountrySelected(countries[position])
            // The listener is told before the dialog closes.
            dismiss()
        }
        setContentView(list)
    }
}
