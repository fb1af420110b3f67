/*
 * Holds a nested HeaderBinding and a WebView in final fields, taken from the constructor's second
 * and third arguments.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import app.binding.HeaderBinding;

public final class WebViewBinding {
    public final HeaderBinding commonHeader;
    public final WebView webView;

    public WebViewBinding(LinearLayout layout, HeaderBinding layout2, WebView webView2) {
        this.commonHeader = layout2;
        this.webView = webView2;
    }
}
