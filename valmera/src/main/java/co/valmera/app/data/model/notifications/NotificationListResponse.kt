/*
 * Gson maps a notification-list reply onto these two classes. The reply's "data" object becomes
 * NotificationList, which holds the notifications and the pending count. Either value stays null
 * when the JSON leaves it out, so readers must null-check both.
 */
package co.valmera.app.data.model.notifications

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One tab of the notification panel: its notifications and, for the scheduled tab, how many are pending. */
class NotificationListResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: NotificationList? = null

    class NotificationList {
        @Expose @SerializedName("notifications") var notifications: ArrayList<NotificationData>? = null
        @Expose @SerializedName("pendingCount") var pendingCount: Int? = null
    }
}
