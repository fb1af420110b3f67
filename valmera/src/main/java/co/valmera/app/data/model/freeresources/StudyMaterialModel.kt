/*
 * Holds three nullable strings that Gson fills from the reply: the document link, its display name
 * and the name of its creator.
 */
package co.valmera.app.data.model.freeresources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A batch's own study-material document: its link, name and who added it. */
class StudyMaterialModel {
    @Expose @SerializedName("batchStudyMaterialUrl") var batchStudyMaterialUrl: String? = null
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("createdByName") var createdByName: String? = null
}
