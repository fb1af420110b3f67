/*
 * Two nullable fields that Gson fills: the assignee's numeric user id and display name.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A tutor or faculty member a live class can be assigned to. */
class AssigneeData {
    @Expose @SerializedName("userId") var userId: Int? = null
    @Expose @SerializedName("name") var name: String? = null
}
