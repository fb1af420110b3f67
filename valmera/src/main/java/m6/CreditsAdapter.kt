/*
 * Binds coin history rows from a list it shares with its creator. setItems appends to that list in
 * place and release empties it, so the caller's list changes too.
 */
package m6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.credit.CreditsHistory
import lg.Logger

/** The coins history: each entry's title, date and coins. */
class CreditsAdapter(
    private val items: ArrayList<CreditsHistory>,
    private val context: Context,
    private val presenter: CreditPresenter<CreditView>
) : RecyclerView.Adapter<CreditsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without these ids fail at once, when the holder is built.
         */
        val title: TextView = view.findViewById<TextView>(R.id.tv_credit_title)!!
        val date: TextView = view.findViewById<TextView>(R.id.tv_credit_date)!!
        val coins: TextView = view.findViewById<TextView>(R.id.tv_credit_coins)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_credit_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.date.text = item.createdAt
        holder.coins.text = Logger.numberFormat().format(item.credits)
    }

    override fun getItemCount() = items.size

    /** Appends a loaded page. */
    fun setItems(credits: ArrayList<CreditsHistory>) {
        val start = items.size
        items.addAll(credits)
        // Only the new range is announced: with 10 rows and a page of 5, positions 10 to 14 are
        // inserted.
        notifyItemRangeInserted(start, credits.size)
    }

    /** Empties the list before a reload. */
    fun release() {
        items.clear()
        // A full refresh is used because every row is gone.
        notifyDataSetChanged()
    }
}
