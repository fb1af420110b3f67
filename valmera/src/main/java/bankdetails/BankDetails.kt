package bankdetails

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The backend's answer when a fee record can't be saved for missing bank details: a message and the dialog's actions. */
class BankDetails(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("primaryAction") val primaryAction: DialogAction? = null,
    @Expose @SerializedName("secondaryAction") val secondaryAction: DialogAction? = null
)

/** A dialog button: its text and the deeplink it opens. */
class DialogAction(
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: DeeplinkModel? = null
)
