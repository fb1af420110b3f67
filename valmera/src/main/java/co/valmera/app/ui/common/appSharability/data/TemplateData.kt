/*
 * Carries one share-template record that Gson fills from the JSON keys in the annotations; every
 * field is nullable, and only the titles, maxMarks, appName and appIcon can be reassigned after
 * parsing.
 */
package co.valmera.app.ui.common.appSharability.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code from the constructor properties, so any added property
 * travels through parcels with no hand-written code.
 */
@Parcelize
data class TemplateData(
    @SerializedName("template_Id") val templateId: String?,
    @SerializedName("bgImage") val bgImage: String?,
    @SerializedName("frontImage") val frontImage: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("title1") var title1: String?,
    @SerializedName("title2") var title2: String?,
    @SerializedName("title3") var title3: String?,
    @SerializedName("title4") var title4: String?,
    @SerializedName("title5") var title5: String?,
    @SerializedName("title6") var title6: String?,
    @SerializedName("maxMarks") var maxMarks: String?,
    @SerializedName("titleColor") val titleColor: String?,
    @SerializedName("appName") var appName: String?,
    @SerializedName("footerSubtitle") val footerSubtitle: String?,
    @SerializedName("appIcon") var appIcon: String?,
) : Parcelable
