/*
 * newInstance stores the deeplink in the arguments, so it survives the fragment being recreated.
 * onViewCreated reads it back and loads its paramOne in a WebView whose plain WebViewClient keeps
 * links inside the view; with no model or no paramOne, nothing loads. Closing the sheet, by the
 * close icon or any other way, notifies the host activity only if the activity implements
 * Listener.
 */
package browser

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A web page (the deeplink's paramOne) in a bottom sheet. */
class BrowserBottomSheet : BottomSheetDialogFragment() {
    interface Listener {
        fun onCloseClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_browser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws if the layout lacks the id, instead of returning null.
        val webView = view.requireViewById<WebView>(R.id.web_view)
        webView.webViewClient = WebViewClient()
        arguments?.getParcelable<DeeplinkModel>("DEEPLINK_MODEL")?.paramOne?.let { webView.loadUrl(it) }
        view.requireViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onCloseClicked()
    }

    companion object {
        fun newInstance(deeplinkModel: DeeplinkModel): BrowserBottomSheet =
            BrowserBottomSheet().apply { arguments = Bundle().apply { putParcelable("DEEPLINK_MODEL", deeplinkModel) } }
    }
}
