/*
 * Applies one HMS track update to the live session screen. For TRACK_ADDED it refreshes the
 * controls, participant views and layout, then sends the track by source and role. A screen video
 * track goes to the screen share renderer and is stored as the screen track. A tutor video track
 * is stored as the local video track and drawn on localGLSurfaceView, and a tutor audio track is
 * stored. For TRACK_REMOVED it clears a screen track and reattaches the local video, or forgets a
 * regular video track.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.view.View
import co.valmera.app.R
import d9.ViewUtils
import lg.AppLogger
import live.hms.video.media.tracks.HMSAudioTrack
import live.hms.video.media.tracks.HMSRemoteAudioTrack
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.media.tracks.HMSVideoTrack
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import org.webrtc.SurfaceViewRenderer
import kotlin.jvm.internal.Lambda

class TrackUpdateAction(
        private val update: HMSTrackUpdate,
        private val peer: HMSPeer,
        private val activity: LiveSessionActivity,
        private val track: HMSTrack
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (update == HMSTrackUpdate.TRACK_ADDED) {
                AppLogger.d(
                        "@@LiveSessionActivity",
                        "onTrackUpdate: TRACK_ADDED: " + "peer: " + peer.name + "; " + "role: " + peer.hmsRole.name + "; " + "isLocal: " + peer.isLocal + "; " + "video : " + peer.videoTrack + "; " + "audio : " + peer.audioTrack
                )

                // These three refreshes run for every added track, before any source or role
                // check, so even a track the later branches ignore updates the controls and
                // participant views.
                LiveSessionActivity.resetControls(activity)
                LiveSessionActivity.onAudioToggled(activity)
                LiveSessionActivity.updateParticipantViews(activity)

                var viewModel = LiveSessionActivity.getViewModel(activity)

                // Only a tutor view model passes 1 to updateControlsVisibility and hides the
                // placeholder layout and text; other view models leave both unchanged.
                if (viewModel.isTutor()) {
                    LiveSessionActivity.updateControlsVisibility(activity, 1)

                    LiveSessionActivity.getBinding(activity)?.mediaPlaceholderLayout?.visibility = View.GONE
                    LiveSessionActivity.getBinding(activity)?.placeholderText?.visibility = View.GONE
                }

                LiveSessionActivity.refreshSessionLayout(activity)

                // Screen tracks are matched by the exact source string "screen", and the early
                // return keeps them out of the tutor video and audio branches below.
                if (track.source == "screen") {
                    AppLogger.d(
                            "@@LiveSessionActivity",
                            "onTrackUpdate: TRACK_ADDED: source: SCREEN; trackId: " + track.trackId
                    )
                    if (track is HMSVideoTrack) {
                        LiveSessionActivity.getBinding(activity)?.screenShareRenderer?.let { view ->
                            if (LiveSessionActivity.getViewModel(activity).getScreenTrack() != null) {
                                LiveSessionActivity.getViewModel(activity).getScreenTrack()?.removeSink(view)
                            }
                            track.addSink(view)
                            ViewUtils.show(view)
                        }
                        // This runs even when the binding is null, so the view model stores the
                        // track even if no renderer is attached.
                        LiveSessionActivity.getViewModel(activity).setScreenTrack(track)
                    }
                    return
                }

                // The role is matched by the exact name "tutor", and the track is stored in the
                // view model before any sink is changed.
                if (peer.hmsRole.name == "tutor" && track is HMSVideoTrack) {
                    AppLogger.d(
                            "@@LiveSessionActivity",
                            "onTrackUpdate: studenthandraise; switching to webrtc"
                    )
                    LiveSessionActivity.getViewModel(activity).setLocalVideoTrack(track)
                    if (LiveSessionActivity.getViewModel(activity).getLocalVideoTrack() != null) {
                        // When not screen sharing, the track is drawn directly on
                        // localGLSurfaceView. While sharing, the state is refreshed, the screen
                        // share renderer is shown, and any stored screen track is detached from
                        // localGLSurfaceView before this track is attached there.
                        if (!LiveSessionActivity.getViewModel(activity).isScreenSharing()) {
                            LiveSessionActivity.getViewModel(activity).getLocalVideoTrack()
                                    ?.removeSink(activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView))
                            track.addSink(activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView))
                        } else {
                            LiveSessionActivity.onStateRefresh(activity)
                            LiveSessionActivity.getBinding(activity)?.screenShareRenderer?.let { view ->
                                ViewUtils.show(view)
                            }
                            if (LiveSessionActivity.getViewModel(activity).getScreenTrack() != null) {
                                LiveSessionActivity.getViewModel(
                                        activity
                                ).getScreenTrack()
                                        ?.removeSink(activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView))
                            }
                            track.addSink(activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView))
                        }
                    }
                }

                // The volume below is applied only when the audio track from a tutor-named peer is
                // a remote track. A local audio track is stored without a volume change.
                if (peer.hmsRole.name == "tutor" && track is HMSAudioTrack) {
                    LiveSessionActivity.getViewModel(activity).setRemoteAudioTrack(track)
                    (track as? HMSRemoteAudioTrack)?.setVolume(LiveSessionActivity.getViewModel(activity).getVolume())
                }
            } else if (update == HMSTrackUpdate.TRACK_REMOVED) {
                AppLogger.d(
                        "@@LiveSessionActivity",
                        "onTrackUpdate: TRACK_REMOVED; source: " + track.source + "; id: " + track.trackId
                )
                // A removed screen video track detaches the stored screen track from
                // localGLSurfaceView and clears it. The return keeps screen tracks out of the
                // regular-source check below.
                if (track.source == "screen") {
                    if (track is HMSVideoTrack) {
                        if (LiveSessionActivity.getViewModel(activity)
                                        .getScreenTrack() != null
                        ) {
                            LiveSessionActivity.getViewModel(activity).getScreenTrack()
                                    ?.removeSink(activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView))
                            LiveSessionActivity.getViewModel(
                                    activity
                            ).setScreenTrack(null)
                        }
                        // This runs whether or not the branch above ran. If no local video track is
                        // stored, this call does nothing.
                        LiveSessionActivity.getViewModel(activity).getLocalVideoTrack()
                                ?.addSink(activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView))
                    }
                    return
                }
                // Only a regular-source video track clears the stored local video track; audio
                // removals and other sources leave the view model unchanged.
                if (track.source == "regular" && track is HMSVideoTrack) {
                    LiveSessionActivity.getViewModel(activity).setLocalVideoTrack(null)
                }
            }
        }
    }
