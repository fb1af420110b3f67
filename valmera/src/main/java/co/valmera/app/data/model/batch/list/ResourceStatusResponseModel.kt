/*
 * Decodes whether a batch's videos are ready, reading from "data". When "data" is absent, the
 * default empty ResourceStatusData remains, which gives videoStatus 0 and a null youtubeKey.
 */
package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Whether a batch's resources (videos) are ready to show. */
class ResourceStatusResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var resourceStatusData: ResourceStatusData = ResourceStatusData()

    /** The video's YouTube key, as the batch screen reads it. */
    val youtubeKey: String? get() = resourceStatusData.youtubeKey

    class ResourceStatusData {
        @Expose @SerializedName("videoStatus") var videoStatus: Int = 0
        @Expose @SerializedName("youtubeKey") var youtubeKey: String? = null
    }
}
