package co.valmera.app.data.model.caretaker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.TutorBaseModel

import java.util.ArrayList

/**
 * The caretaker list sits one level down, under data.caretakers; either level may be null.
 */
class GetCaretakersModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var getCaretakers: GetCaretakers? = null

    /**
     * Inner class holds a reference to the outer model, so it cannot be built on its own without
     * an outer instance.
     */
    inner class GetCaretakers {
        @Expose
        @SerializedName("caretakers")
        var caretakerList: ArrayList<TutorBaseModel>? = null
    }
}
