package co.valmera.app.data.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A GST slab: the label shown and its percentage (-1 for none picked).
 */
class TaxGstModel(
    @Expose @SerializedName("key") var key: String? = null,
    @Expose @SerializedName("value") var value: Int = -1
)
