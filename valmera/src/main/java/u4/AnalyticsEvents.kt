/*
 * Builds flat JSON objects for event logging, one property per argument; null arguments become
 * JSON null rather than being left out.
 */
package u4

import com.google.gson.JsonObject

/** Builds the event-log entries a student's content views produce. */
object AnalyticsEvents {
    /**
     * The detailed form takes integer ids for content, video, quiz and batch.
     */
    @JvmStatic
    fun createDetailedEvent(eventType: Int?, eventId: Int?, contentId: Int?, videoId: Int?, quizId: Int?,
                            batchId: Int?, eventTime: String?, url: String?): JsonObject {
        val json = JsonObject()
        json.addProperty("eventType", eventType)
        json.addProperty("eventId", eventId)
        json.addProperty("contentId", contentId)
        json.addProperty("videoId", videoId)
        json.addProperty("quizId", quizId)
        json.addProperty("batchId", batchId)
        json.addProperty("eventTime", eventTime)
        json.addProperty("url", url)
        return json
    }

    /**
     * The short form takes its lecture content and video ids as strings, and sends
     * lectureContentId in place of contentId.
     */
    @JvmStatic
    fun createEvent(eventType: Int?, lectureContentId: String?, videoId: String?, eventTime: String?, url: String?): JsonObject {
        val json = JsonObject()
        json.addProperty("eventType", eventType)
        json.addProperty("lectureContentId", lectureContentId)
        json.addProperty("videoId", videoId)
        json.addProperty("eventTime", eventTime)
        json.addProperty("url", url)
        return json
    }
}
