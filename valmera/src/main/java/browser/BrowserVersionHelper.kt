/*
 * Each lookup asks the package manager for a package's versionName and gives "" when the package
 * is not installed or has no version name. For WebView, Android O and later ask the system for the
 * current WebView provider. The lookup falls back to the Google WebView package when that provider
 * is unknown, and always on older releases.
 */
package browser

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView

/** The installed versions of Chrome and of the system WebView, sent with API requests ("" if none). */
object BrowserVersionHelper {

    @JvmStatic
    fun getChromeVersion(context: Context): String = versionOf(context, "com.android.chrome")

    @JvmStatic
    fun getWebViewVersion(context: Context): String {
        val webViewPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
        return webViewPackage?.versionName ?: versionOf(context, "com.google.android.webview")
    }

    private fun versionOf(context: Context, packageName: String): String {
        return try {
            context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
