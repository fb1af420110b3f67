/*
 * Reacts to the result of a blocked-package check for a LiveSessionActivity. If the list has names
 * and the coroutine scope is still active, it logs an analytics event and calls onRetryStream. It
 * then shows the start dialog as a warning that lists those names. In every other case it
 * dismisses that dialog if it is showing and calls pauseMediaTracks.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.os.Bundle
import co.valmera.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import lg.AppLogger
import utils.BlockedPackageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class BlockedPackagesCallback(private val scope: CoroutineScope, private val activity: LiveSessionActivity) : BlockedPackageFilter.Callback {
    override fun onBlockedPackagesFetched(harmfulPackageNames: List<String>) {
        val isScopeActive = scope.isActive
        // An empty list and an inactive scope both take the else branch, so a cancelled scope
        // never shows the warning.
        if (isScopeActive && harmfulPackageNames.isNotEmpty()) {
            AppLogger.d("@@LiveSessionActivity", "onBlockedPackagesFetched: ABORT")
            FirebaseAnalytics.getInstance(activity).logEvent(
                    "recording",
                    Bundle().apply {
                        // joinToString with no arguments separates names with a comma and a space,
                        // so [a, b] is logged as "a, b".
                        putString(
                                "app_name",
                                harmfulPackageNames.joinToString()
                        )
                    }
            )
            LiveSessionActivity.onRetryStream(activity)
            (LiveSessionActivity.getStartDialog(activity)?.setTitle(R.string.warning))
            (LiveSessionActivity.getStartDialog(activity)?.setMessage(activity.getString(R.string.please_uninstall_following_apps) + harmfulPackageNames.joinToString("\n"))
                    )
            LiveSessionActivity.getStartDialog(activity)?.show()
        } else {
            AppLogger.d("@@LiveSessionActivity", "onBlockedPackagesFetched: AFFIRMATIVE")
            LiveSessionActivity.getStartDialog(activity)?.let {
                if (it.isShowing) LiveSessionActivity.getStartDialog(
                        activity
                )?.dismiss()
            }
            LiveSessionActivity.pauseMediaTracks(activity)
        }
    }
}
