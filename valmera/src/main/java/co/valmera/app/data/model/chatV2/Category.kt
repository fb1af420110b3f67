package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.NameId
import co.valmera.app.utils.AppConstants
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The category's id and name come from NameId. Only hasSubCategory is added here.
 */
class Category : NameId() {
    @Expose
    @SerializedName(value = "hasSubCategory")
    var hasSubCategory : Int = AppConstants.YesNo.NO.value

    /** The user type the category's community is for (the result's link opens that user's home). */
    @Expose
    @SerializedName(value = "type")
    var type: Int? = null

    /**
     * The string form is the id, not the name. Any code that shows or joins categories as text
     * gets ids.
     */
    override fun toString(): String {
        return id.toString()
    }
}
