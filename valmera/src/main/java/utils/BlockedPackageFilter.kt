/*
 * Checks a list of package names against the package manager and reports the installed ones
 * through one callback. findHarmfulPackages filters the list on the IO dispatcher, then calls
 * onHarmfulPackagesFound back on the caller's dispatcher. By default Callback sends that call on
 * to onBlockedPackagesFetched. Listener sends it to onPackagesChecked instead, so either kind of
 * receiver can take the same result.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Finds which of the institute's blocked apps (screen recorders and the like) are installed on the device. */
class BlockedPackageFilter(context: Context) {

    /**
     * The default bodies chain onHarmfulPackagesFound into onBlockedPackagesFetched, which does
     * nothing unless an implementer overrides it.
     */
    interface Callback {
        fun onHarmfulPackagesFound(harmfulPackageNames: List<String>) = onBlockedPackagesFetched(harmfulPackageNames)

        /** The same answer under the name the live room's check implements. */
        fun onBlockedPackagesFetched(harmfulPackageNames: List<String>) {}
    }

    /** The same answer under the name the online player's check implements. */
    interface Listener : Callback {
        fun onPackagesChecked(harmfulPackageNames: List<String>)

        /**
         * For a Listener the result goes to onPackagesChecked, so onBlockedPackagesFetched is
         * reached only if the implementer overrides this method again.
         */
        override fun onHarmfulPackagesFound(harmfulPackageNames: List<String>) = onPackagesChecked(harmfulPackageNames)
    }

    private val packageManager: PackageManager = context.packageManager

    /** Looks the packages up off the main thread, then tells [callback] the installed ones (none: an empty list). */
    suspend fun findHarmfulPackages(blockedPackages: List<String>, callback: Callback) {
        // Order and duplicates in blockedPackages are kept. An empty list makes no lookups and
        // gives an empty result.
        val installed = withContext(Dispatchers.IO) { blockedPackages.filter { isInstalled(it) } }
        // Runs after withContext returns, so the callback is called on the coroutine's original
        // dispatcher, not on IO.
        callback.onHarmfulPackagesFound(installed)
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for a package that is not
     * installed, and that exception becomes false. Any other exception propagates out of
     * findHarmfulPackages.
     */
    private fun isInstalled(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
