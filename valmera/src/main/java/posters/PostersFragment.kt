/*
 * Inflates the posters layout and exposes the category id that newInstance stored in the
 * fragment's arguments.
 */
package posters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.valmera.app.R

/** The marketing posters of one category (categoryId -1: all categories). */
class PostersFragment : Fragment() {

    /**
     * The id is read on every access, and it falls back to -1 when there are no arguments or no
     * key.
     */
    val categoryId: Int get() = arguments?.getInt(ARG_CATEGORY_ID, -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.posters_fragment, container, false)

    companion object {
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

        // Passing the id through the arguments Bundle lets it survive recreation, since the system
        // restores that Bundle.
        fun newInstance(categoryId: Int) = PostersFragment().apply {
            arguments = Bundle().apply { putInt(ARG_CATEGORY_ID, categoryId) }
        }
    }
}
