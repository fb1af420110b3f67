/*
 * Reacts to a package check by logging the found package names to Firebase Analytics, pausing
 * playback and showing a dialog that can only end by closing the player activity.
 */
package co.valmera.app.ui.common.offline.player

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log

import co.valmera.app.R

import com.google.firebase.analytics.FirebaseAnalytics

import utils.BlockedPackageFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class HarmfulAppsCheckListener(
    private val scope: CoroutineScope,
    private val activity: OnlineExoPlayerActivity
) : BlockedPackageFilter.Listener {
    override fun onPackagesChecked(harmfulPackageNames: List<String>) {
        // scope.isActive drops results that arrive after the scope was cancelled; those results,
        // like empty lists, go to the log branch.
        if (scope.isActive && harmfulPackageNames.isNotEmpty()) {
            val analytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("app_name", harmfulPackageNames.joinToString())
            analytics.logEvent("recording", bundle)

            activity.pauseFromTimer()
            // Not cancelable: back presses and outside taps are ignored, so OK, which finishes the
            // activity, is the only way out.
            AlertDialog.Builder(activity)
                .setTitle(R.string.warning)
                .setMessage(activity.getString(R.string.please_uninstall_following_apps) + harmfulPackageNames.joinToString("\n"))
                .setCancelable(false)
                .setPositiveButton(R.string.okay) { dialog, which ->
                    dialog?.dismiss()
                    activity.finish()
                }
                .show()
        } else {
            Log.v(OnlineExoPlayerActivity::class.java.simpleName, "No harmful Package Found!")
        }
    }
}
