// Stand-in for 100ms's room models (live.100ms:android-sdk, not served): peers with their role and tracks,
// the room joined, a chat message and the join settings.
package live.hms.video.sdk.models

import live.hms.video.media.tracks.HMSAudioTrack
import live.hms.video.media.tracks.HMSLocalAudioTrack
import live.hms.video.media.tracks.HMSLocalVideoTrack
import live.hms.video.media.tracks.HMSVideoTrack

class HMSRole(val name: String)

open class HMSPeer(val name: String, var hmsRole: HMSRole, val isLocal: Boolean) {
    open val audioTrack: HMSAudioTrack? = null
    open val videoTrack: HMSVideoTrack? = null

    override fun toString(): String = "HMSPeer($name, ${hmsRole.name})"
}

class HMSLocalPeer(
    name: String,
    role: HMSRole,
    override val audioTrack: HMSLocalAudioTrack?,
    override val videoTrack: HMSLocalVideoTrack?
) : HMSPeer(name, role, true)

class HMSRoom(val localPeer: HMSLocalPeer)

class HMSMessage(val message: String, val type: String, val sender: HMSPeer?)

/** Who joins (the name shown to others) and the room's auth token. */
class HMSConfig(val userName: String, val authToken: String)
