/*
 * Shows the category lists a host passes in and reports back through Listener: continue with the
 * ticked categories, close from the close button or a cancel, and back. A response can arrive
 * before the sheet has a view; it is then kept in pending and drawn in onViewCreated. listsShown
 * counts the lists drawn since the sheet opened or back was last tapped, and the back arrow
 * appears only from the second list on. CategoryRows draws the heading and check boxes and reads
 * back the ticked ones.
 */
package h6

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The chat options sheet: the categories offered, each to tick, and "continue" with the ticked
 * ones; after a pick that opens sub-categories, "back" returns to the first list.
 */
class OptionsBottomSheet(private val listener: Listener?) : BottomSheetDialogFragment() {

    /** The system recreates a shown sheet (after a rotation, say) with this. */
    constructor() : this(null)

    /**
     * The host's side: a non-empty pick, a close from the button or a cancel, and a back tap.
     */
    interface Listener {
        fun onOptionsSelected(selectedItems: HashSet<Category>)
        fun onCloseRequested()
        fun onBackClicked()
    }

    /**
     * A response received while there is no view, held until onViewCreated draws it; a later
     * response replaces it.
     */
    private var pending: CategoryResponseModel.CategoryResponse? = null
    /**
     * Lists drawn since the sheet opened or back was last tapped; above 1 the back arrow shows.
     */
    private var listsShown = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated sheet has no host to answer; CategoryActivity opens a fresh one.
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_chat_categories_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.ivCategoriesClose).setOnClickListener { listener?.onCloseRequested() }
        view.requireViewById<View>(R.id.ivCategoriesBack).setOnClickListener {
            // Reset before the host answers, so the list it sends next counts as the first and
            // hides the arrow again.
            listsShown = 0
            listener?.onBackClicked()
        }
        view.requireViewById<View>(R.id.btnCategoriesContinue).setOnClickListener {
            val picked = CategoryRows.checked(view)
            // An empty pick is ignored, so the host never receives an empty set.
            if (picked.isNotEmpty()) listener?.onOptionsSelected(picked)
        }
        pending?.let { show(view, it) }
    }

    /**
     * onCancel runs for a back press or an outside tap but not for dismiss(), so the host learns
     * of those closes here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCloseRequested()
    }

    fun onCategoryResponse(categoryResponse: CategoryResponseModel.CategoryResponse?) {
        // A null response is ignored and leaves any pending one in place.
        categoryResponse ?: return
        val root = view
        // view is null before onCreateView and after onDestroyView, and in that case the response
        // waits in pending.
        if (root == null) pending = categoryResponse else show(root, categoryResponse)
    }

    private fun show(root: View, response: CategoryResponseModel.CategoryResponse) {
        pending = null
        listsShown++
        root.requireViewById<View>(R.id.ivCategoriesBack).visibility = if (listsShown > 1) View.VISIBLE else View.GONE
        CategoryRows.fill(root, response)
    }

    /**
     * Both progress calls do nothing while the sheet has no view.
     */
    fun showProgress() {
        view?.findViewById<View>(R.id.pbCategories)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        view?.findViewById<View>(R.id.pbCategories)?.visibility = View.GONE
    }
}

/** The rows of a categories sheet: the heading, and one check box per category. */
internal object CategoryRows {
    fun fill(root: View, response: CategoryResponseModel.CategoryResponse) {
        root.requireViewById<TextView>(R.id.tvCategoriesHeading).text = response.heading
        root.requireViewById<TextView>(R.id.tvCategoriesSubHeading).text = response.subHeading
        val rows = root.requireViewById<LinearLayout>(R.id.llCategoryOptions)
        // Clearing first makes each list replace the previous one instead of adding to it.
        rows.removeAllViews()
        for (category in response.categories) {
            rows.addView(CheckBox(root.context).apply {
                text = category.name
                // The tag keeps the Category itself, so checked can return it without a lookup.
                tag = category
            })
        }
    }

    /**
     * Walks the rows in order and collects the Category of each ticked box, holding each equal
     * Category once.
     */
    fun checked(root: View): HashSet<Category> {
        val rows = root.requireViewById<LinearLayout>(R.id.llCategoryOptions)
        val picked = HashSet<Category>()
        for (i in 0 until rows.childCount) {
            // Every row that fill adds is a CheckBox, which is the only kind of child this cast
            // expects.
            val row = rows.getChildAt(i) as CheckBox
            if (row.isChecked) picked.add(row.tag as Category)
        }
        return picked
    }
}
