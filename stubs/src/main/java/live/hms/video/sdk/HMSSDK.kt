// Stand-in for 100ms's HMSSDK and its listeners (live.100ms:android-sdk, not served). It reaches no video
// service: joining reads the role from the auth token (a JWT whose payload names "role", as 100ms tokens do),
// makes the local peer with a mic and a camera track, and tells the listener it joined and its tracks were
// added; a token that is not a JWT is refused with a terminal error 400. Messages, role changes and leaving
// succeed at once; no remote peer ever joins.
package live.hms.video.sdk

import android.app.Application
import android.util.Base64
import live.hms.video.error.HMSException
import live.hms.video.media.settings.HMSVideoTrackSettings
import live.hms.video.media.tracks.HMSLocalAudioTrack
import live.hms.video.media.tracks.HMSLocalVideoTrack
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.models.HMSConfig
import live.hms.video.sdk.models.HMSLocalPeer
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRole
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import live.hms.video.sessionstore.HmsSessionStore
import org.json.JSONObject

interface HMSActionResultListener {
    fun onError(error: HMSException)
    fun onSuccess()
}

interface HMSMessageResultListener {
    fun onError(error: HMSException)
    fun onSuccess(hmsMessage: HMSMessage)
}

interface HMSUpdateListener {
    fun onJoin(room: HMSRoom)
    fun onTrackUpdate(type: HMSTrackUpdate, track: HMSTrack, peer: HMSPeer)
    fun onMessageReceived(message: HMSMessage)
    fun onError(error: HMSException)
}

class HMSSDK private constructor(private val application: Application) {

    class Builder(private val application: Application) {
        fun build(): HMSSDK = HMSSDK(application)
    }

    var localPeer: HMSLocalPeer? = null
        private set
    private var sessionStore: HmsSessionStore? = null
    private val roles = listOf("tutor", "handraise", "student").map { HMSRole(it) }

    fun join(config: HMSConfig, hmsUpdateListener: HMSUpdateListener) {
        // No server is contacted here, unlike the SDK, which checks the token with the 100ms
        // service. Any three-part token whose payload names a role joins, and onJoin and both
        // track updates arrive before join returns.
        val role = roleOf(config.authToken)
        if (role == null) {
            hmsUpdateListener.onError(HMSException(400, "Invalid token", "Token is not in proper JWT format", true))
            return
        }
        val peer = HMSLocalPeer(
            config.userName,
            roles.firstOrNull { it.name == role } ?: HMSRole(role),
            HMSLocalAudioTrack("local-audio"),
            HMSLocalVideoTrack("local-video", HMSVideoTrackSettings())
        )
        localPeer = peer
        sessionStore = HmsSessionStore()
        hmsUpdateListener.onJoin(HMSRoom(peer))
        hmsUpdateListener.onTrackUpdate(HMSTrackUpdate.TRACK_ADDED, peer.audioTrack!!, peer)
        hmsUpdateListener.onTrackUpdate(HMSTrackUpdate.TRACK_ADDED, peer.videoTrack!!, peer)
    }

    fun getRoles(): List<HMSRole> = roles

    fun getRemotePeers(): List<HMSPeer> = emptyList()

    fun getSessionStore(): HmsSessionStore? = sessionStore

    fun sendBroadcastMessage(message: String, type: String, resultListener: HMSMessageResultListener) {
        // The message succeeds at once and reaches no one, so onMessageReceived is never called
        // here.
        resultListener.onSuccess(HMSMessage(message, type, localPeer))
    }

    fun changeRoleOfPeer(forPeer: HMSPeer, toRole: HMSRole, force: Boolean, hmsActionResultListener: HMSActionResultListener) {
        forPeer.hmsRole = toRole
        hmsActionResultListener.onSuccess()
    }

    fun leave(hmsActionResultListener: HMSActionResultListener? = null) {
        localPeer = null
        sessionStore = null
        hmsActionResultListener?.onSuccess()
    }

    private fun roleOf(token: String): String? {
        val parts = token.split(".")
        if (parts.size != 3) return null
        return try {
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            JSONObject(payload).optString("role").takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
