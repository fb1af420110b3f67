package co.valmera.app.data.model.tabs

import com.google.gson.annotations.SerializedName

/** A tab of the study-material screen: which content it holds and its title. */
data class StudyMaterialTabModel(
    @SerializedName("tabName") val tabName: String?,
    @SerializedName("headerTitle") val headerTitle: String?
)
