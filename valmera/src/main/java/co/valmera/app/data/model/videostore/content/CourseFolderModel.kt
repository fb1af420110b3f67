/*
 * A folder reply parses into data, which lists the child folders and the ContentBaseModel items at
 * this level.
 */
package co.valmera.app.data.model.videostore.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One folder of a store course: the folders inside it and its contents. */
class CourseFolderModel {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("folders") var folders: ArrayList<Folder>? = null
        @Expose @SerializedName("contents") var contents: ArrayList<ContentBaseModel>? = null
    }

    class Folder {
        /**
         * Defaults to -1 rather than 0, so a folder whose id key is missing can be told apart.
         */
        @Expose @SerializedName("id") var id: Int = -1
        @Expose @SerializedName("name") var name: String? = null
    }
}
