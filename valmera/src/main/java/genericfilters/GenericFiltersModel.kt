/*
 * Gson model of a store listing's filter response, whose data holds the list of FilterGroup
 * objects.
 */
package genericfilters

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The filters a store listing offers. */
class GenericFiltersModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null
    /**
     * filtersData, filters and filterGroups are aliases of the same fields, not copies.
     */
    val filtersData: Data? get() = data

    class Data {
        @Expose @SerializedName("groups") var groups: ArrayList<FilterGroup>? = null
        /* The names the coupon screens read the groups under */
        val filters: ArrayList<FilterGroup>? get() = groups
        val filterGroups: ArrayList<FilterGroup>? get() = groups
    }
}
