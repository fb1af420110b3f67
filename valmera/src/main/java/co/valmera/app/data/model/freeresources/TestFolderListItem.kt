package co.valmera.app.data.model.freeresources

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An entry of the test library: a folder or a test, with, for a test, its kind, attempts allowed
 * (-1 unlimited) and its window (epoch times).
 */
@Parcelize
class TestFolderListItem(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("typeOfTest") var typeOfTest: Int? = null,
    @Expose @SerializedName("noOfAttempts") var noOfAttempts: Int? = null,
    @Expose @SerializedName("epochStartTime") var epochStartTime: Long? = null,
    @Expose @SerializedName("epochEndTime") var epochEndTime: Long? = null
) : Parcelable
