/*
 * The reply's data object holds categoryList, a list of Category entries, each with an id, a name
 * and a DeeplinkModel to open. The list, each name and each deeplink are null when absent.
 */
package co.valmera.app.data.model.videostore.categories

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One store category's sub-categories, each opening its deeplink. */
class GetCategoryResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: CategoryList? = null

    class CategoryList {
        @Expose @SerializedName("categoryList") var categoryList: ArrayList<Category>? = null
    }

    class Category {
        /**
         * A missing id reads as 0.
         */
        @Expose @SerializedName("id") var id: Int = 0
        @Expose @SerializedName("name") var name: String? = null
        @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
    }
}
