package co.valmera.app.data.model.common.deeplink

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Where a card, notification or link leads: the screen's name and up to five parameters, as the
 * server sends them and the deeplink navigator reads them.
 */
@Parcelize
class DeeplinkModel(
    @Expose @SerializedName("screen") var screen: String? = null,
    @Expose @SerializedName("paramOne") var paramOne: String? = null,
    @Expose @SerializedName("paramTwo") var paramTwo: String? = null,
    @Expose @SerializedName("paramThree") var paramThree: String? = null,
    @Expose @SerializedName("paramFour") var paramFour: String? = null,
    @Expose @SerializedName("paramFive") var paramFive: String? = null,
    @Expose @SerializedName("paramSource") var paramSource: String? = null,
    @Expose @SerializedName("paramTracking") var paramTracking: String? = null,
    @Expose @SerializedName("clickSource") var clickSource: String? = null,
    @Expose @SerializedName("paramSix") var paramSix: String? = null,
    @Expose @SerializedName("paramList") var paramList: String? = null
) : Parcelable
