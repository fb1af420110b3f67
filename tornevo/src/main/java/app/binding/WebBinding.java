/*
 * Holds a linear root, an included progress-state binding and a web view; the constructor stores
 * the layout in root and the others as passed.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class WebBinding {
    public final LinearLayout root;

    public final ProgressStateBinding loadingState;

    public final WebView webView;

    public WebBinding(final LinearLayout linearLayout, final ProgressStateBinding loadingState,
        final WebView webView) {
        root = linearLayout;
        this.loadingState = loadingState;
        this.webView = webView;
    }
}
