/*
 * Holds a web view and a nested progress-state binding, both set once in the constructor; the
 * LinearLayout argument is discarded.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class WebViewBinding3 {
    public final WebView webView;

    public final ProgressStateBinding progressState;

    public WebViewBinding3(LinearLayout linearLayout, ProgressStateBinding progressStateBinding, WebView webView) {
        this.webView = webView;
        this.progressState = progressStateBinding;
    }
}
