/*
 * Holds the preview's mutable state in plain fields the screen reads and writes directly, so the
 * state lives as long as the ViewModel. Mic and camera flags start on and the front lens is
 * selected. The session id, type and isAgora start at -1 until the screen sets them. The two
 * LiveData are exposed read-only, and isPrivateChatEnabled and paramList change only through their
 * setters.
 */
package q5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.camera.core.CameraSelector
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.liveClasses.HmsSessionResponse
import co.valmera.app.data.model.liveClasses.HmsSessionV3Response
import mg.AudioAmplitudeMonitor
import ng.MediaAmplitudeController
import rebus.permissionutils.PermissionEnum
import javax.inject.Inject

/** The live-class preview's state: the session the preview was opened for and the tutor's camera and mic choices. */
class SessionPreviewViewModel @Inject constructor() : ViewModel() {
    var audioAmplitudeMonitor: AudioAmplitudeMonitor? = null
    var mediaAmplitudeController: MediaAmplitudeController? = null
    var isMicEnabled = true
    var isCameraEnabled = true
    var isTutorMicEnabled = true
    var isTutorVideoEnabled = true
    var lensFacing = CameraSelector.LENS_FACING_FRONT
    var isExistingSession: String? = null
    var sessionTitle = ""
    var whoCalledMe = ""
    var isTrialClass = false
    var isAgora = -1
    var liveSessionId = -1
    var type = -1
    var isNewServiceEnabled = false
    var isHybridSession = false
    var isTutorDeeplink = false
    var isOwner = false
    var isPrivateChatEnabled = false
        private set
    var paramList: ParamList? = null
        private set

    /**
     * Typed as LiveData though created as MutableLiveData, so callers holding this type can
     * observe but not post.
     */
    val hmsSessionLiveData: LiveData<HmsSessionResponse> = MutableLiveData()
    val hmsSessionV3LiveData: LiveData<HmsSessionV3Response> = MutableLiveData()

    /**
     * Read-only views of liveSessionId, sessionTitle and type, so they always match those fields.
     */
    val sessionId: Int get() = liveSessionId
    val title: String get() = sessionTitle
    /** The session's type as the live screen takes it. */
    val sessionTypeValue: Int get() = type

    fun setPrivateChatEnabled(enabled: Boolean) {
        isPrivateChatEnabled = enabled
    }

    fun setParamList(paramList: ParamList?) {
        this.paramList = paramList
    }

    /**
     * mapNotNull drops any string for which fromManifestPermission returns null, so the result can
     * be shorter than the input.
     */
    fun getPermissionArray(vararg permissions: String): List<PermissionEnum> =
        permissions.mapNotNull { PermissionEnum.fromManifestPermission(it) }
}
