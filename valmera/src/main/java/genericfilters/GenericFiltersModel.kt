package genericfilters

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The filters a store listing offers. */
class GenericFiltersModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("groups") var groups: ArrayList<FilterGroup>? = null
    }
}
