/*
 * Maps each grade letter key to its own nullable range field, so any letter missing from the reply
 * stays null.
 */
package co.valmera.app.data.model.gradingSetting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The organization's grade bands: the percentage range of each grade, A to F. */
class GradingSetting {
    @Expose @SerializedName("A") var gradeA: Range? = null
    @Expose @SerializedName("B") var gradeB: Range? = null
    @Expose @SerializedName("C") var gradeC: Range? = null
    @Expose @SerializedName("D") var gradeD: Range? = null
    @Expose @SerializedName("E") var gradeE: Range? = null
    @Expose @SerializedName("F") var gradeF: Range? = null

    /**
     * Both bounds are nullable integers, so a band may come with no min or no max.
     */
    class Range {
        @Expose @SerializedName("min") var min: Int? = null
        @Expose @SerializedName("max") var max: Int? = null
    }
}
