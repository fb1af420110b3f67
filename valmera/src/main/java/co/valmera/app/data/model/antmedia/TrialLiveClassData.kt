package co.valmera.app.data.model.antmedia

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A request to open a trial live class: the session and the course it belongs to. */
@Parcelize
class TrialLiveClassData(
    @Expose @SerializedName("sessionId") var sessionId: Int? = null,
    @Expose @SerializedName("courseId") var courseId: Int? = null
) : Parcelable
