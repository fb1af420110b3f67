package co.valmera.app.data.model.hms

import android.os.Parcelable

import androidx.annotation.Keep

import bq.a_2
import bq.c_2

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PinnedChatData(
        @a_2
        @c_2("m")
        var m: String = "",
        @a_2
        @c_2("t")
        var t: String = ""): Parcelable
