package co.valmera.app.data.model.batch.list

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One permission of a batch's co-owners: which one (type) and its YesNo value. */
@Parcelize
class BatchCoownerSettingsModel(
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("value") var value: Int = 0
) : Parcelable
