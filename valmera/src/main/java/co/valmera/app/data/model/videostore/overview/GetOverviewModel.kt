package co.valmera.app.data.model.videostore.overview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A store course's overview: here the states its shipping address may be in. */
class GetOverviewModel {
    class OverViewCourseModel {
        @Expose @SerializedName("states") var states: ArrayList<States?>? = null
    }

    class States {
        @Expose @SerializedName("name") var name: String? = null
    }
}
