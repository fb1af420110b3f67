package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.SerializedName

/** The "hms" (100ms) part of a live session reply. */
class Hms {
    /** Whether the session runs as a hybrid (in-class and online) session. */
    @SerializedName("hybridSession") var hybridSession: Boolean = false
}
