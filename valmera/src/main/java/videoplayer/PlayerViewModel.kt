/*
 * Holds the player screen's copy of the organization details, builds the iframe options, detects a
 * presentation display while casting is restricted, and starts a service to report watch time. The
 * details are read from the repository at construction and again in onResumed. isCasting and
 * getOrganizationDetails therefore use the copy from the later of those two reads.
 */
package videoplayer

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService
import co.valmera.app.utils.AppConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import repository.ApiRepository
import javax.inject.Inject

/** The YouTube player screen's data: the institute's settings and the watch time it records. */
class PlayerViewModel @Inject constructor(private val context: Context, private val repository: ApiRepository) : ViewModel() {

    /**
     * Null when the repository has no saved details; isCasting then treats casting as
     * unrestricted.
     */
    private var organizationDetails: OrganizationDetails? = repository.getOrganizationDetails()

    fun getOrganizationDetails(): OrganizationDetails? = organizationDetails

    /** The iframe player without YouTube's own controls, related videos or annotations: the screen draws its own. */
    fun getPlayerOptions(): IFramePlayerOptions =
        IFramePlayerOptions.Builder().controls(0).rel(0).ivLoadPolicy(3).build()

    /** The screen is shown on a presentation display while the institute restricts screen casting. */
    fun isCasting(): Boolean {
        // Only the YES value restricts casting. Any other value or a missing setting means
        // unrestricted.
        val restricted = organizationDetails?.restrictScreenCast == AppConstants.YesNo.YES.value
        val displays = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Both conditions must hold. A restriction with no presentation display, or a presentation
        // display without a restriction, returns false.
        return restricted && displays.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).isNotEmpty()
    }

    /** Back on the screen: the institute's settings may have changed meanwhile. */
    fun onResumed() {
        organizationDetails = repository.getOrganizationDetails()
    }

    /** Sends the seconds watched of [videoId] (from [source] [sourceId]) through the YouTube analytics service. */
    fun recordWatch(seconds: Long, videoId: String, source: String, sourceId: String) {
        // Zero or negative durations send nothing, so a video that was never watched starts no
        // service.
        if (seconds <= 0) return
        // The duration goes in as a string extra, not a long, next to the video, source and source
        // id.
        context.startService(
            Intent(context, YoutubeAnalyticsService::class.java)
                .putExtra("PARAM_VIDEO_ID", videoId)
                .putExtra("PARAM_SOURCE", source)
                .putExtra("PARAM_SOURCE_ID", sourceId)
                .putExtra("PARAM_DURATION", seconds.toString())
        )
    }
}
