/*
 * Describes one folder entry as Gson fills it: an integer id defaulting to 0, a nullable name and
 * a nullable tag list.
 */
package co.valmera.app.data.model.freeresources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A folder of study material: its id, name and tags. */
class FolderModel {
    @Expose @SerializedName("id") var id: Int = 0
    @Expose @SerializedName("name") var name: String? = null
    /**
     * Tags use the shared NameId type; this stays null when the reply has no tags.
     */
    @Expose @SerializedName("tags") var tags: ArrayList<co.valmera.app.data.model.base.NameId>? = null
}
