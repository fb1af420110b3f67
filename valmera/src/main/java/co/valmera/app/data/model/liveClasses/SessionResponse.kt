/*
 * A sealed base holds the fields both services share, and each subclass adds only "type" with its
 * own Kotlin type, because one key cannot map to two types in one class. Callers branch on the
 * subclass to read type, and read whichever flag set their reply fills.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A live session as the edit screen loads it, from the old service (LiveSessionResponse: flags as
 * 1/0, type as a number) or the new one (LiveSessionV3Response: flags as booleans, type as text).
 */
sealed class SessionResponse {
    @Expose @SerializedName("title") var title: String? = null
    /**
     * The Boolean flags default to false and the Int flags below default to null; a reply fills
     * only the set it sends.
     */
    @Expose @SerializedName("isScheduled") var isScheduled: Boolean = false
    @Expose @SerializedName("showRecordingOnWeb") var showRecordingOnWeb: Boolean = false
    @Expose @SerializedName("canAttendFromWeb") var canAttendFromWeb: Boolean = false
    /**
     * Nullable Int flags, null rather than 0 when a reply does not carry them.
     */
    @Expose @SerializedName("isSchedule") var isSchedule: Int? = null
    @Expose @SerializedName("isWeb") var isWeb: Int? = null
    @Expose @SerializedName("showVideoOnWeb") var showVideoOnWeb: Int? = null
    @Expose @SerializedName("expectedStudents") var expectedStudents: Int? = null
    @Expose @SerializedName("scheduleTime") var scheduleTime: String? = null
    @Expose @SerializedName("entityId") var entityId: Int? = null
    /**
     * Each course carries a nullable id, name and subscriber count.
     */
    @Expose @SerializedName("courses") var courses: ArrayList<SessionCourse>? = null
    @Expose @SerializedName("defaultAssignee") var defaultAssignee: AssigneeData? = null

    /** A course the session is held for. */
    class SessionCourse {
        @Expose @SerializedName("id") var id: Int? = null
        @Expose @SerializedName("name") var name: String? = null
        @Expose @SerializedName("subscribers") var subscribers: Int? = null
    }
}

/**
 * Declares type here, not in the base, so Gson parses it as an Int for this reply.
 */
class LiveSessionResponse : SessionResponse() {
    @Expose @SerializedName("type") var type: Int? = null
}

/**
 * The same key, parsed here as a String.
 */
class LiveSessionV3Response : SessionResponse() {
    @Expose @SerializedName("type") var type: String? = null
}
