/*
 * Holds one live session's joining data, such as channel, chat, app and user ids, along with
 * display flags and schedule details, and is filled by Gson from JSON. Because the class has a
 * no-argument constructor, the initial values below apply to any key the JSON leaves out. Missing
 * ids therefore read as -1 and several switches read as AppConstants.YesNo values, not as null.
 * ams and every field after agora have private setters, so only Gson's reflection writes them and
 * other code can only read them.
 */
package co.valmera.app.data.model.liveClasses

import co.valmera.app.utils.AppConstants
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveSession {

    /**
     * Defaults to -1 when the id is absent, the same sentinel used by uid and tutorUserId.
     */
    @Expose
    @SerializedName("liveSessionId")
    var liveSessionId: Int? = -1

    @Expose
    @SerializedName("channelName")
    var channelName: String? = ""

    @Expose
    @SerializedName("agoraId")
    var agoraId: String? = ""

    @Expose
    @SerializedName("chatId")
    var chatId: String? = ""

    @Expose
    @SerializedName("uid")
    var uid: Int? = -1

    @Expose
    @SerializedName("appId")
    var appId: String? = ""

    @Expose
    @SerializedName("isNew")
    var isNew: Boolean? = false

    @SerializedName("expectedDuration")
    @Expose
    var expectedDuration: Long? = -1

    /**
     * Stored as an Int rather than a Boolean, so an absent key leaves -1, which differs from any 0
     * or 1 sent by the server.
     */
    @SerializedName("isLiveClassEliglible")
    @Expose
    var isLiveClassEliglible: Int? = -1

    @SerializedName("eligibilityText")
    @Expose
    var eligibilityText: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("tutorName")
    @Expose
    var tutorName: String? = ""

    @SerializedName("tutorUserId")
    @Expose
    var tutorUserId: Int? = -1

    /**
     * Starts at 0, not -1 like the nearby flags, so an absent key reads the same as a 0 from the
     * server.
     */
    @SerializedName("isHostedOnWeb")
    @Expose
    var isHostedOnWeb: Int? = 0

    @SerializedName("showRechargeButton")
    @Expose
    var showRechargeButton: Int? = -1

    /**
     * Non-null Int, unlike the nullable ids above, so code reading it gets -1 instead of null when
     * the key is missing.
     */
    @SerializedName("entityId")
    @Expose
    var entityId: Int = -1

    @SerializedName("type")
    @Expose
    var type: Int = -1

    @SerializedName("showVideo")
    @Expose
    var showVideo: Int? = 0

    @SerializedName("orientationMode")
    @Expose
    var orientationMode: Int = 0

    @SerializedName("cameraProfileMobile")
    @Expose
    var cameraProfileMobile: String? = null

    /**
     * Defaults to YES, while the two animation flags below default to NO.
     */
    @SerializedName("lowQuality")
    @Expose
    var lowQuality: Int = AppConstants.YesNo.YES.value


    @SerializedName("showAspectRatio")
    @Expose
    var showAspectRatio: Int? = AppConstants.YesNo.YES.value

    @SerializedName("showFaceDetection")
    @Expose
    var showFaceDetection: Int? = AppConstants.YesNo.YES.value

    @SerializedName("isTextAnimationEnabled")
    @Expose
    var isTextAnimationEnabled: Int = AppConstants.YesNo.NO.value

    @SerializedName("isLogoAnimationEnabled")
    @Expose
    var isLogoAnimationEnabled: Int = AppConstants.YesNo.NO.value

    @Expose
    @SerializedName("batchCode")
    var batchCode: String? = null

    @SerializedName("ams")
    var ams: Ams? = null
        private set

    /**
     * Unlike its neighbours, agora keeps a public setter, so other code may replace it after
     * parsing.
     */
    @SerializedName("agora")
    var agora: Agora? = null

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("entityName")
    var entityName: String? = null
        private set

    @SerializedName("entityType")
    var entityType: String? = null
        private set

    @SerializedName("stackType")
    var stackType: String? = null
        private set

    @SerializedName("expectedStudents")
    var expectedStudents: Int? = null
        private set

    @SerializedName("startTime")
    var startTime: String? = null
        private set

    @SerializedName("endTime")
    var endTime: String? = null
        private set

    @SerializedName("sessionExpireTime")
    var sessionExpireTime: String? = null
        private set

    @SerializedName("orgId")
    var orgId: Int? = null
        private set

    @SerializedName("sessionId")
    var sessionId: Int? = null
        private set

    @SerializedName("hms")
    var hms: Hms? = null
        private set

    @SerializedName("entityIds")
    var entityIds: List<String>? = null
        private set

    @SerializedName("deviceDetails")
    var deviceDetails: DeviceDetails? = null
        private set

    @SerializedName("isTrial")
    var isTrial: Boolean? = null
        private set

    @SerializedName("isScheduled")
    var isScheduled: Boolean? = null
        private set

    @SerializedName("canAttendFromWeb")
    var canAttendFromWeb: Boolean? = null
        private set

    @SerializedName("scheduleTime")
    var scheduleTime: String? = null
        private set

    @SerializedName("")
    override fun toString(): String {
        // Prints only the ids, uid, isNew and the two animation flags; all other fields are left
        // out of the text.
        return "LiveSession(liveSessionId=$liveSessionId, channelName=$channelName, agoraId=$agoraId, " +
                "chatId=$chatId, uid=$uid, isNew=$isNew, " +
                "isLogoAnimationEnabled=$isLogoAnimationEnabled, " +
                "isTextAnimationEnabled = $isTextAnimationEnabled)"
    }
}
