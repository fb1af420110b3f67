/*
 * Gson maps a category list reply here. The "data" object becomes CategoryResponse, which holds a
 * heading, a subheading and the list of categories.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CategoryResponseModel : BaseResponseModel() {

    @Expose
    @SerializedName("data")
    var categoryResponse: CategoryResponse? = null

    class CategoryResponse {

        @Expose
        @SerializedName("heading")
        var heading: String? = null

        @Expose
        @SerializedName("subHeading")
        var subHeading: String? = null

        /**
         * Starts as an empty list, so a reply without a "categories" key yields no items rather
         * than null.
         */
        @Expose
        @SerializedName("categories")
        var categories = arrayListOf<Category>()
    }
}
