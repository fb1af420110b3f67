package co.valmera.app.data.model.videostore.overview.faculty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A faculty's change: its id and whether it stays (1) or is removed (0). */
class UpdateFacultyModel(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("value") val value: Int
)
