/*
 * Holds two strings that Gson converts to and from JSON under keys "m" and "t", and that Android
 * can pass between components as a Parcel.
 */
package co.valmera.app.data.model.hms

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; when Gson
 * uses it, a key missing from the JSON leaves an empty string.
 */
@Keep
@Parcelize
data class PinnedChatData(
        @Expose
        @SerializedName("m")
        var m: String = "",
        @Expose
        @SerializedName("t")
        var t: String = ""): Parcelable
