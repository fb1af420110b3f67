package co.valmera.app.data.model.videostore.categories

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The store's course categories, each with its sub-categories. */
class CategoryResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ArrayList<CategoryResponse>? = null

    class CategoryResponse {
        @Expose @SerializedName("id") var id: Int = 0
        @Expose @SerializedName("name") var name: String? = null
        @Expose @SerializedName("subCat") var subCat: ArrayList<NameId>? = null
    }
}
