/*
 * Gson builds this through its no-argument constructor, so keys the reply omits keep the defaults
 * below: 0 for the expected students, -1 for type and entity id, null for the rest. The reply
 * arrives wrapped in Response, and the form reads the nested courses, default assignee and parent
 * folder to refill its fields.
 */
package co.valmera.app.data.model.antmedia.getExistingSession

import co.valmera.app.data.model.liveClasses.AssigneeData
import co.valmera.app.data.model.liveClasses.SessionResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A live class already created, as the live-class form loads it to edit or duplicate it (old service). */
class ExistingData {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("expectedStudents") var expectedStudents: Int = 0
    @Expose @SerializedName("scheduleTime") var scheduleTime: Long? = null
    /**
     * Keeps -1 when the reply leaves the key out, and so does entityId below.
     */
    @Expose @SerializedName("type") var type: Int = -1
    @Expose @SerializedName("entityId") var entityId: Int = -1
    /**
     * These flags are nullable Int, so an absent key reads null rather than 0; for example a reply
     * without "isWeb" gives null there.
     */
    @Expose @SerializedName("isSchedule") var isSchedule: Int? = null
    @Expose @SerializedName("isWeb") var isWeb: Int? = null
    @Expose @SerializedName("showVideoOnWeb") var showVideoOnWeb: Int? = null
    @Expose @SerializedName("courses") var courses: ArrayList<SessionResponse.SessionCourse>? = null
    @Expose @SerializedName("defaultAssignee") var defaultAssignee: AssigneeData? = null
    @Expose @SerializedName("isglobalFolderEnabled") var isglobalFolderEnabled: Int? = null
    @Expose @SerializedName("parentFolderDetails") var parentFolderDetails: ParentFolder? = null

    /** The course folder the class's recording is saved in. */
    class ParentFolder {
        @Expose @SerializedName("folderId") var folderId: Int? = null
        @Expose @SerializedName("folderName") var folderName: String? = null
    }

    /** The server's answer: the session under "data". */
    class Response {
        @Expose @SerializedName("data") var data: ExistingData? = null
    }
}
