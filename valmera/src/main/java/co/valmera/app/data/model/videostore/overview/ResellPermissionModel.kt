package co.valmera.app.data.model.videostore.overview

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/** One permission a course owner shares with resellers: its key, its label and its status (0 off, 1 on). */
@Parcelize
data class ResellPermissionModel(
    @SerializedName("key") val key: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("status") var status: Int = 0
) : Parcelable
