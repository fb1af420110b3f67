/*
 * Each JSON attempt object maps onto these fields by name; StudentTestStatsv2 holds two of these,
 * one as firstAttempt and one as lastAttempt.
 */
package co.valmera.app.data.model.tests.student

import co.valmera.app.data.model.tests.TestSections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One attempt of a test as the student's stats show it: marks (null when absent), averages and
 * the highest score, grade, time taken, rank (0 when unranked), sections, and for a subjective
 * test whether it has been evaluated.
 */
class StudentTestStats {
    @Expose @SerializedName("scoredMarks") var scoredMarks: Double? = null
    /**
     * A val, so code cannot reassign it after parsing; its value comes from the JSON alone.
     */
    @Expose @SerializedName("maxMarks") val maxMarks: Double? = null
    @Expose @SerializedName("avgMarks") var avgMarks: Double? = null
    @Expose @SerializedName("maxScoredMarks") var maxScoredMarks: Double? = null
    /**
     * Defaults to an empty string rather than null, so an absent grade reads as blank.
     */
    @Expose @SerializedName("studentObtainedGrade") var studentObtainedGrade: String = ""
    @Expose @SerializedName("studentTimeTaken") var studentTimeTaken: String? = null
    @Expose @SerializedName("avgGrade") var avgGrade: String? = null
    @Expose @SerializedName("avgTimeTaken") var avgTimeTaken: String? = null
    @Expose @SerializedName("rank") var rank: Int = 0
    /**
     * False when the key is absent, the same as an explicit false.
     */
    @Expose @SerializedName("isEvaluated") var isEvaluated: Boolean = false
    @Expose @SerializedName("submissionTime") var submissionTime: String? = null
    @Expose @SerializedName("solutionUrl") var solutionUrl: String? = null
    /**
     * Null when the key is absent, not an empty list, so callers check it before iterating.
     */
    @Expose @SerializedName("sectionsList") var sectionsList: ArrayList<TestSections>? = null
}
