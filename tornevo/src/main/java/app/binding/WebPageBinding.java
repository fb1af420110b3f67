/*
 * Holds a WebView screen with a ProgressBar and a nested ProgressStateBinding, and also keeps the
 * LinearLayout root.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import progress.ProgressStateBinding;

public final class WebPageBinding {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final ProgressStateBinding loadingState;
    public final WebView webView;

    /**
     * Each argument goes into the field of the same name without null checks, so the binding is
     * only as complete as its caller makes it.
     */
    public WebPageBinding(LinearLayout rootView, ProgressBar progressBar,
                          ProgressStateBinding loadingState, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.loadingState = loadingState;
        this.webView = webView;
    }
}
