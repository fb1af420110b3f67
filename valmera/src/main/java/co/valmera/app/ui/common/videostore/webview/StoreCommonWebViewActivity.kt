/*
 * Hosts a single web-page fragment whose URL comes either from an intent extra or from a deep-link
 * path. onCreate wires up the view model and binding, then lets parseIntentUri rewrite the extras
 * from an ACTION_VIEW URI before they are read, so that order matters. The secure extra decides
 * whether the window gets FLAG_SECURE and is also passed to the fragment. The view model resolves
 * the URL, and an empty result closes the activity. Back presses go to the fragment first, and
 * finished downloads show a toast and open the file on success.
 */
package co.valmera.app.ui.common.videostore.webview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import bindings.StoreCommonWebViewBinding
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import extensions.isNotEmpty
import extensions.isYes
import extensions.toYesNo
import helpers.FileOpener
import webstore.StoreCommonWebViewModel

class StoreCommonWebViewActivity : BaseActivity() {

    private lateinit var viewModel: StoreCommonWebViewModel
    lateinit var view: StoreCommonWebViewBinding
    /**
     * Stays null when the resolved URL is empty; onBackPressed then falls straight through to
     * default handling.
     */
    private var fragment: StoreCommonWebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        initViewModel()
        // Must run before the extras are read below, because it may overwrite PARAM_URL and
        // PARAM_ENABLE_SECURE from the deep-link URI.
        parseIntentUri()

        // A missing extra defaults to NO, so the window is marked secure only when a caller asked
        // for it.
        val secure = intent.getIntExtra(PARAM_ENABLE_SECURE, AppConstants.YesNo.NO.value)
        if (secure.isYes() == true) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // view is inflated in initViewModel, so that call has to come first.
        setContentView(view.root)

        val url = intent.getStringExtra(PARAM_URL)
        val resolvedUrl = viewModel.resolveUrl(url)
        // If resolveUrl returns an empty value, the activity finishes without adding a fragment.
        if (resolvedUrl.isNotEmpty()) {

            fragment = StoreCommonWebViewFragment.newInstance(
                url = resolvedUrl,
                enableSecureScreen = secure,
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment!!)
                .commit()
        } else {
            finish()
        }
    }

    private fun initViewModel() {
        // Injection must happen before ViewModelProvider uses appMessenger as its factory.
        component.inject(this)
        viewModel = ViewModelProvider(this, appMessenger).get(StoreCommonWebViewModel::class.java)
        view = StoreCommonWebViewBinding.inflate(layoutInflater)
    }

    private fun parseIntentUri() {
        // When the third path segment is "webview", the fourth segment is Base64-decoded as UTF-8
        // into the URL. When it is "wv", the fifth segment holds the encoded URL and the fourth
        // may be "sc". For example, a path /a/b/wv/sc/<encoded> has five segments, so index 4 is
        // decoded.
        if (intent.action == Intent.ACTION_VIEW) {
            try {
                val url = intent?.data
                val pathSegments = url?.pathSegments
                pathSegments?.getOrNull(2)?.let {
                    if (it == "webview") {
                        if (pathSegments.size > 3) {
                            val otherUrl = String(
                                Base64.decode(pathSegments[3], Base64.DEFAULT),
                                Charsets.UTF_8
                            )
                            intent.putExtra(PARAM_URL, otherUrl)
                        }
                    } else if (it == "wv") {
                        if (pathSegments.size > 4) {
                            val otherUrl = String(
                                Base64.decode(pathSegments[4], Base64.DEFAULT),
                                Charsets.UTF_8
                            )
                            intent.putExtra(PARAM_URL, otherUrl)
                            // an "sc" segment turns the secure-screen flag off
                            if (pathSegments[3] == "sc") {
                                intent.putExtra(PARAM_ENABLE_SECURE, AppConstants.YesNo.NO.value)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed Base64 or any other error is only printed; the URL extra keeps its
                // earlier value, and the check below decides whether to close.
                e.printStackTrace()
            }
        }
        // Runs on every launch, not only deep links, so an intent with no URL from any source
        // finishes the activity.
        if (intent?.getStringExtra(PARAM_URL) == null) {
            finish()
            showToast(getString(R.string.error_displaying_details))
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // override configuration is skipped on API 21 and 22
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun onBackPressed() {
        // The block yields Unit when the press is consumed and null when it is not. A null result,
        // or no fragment at all, falls through to the default back handling. While a file chooser
        // is open the press is swallowed. Both web history and a pending view-model back event
        // forward the press to the page.
        fragment?.run {
            if(!isFileChooserActive()) {
                if (canWebViewGoBack()) {
                    notifyMobileBackPressed()
                    Unit
                } else if (viewModel.hasBackEvent()) {
                    notifyMobileBackPressed()
                    Unit
                } else null
            } else Unit
        } ?: run { super.onBackPressed() }
    }

    override fun onDownloadComplete(downloadId: Long?, status: Int, downloadedPath: String?, downloadedUri: Uri?) {
        // Base handling runs first; only success and failure get a toast here, and other statuses
        // do nothing more.
        super.onDownloadComplete(downloadId, status, downloadedPath, downloadedUri)
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                showToast("Downloaded Successfully")
                FileOpener.openFile(downloadedPath!!, this, downloadId!!)
            }
            DownloadManager.STATUS_FAILED -> showToast("Download Failed")
        }
    }

    companion object IntentFactory {
        const val PARAM_URL = "PARAM_URL"
        const val PARAM_ENABLE_SECURE = "PARAM_ENABLE_SECURE"
        /**
         * Stores enableSecure as the YesNo int that onCreate reads back with getIntExtra.
         */
        fun createIntent(context: Context?, url: String?, enableSecure: Boolean) : Intent {
            return Intent(context, StoreCommonWebViewActivity::class.java).apply {
                putExtra(PARAM_URL, url)
                putExtra(PARAM_ENABLE_SECURE, enableSecure.toYesNo())
            }
        }
    }
}
