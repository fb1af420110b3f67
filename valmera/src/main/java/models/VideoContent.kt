/*
 * A plain holder with a default for every constructor value. download is a JVM transient field, so
 * Java serialization and Gson leave it out; it starts as null.
 */
package models

import androidx.media3.exoplayer.offline.Download

/** One content (video or document) kept for offline use, as the offline screens read it. */
class VideoContent(
    val id: String = "",
    val title: String? = null,
    val description: String? = null,
    val path: String = "",
    val localPath: String = "",
    val fileType: String? = null,
    val type: String = "",
    val host: String = "",
    val courseId: String = "",
    val courseName: String? = null,
    val expiryDateCourse: Long? = null,
    var status: Int = 0,
    val drmLicense: String? = null,
    val assetId: String? = null
) {
    @Transient
    var download: Download? = null
}
