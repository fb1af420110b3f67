/*
 * Shows a sign-up screen or an in-app browser sheet, chosen by a deeplink in the launching intent.
 * On first creation it reads a DeeplinkModel from the extras and either adds SignUpFragment, shows
 * a BrowserBottomSheet, or finishes. Tapping the empty area outside the sheet acts as back.
 * Sign-up callbacks are forwarded to a lazily built SignUpCallbackHandler that shares the
 * activity's view model.
 */
package co.valmera.app.ui.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import browser.BrowserBottomSheet
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import signup.SignUpCallbackHandler
import signup.SignUpFragment
import viewmodel.BottomSheetActivityViewModel
import java.util.Locale

class BottomSheetBaseActivity : BaseActivity(), SignUpFragment.Callback, BrowserBottomSheet.Listener {
    private lateinit var viewModel: BottomSheetActivityViewModel
    /**
     * Lazy because viewModel is only set in onCreate; reading presenter earlier throws
     * UninitializedPropertyAccessException.
     */
    val presenter: SignUpFragment.Callback by lazy { SignUpCallbackHandler(this, viewModel) }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * A found view is cached by id; a null result is not stored, so the next call runs
     * findViewById again.
     */
    fun findCachedView(id: Int): View? = (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it })

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_bottom_sheet)

        viewModel = ViewModelProvider(this, viewModelFactory).get(BottomSheetActivityViewModel::class.java)
        // Locks portrait on every version except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Skipped on recreation, where the fragment manager restores the shown fragment or sheet
        // by itself.
        if (savedInstanceState == null) handleDeeplink()
        (findCachedView(R.id.emptyView) as FrameLayout).setOnClickListener { onBackPressed() }
    }

    fun handleDeeplink() {
        (intent?.extras?.getParcelable<Parcelable>("DEEPLINK_MODEL") as? DeeplinkModel).also {
            when {
                // Compared in lowercase with Screen.SIGNUP.alias; a null model or paramOne does
                // not match and falls through.
                it?.paramOne?.lowercase(Locale.getDefault()) == Screen.SIGNUP.alias -> {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                        .replace(R.id.container, SignUpFragment.newInstance(it), Screen.SIGNUP.alias)
                        .commit()
                }
                it?.screen == "UTIL_BROWSER" -> {
                    // it!! cannot throw here, because the previous condition is true only when it
                    // is non-null.
                    BrowserBottomSheet.newInstance(it!!)
                        .show(supportFragmentManager, BrowserBottomSheet::class.java.name)
                }
                else -> finish()
            }
        }
    }

    /**
     * Passed on unchanged; the first call builds the presenter.
     */
    override fun onContactSubmitted(contactNo: String, name: String?, time: Long) {
        presenter.onContactSubmitted(contactNo, name, time)
    }

    override fun onCloseClicked() {
        onBackPressed()
    }

    override fun onSkip() {
        presenter.onSkip()
    }

}
