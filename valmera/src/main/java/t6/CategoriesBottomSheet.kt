package t6

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import h6.CategoryRows
import s5.ViewModelFactory
import s6.CategoriesSheetListener
import s6.CategoryConstants

/**
 * The student's categories sheet: loads the categories itself, opens a ticked category's
 * sub-categories, and hands a final pick to its host; closing the sheet tells the host.
 */
class CategoriesBottomSheet(
    private val deeplinkModel: DeeplinkModel?,
    private val vmFactory: ViewModelFactory?,
    private val listener: CategoriesSheetListener?
) : BottomSheetDialogFragment() {

    /** The system recreates a shown sheet (after a rotation, say) with this. */
    constructor() : this(null, null, null)

    private lateinit var viewModel: CategoriesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated sheet has no host to answer; CategoryActivity opens a fresh one.
        if (listener == null) dismiss()
    }

    fun setDismissible(dismissible: Boolean) {
        isCancelable = dismissible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_chat_categories_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A link that opens the sheet carries the token its callback is posted with.
        CategoryConstants.token = deeplinkModel?.paramOne
        view.requireViewById<View>(R.id.ivCategoriesBack).visibility = View.GONE
        view.requireViewById<View>(R.id.ivCategoriesClose).setOnClickListener { dismiss() }
        view.requireViewById<View>(R.id.btnCategoriesContinue).setOnClickListener {
            val picked = CategoryRows.checked(view)
            val first = picked.firstOrNull() ?: return@setOnClickListener
            if (first.hasSubCategory == AppConstants.YesNo.YES.value) viewModel.fetchCategories(first.id)
            else listener?.onCategoriesChanged(picked)
        }
        viewModel = ViewModelProvider(this, vmFactory!!)[CategoriesViewModel::class.java]
        viewModel.categories().observe(viewLifecycleOwner) { resource ->
            view.requireViewById<View>(R.id.pbCategories).visibility =
                if (resource.status == ResourceStatus.LOADING) View.VISIBLE else View.GONE
            if (resource.status == ResourceStatus.SUCCESS)
                resource.data?.categoryResponse?.let { CategoryRows.fill(view, it) }
        }
        viewModel.fetchCategories(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onCategorySheetDismissed()
    }
}
