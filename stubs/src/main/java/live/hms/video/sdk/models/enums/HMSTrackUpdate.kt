// Stand-in for 100ms's HMSTrackUpdate (live.100ms:android-sdk, not served): what happened to a peer's track.
package live.hms.video.sdk.models.enums

enum class HMSTrackUpdate { TRACK_ADDED, TRACK_REMOVED, TRACK_MUTED, TRACK_UNMUTED }
