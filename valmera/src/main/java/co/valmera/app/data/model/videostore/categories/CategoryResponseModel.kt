/*
 * Gson fills a list of categories, each with its own list of sub-categories, and each category
 * also acts as a Selectable row in pick lists.
 */
package co.valmera.app.data.model.videostore.categories

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.base.Selectable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The store's course categories, each with its sub-categories. */
class CategoryResponseModel : BaseResponseModel() {
    /**
     * Stays null when the response has no data key.
     */
    @Expose @SerializedName("data") var data: ArrayList<CategoryResponse>? = null

    /** A category as the pick lists show it (id as text, its name). */
    @Parcelize
    class CategoryResponse(
        @Expose @SerializedName("id") var id: Int = 0,
        @Expose @SerializedName("name") var name: String? = null,
        @Expose @SerializedName("subCat") var subCat: ArrayList<NameId>? = null
    ) : Selectable {
        /**
         * Skipped when parcelled, so a category restored from a parcel starts unselected.
         */
        @IgnoredOnParcel private var selected = false
        override fun isSelected(): Boolean = selected
        override fun setIsSelected(isSelected: Boolean) { selected = isSelected }
        /**
         * With the default id this gives the text 0.
         */
        override fun getItemId(): String = id.toString()
        override fun getItemName(): String? = name
    }
}
