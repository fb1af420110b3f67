package h6

import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

/** A screen of the chat categories flow: it shows the categories offered and the result of a pick. */
interface ChatView {
    fun onCategoryResponse(categoryResponse: CategoryResponseModel.CategoryResponse?)

    fun showSuccessDialog(message: String?, deeplinkModel: DeeplinkModel?)

    fun showProgress()

    fun hideProgress()
}
