/*
 * Parsing models for the enquiry screens, each wrapping its payload under "data" on top of
 * BaseResponseModel. Only EnquiryActivity is Parcelable, so a single follow-up can be passed
 * between screens. Gson builds these classes through their no-arg constructors, so a field with an
 * initialiser keeps it when the key is missing.
 */
package co.valmera.app.data.model.enquiry

import android.os.Parcelable
import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A follow-up planned for an enquiry: its kind, when it ends, and whether it was done or missed. */
@Parcelize
class EnquiryActivity(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("endTime") var endTime: String? = null,
    @Expose @SerializedName("status") var status: String? = null
) : Parcelable

/** A page of the tutor's enquiries. */
class EnquiryListModel : BaseResponseModel() {
    @Expose @SerializedName("data") var enquiryModel: EnquiryModel? = null

    class EnquiryModel {
        /**
         * Starts empty rather than null, so a page without an "enquiries" key still gives a list;
         * totalCount likewise falls back to 0.
         */
        @Expose @SerializedName("enquiries") var enquiries: ArrayList<Enquiry> = ArrayList()
        @Expose @SerializedName("totalCount") var totalCount: Int = 0
    }
}

/** An enquiry's follow-ups and the batches it was added to. */
class EnquiryListActivityModel : BaseResponseModel() {
    @Expose @SerializedName("data") var enquiryActivityModel: EnquiryActivityModel? = null

    class EnquiryActivityModel {
        /**
         * batchData here is a plain string, the same form Enquiry keeps it in.
         */
        @Expose @SerializedName("batchData") var batchData: String? = null
        @Expose @SerializedName("activities") var enquiryActivities: ArrayList<EnquiryActivity>? = null
    }
}

/** The filter options that come from the tutor's own data: classes and subjects, sources, assignees. */
class EnquiryFilterModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        /**
         * The three option lists reuse the base NameId model, and each is null when its key is
         * missing.
         */
        @Expose @SerializedName("classSubs") var classSubs: ArrayList<co.valmera.app.data.model.base.NameId>? = null
        @Expose @SerializedName("sources") var sources: ArrayList<co.valmera.app.data.model.base.NameId>? = null
        @Expose @SerializedName("assignees") var assignees: ArrayList<co.valmera.app.data.model.base.NameId>? = null
    }
}
