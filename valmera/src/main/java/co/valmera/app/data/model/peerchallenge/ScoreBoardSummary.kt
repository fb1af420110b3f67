/*
 * This is the top Gson target of the challenges section. When present, its scoreboardCard holds
 * the whole ScoreBoardCard tree.
 */
package co.valmera.app.data.model.peerchallenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The challenges section of a test's results: its title and scoreboard. */
class ScoreBoardSummary {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("scoreboardCard") var scoreboardCard: ScoreBoardCard? = null
}
