package co.valmera.app.data.model.videostore.overview.faculty

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/** What a faculty of a store course may and may not do: a link text, a heading line and the two lists. */
@Parcelize
data class FacultyPermissionModel(
    @SerializedName("text") val text: String? = null,
    @SerializedName("line1") val line1: String? = null,
    @SerializedName("doList") val doList: ArrayList<String>? = null,
    @SerializedName("dontList") val dontList: ArrayList<String>? = null
) : Parcelable
