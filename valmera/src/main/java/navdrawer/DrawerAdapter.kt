/*
 * Lists the drawer options of the organization given at construction, as rows of plain text built
 * in code. The list is fixed at that point; a null organization or a null option list gives an
 * empty drawer.
 */
package navdrawer

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.drawer.DrawerOptionsModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails

/** The drawer's options that the org's details list, one row each; a tap hands the option to the listener. */
class DrawerAdapter(private val context: Context, organizationDetails: OrganizationDetails?) :
    RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    interface OnDrawerOptionClickListener {
        fun onOptionClick(model: DrawerOptionsModel?)
    }

    private val options: List<DrawerOptionsModel> = organizationDetails?.drawerOptions ?: emptyList()
    /**
     * Null until set; taps before then are ignored.
     */
    private var listener: OnDrawerOptionClickListener? = null

    fun setOptionClickListener(listener: OnDrawerOptionClickListener) {
        this.listener = listener
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(context)
        /**
         * This is 16 dp in pixels; at density 3 it is 48 px.
         */
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        /**
         * Full width, so the whole row is tappable.
         */
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.text.text = option.displayName
        // Set again on every bind, so a recycled row reports the option it now shows.
        holder.text.setOnClickListener { listener?.onOptionClick(option) }
    }

    override fun getItemCount() = options.size
}
