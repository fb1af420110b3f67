/*
 * The reply's stats object maps onto these fields by name. Both attempts are full StudentTestStats
 * objects, and the challenge, footer and sharing parts come from the peer-challenge and
 * app-sharing packages. Every field defaults to null, so each part a screen shows must be
 * null-checked first.
 */
package co.valmera.app.data.model.tests.student

import co.valmera.app.data.model.peerchallenge.FooterCard
import co.valmera.app.data.model.peerchallenge.ScoreBoardSummary
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A student's results in a test: first and latest attempt, the result label and time, the peer
 * challenge cards, and what sharing the result shows.
 */
class StudentTestStatsv2 {
    @Expose @SerializedName("testId") var testId: Int? = null
    @Expose @SerializedName("limit") var limit: Int? = null
    @Expose @SerializedName("resultLabel") var resultLabel: String? = null
    @Expose @SerializedName("resultTime") var resultTime: String? = null
    /**
     * Gson builds firstAttempt and lastAttempt as separate objects, even when the JSON repeats the
     * same values in both.
     */
    @Expose @SerializedName("firstAttempt") var firstAttempt: StudentTestStats? = null
    @Expose @SerializedName("lastAttempt") var lastAttempt: StudentTestStats? = null
    @Expose @SerializedName("challengesCard") var challengesCard: ScoreBoardSummary? = null
    /**
     * canWinCard and challengeFriendCTA share the FooterCard type and differ only by their JSON
     * key.
     */
    @Expose @SerializedName("canWinCard") var canWinCard: FooterCard? = null
    @Expose @SerializedName("challengeFriendCTA") var challengeFriendCTA: FooterCard? = null
    @Expose @SerializedName("shareabilityData") var shareabilityData: AppSharingData? = null
}
