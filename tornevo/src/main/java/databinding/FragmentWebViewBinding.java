/*
 * Holds a web-view layout's two views, set once by the constructor: the linear root, reached only
 * through getRoot, and the web view that callers drive directly.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

/** View binding of layout fragment_web_view: the root and its web view. */
public final class FragmentWebViewBinding {
    private final LinearLayout rootView;
    public final WebView webView;

    public FragmentWebViewBinding(LinearLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
