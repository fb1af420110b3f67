package co.valmera.app.ui.common.appSharability.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/**
 * Each property is read from and written to the JSON key in its annotation, so the template id
 * uses "template_Id" with that exact casing. Every field may be null when the key is absent.
 */
@Parcelize
data class TemplateData(
    @JsonKey("template_Id") val templateId: String?,
    @JsonKey("bgImage") val bgImage: String?,
    @JsonKey("frontImage") val frontImage: String?,
    @JsonKey("type") val type: String?,
    @JsonKey("title1") var title1: String?,
    @JsonKey("title2") var title2: String?,
    @JsonKey("title3") var title3: String?,
    @JsonKey("title4") var title4: String?,
    @JsonKey("title5") var title5: String?,
    @JsonKey("title6") var title6: String?,
    @JsonKey("maxMarks") var maxMarks: String?,
    @JsonKey("titleColor") val titleColor: String?,
    @JsonKey("appName") var appName: String?,
    @JsonKey("footerSubtitle") val footerSubtitle: String?,
    @JsonKey("appIcon") var appIcon: String?,
) : Parcelable
