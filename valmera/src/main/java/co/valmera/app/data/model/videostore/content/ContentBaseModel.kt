/*
 * One content item is parsed from JSON by name and, being java.io.Serializable, can be written
 * whole with Java serialization. Its emblem is a Label, which is itself Serializable, so
 * serializing the item includes it. Most flags are nullable Int and null when absent, while
 * status, typeOfTest, isTestNative and numberOfAttemptsRemaining default to 0.
 */
package co.valmera.app.data.model.videostore.content

import co.valmera.app.data.model.videostore.course.Label
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An item of a store course's content (video, document, test, zip) as the store web view hands it
 * over: where it lives, how it may be downloaded or sampled, and, for a test, its links and
 * attempts left.
 */
class ContentBaseModel : java.io.Serializable {
    @Expose @SerializedName("id") var id: Int? = null
    @Expose @SerializedName("courseId") var courseId: Int? = null
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("type") var type: Int? = null
    @Expose @SerializedName("url") var url: String? = null
    @Expose @SerializedName("host") var host: String? = null
    @Expose @SerializedName("status") var status: Int = 0
    /**
     * isSamplingEnabled pairs with samplingDuration; nothing here requires a duration to be
     * present when sampling is on.
     */
    @Expose @SerializedName("isSamplingEnabled") var isSamplingEnabled: Int? = null
    @Expose @SerializedName("samplingDuration") var samplingDuration: Int? = null
    @Expose @SerializedName("securedDownloads") var securedDownloads: Int? = null
    @Expose @SerializedName("isAllowOutSideAppPdfDownload") var isAllowOutSideAppPdfDownload: Int? = null
    @Expose @SerializedName("testId") var testId: Int? = null
    @Expose @SerializedName("typeOfTest") var typeOfTest: Int = 0
    @Expose @SerializedName("isTestNative") var isTestNative: Int = 0
    /**
     * Defaults to 0 when absent, so a missing key reads the same as no attempts left.
     */
    @Expose @SerializedName("numberOfAttemptsRemaining") var numberOfAttemptsRemaining: Int = 0
    /**
     * Carried as received with the rest of the item, including through Java serialization.
     */
    @Expose @SerializedName("cmsAccessToken") var cmsAccessToken: String? = null
    @Expose @SerializedName("testUrl") var testUrl: String? = null
    @Expose @SerializedName("solutionUrl") var solutionUrl: String? = null
    @Expose @SerializedName("emblem") var emblem: Label? = null
    // The file kind ("pdf", "zip" ...), and for a video where it was left and its length
    @Expose @SerializedName("format") var format: String? = null
    /**
     * lastSeek and durationInMiliSecond are nullable Long values taken as the JSON gives them;
     * nothing here converts their units.
     */
    @Expose @SerializedName("lastSeek") var lastSeek: Long? = null
    @Expose @SerializedName("durationInMiliSecond") var durationInMiliSecond: Long? = null
}
