/*
 * Lets the user pick categories in one of two bottom sheets, chosen by the IS_FROM_STUDENT extra.
 * One is a CategoriesBottomSheet; the other is an OptionsBottomSheet filled by
 * ChatPresenter.fetchCategories. Selections from either sheet go to the presenter, which calls
 * back through ChatView to update the options sheet, show progress on it or open a thank-you
 * dialog. The presenter is attached in onCreate before any sheet or fetch and detached in
 * onDestroy. The close and dismiss callbacks from the sheets finish the activity.
 */
package co.valmera.app.ui.common.chatV2.options

import android.os.Bundle
import android.text.TextUtils
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.ImageUtils
import d9.ViewUtils
import dialogs.ConfirmDialog
import h6.ChatPresenter
import h6.ChatView
import h6.OptionsBottomSheet
import lg.DeeplinkNavigator
import javax.inject.Inject
import qg.ScreenClosedEvent
import s6.CategoriesSheetListener
import s6.CategoryConstants
import t6.CategoriesBottomSheet

class CategoryActivity : BaseActivity(), OptionsBottomSheet.Listener, ChatView,
    CategoriesSheetListener {

    @Inject
    lateinit var presenter: ChatPresenter<ChatView>

    /**
     * Only set on the non-student path; on the student path it stays null, so every call through
     * it below is skipped.
     */
    private var optionsSheet: OptionsBottomSheet? = null

    /**
     * Mirrors the latest set from onCategoriesChanged; it is cleared before refilling, so
     * categories no longer selected do not linger.
     */
    private val selectedCategories = HashSet<Category>()

    //region LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_categories)
        component.inject(this)
        // Attached before either sheet is shown, so presenter callbacks triggered by the fetch or
        // the sheets reach this view.
        presenter.attachView(this)
        if (intent.getBooleanExtra("IS_FROM_STUDENT", false))
            showCategoriesSheet()
        else {
            optionsSheet = OptionsBottomSheet(this)
            optionsSheet?.show(supportFragmentManager, "OptionsBottomSheet")
            presenter.fetchCategories()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    //endregion

    //region Private Methods

    private fun showCategoriesSheet() {
        // The deeplink, possibly null, is handed to the sheet together with the factory and this
        // activity as its listener.
        val deeplinkModel: DeeplinkModel? = ImageUtils.deeplinkModel()
        CategoriesBottomSheet(deeplinkModel, viewModelFactory, this)
            .apply { setDismissible(true) }
            .show(supportFragmentManager, "CategoriesBottomSheet")
    }

    //endregion Private Methods

    //region CALLBACK METHODS

    override fun onOptionsSelected(selectedItems: HashSet<Category>) {
        // The options sheet and the categories sheet both route picks through applySelection; only
        // onCategoriesChanged uses submitSelection.
        presenter.applySelection(selectedItems)
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onCategoriesChanged(selectedItems: HashSet<Category>) {
        selectedCategories.clear()
        selectedCategories.addAll(selectedItems)
        presenter.submitSelection(selectedCategories)
    }

    override fun onCategoryResponse(categoryResponse: CategoryResponseModel.CategoryResponse?) {
        optionsSheet?.onCategoryResponse(categoryResponse)
    }

    override fun onCategoriesSelected(selectedItems: HashSet<Category>) {
        presenter.applySelection(selectedItems)
    }

    override fun showSuccessDialog(message: String?, deeplinkModel: DeeplinkModel?) {
        // On the student path there is no options sheet, so this dismiss is skipped.
        optionsSheet?.dismiss()

        val title = getString(R.string.thankyou_with_comma) + presenter.currentCategory().name + "!"
        val msg =
            if (TextUtils.isEmpty(message)) getString(R.string.we_will_add_you_community_gp) else message!!

        val dialog = ConfirmDialog(
            context = this,
            requestCode = 3,
            imageResId = R.drawable.ic_publish_dialog,
            titleText = title,
            subTitle = msg,
            btnPositiveText = getString(R.string.okay),
            isCancellable = false,
            listener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(requestCode: Int) {
                    finish()
                    // Without a deeplink, the user is sent to the chats screen through a model
                    // built here with screen "SCREEN_CHATS"; finish() runs first in both branches.
                    if (deeplinkModel == null) {
                        val model = DeeplinkModel()
                        model.screen = "SCREEN_CHATS"
                        DeeplinkNavigator.navigate(this@CategoryActivity, model,
                            presenter.currentCategory().type)
                    } else {
                        DeeplinkNavigator.navigate(this@CategoryActivity, deeplinkModel,
                            presenter.currentCategory().type)
                    }
                }

                override fun onCancel(requestCode: Int) {}
            }
        )
        dialog.show()
    }

    override fun showProgress() {
        optionsSheet?.showProgress()
    }

    override fun hideProgress() {
        optionsSheet?.hideProgress()
    }

    override fun onBackClicked() {
        // Back from the options sheet reloads the category list from the presenter.
        presenter.fetchCategories()
    }

    override fun onCategorySheetDismissed() {
        finish()
        // Finishing always happens; the ScreenClosedEvent is posted on the application's
        // sessionStore only when CategoryConstants.token passes ViewUtils.hasValue.
        if (ViewUtils.hasValue(CategoryConstants.token)) {
            (appContext as ValmeraApplication).sessionStore.post(
                ScreenClosedEvent("CATEGORY_CALLBACK"))
        }
    }

    //endregion
}
