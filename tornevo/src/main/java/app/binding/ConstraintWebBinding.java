/*
 * Pairs a ConstraintLayout root with a WebView in final fields that are fixed once the constructor
 * returns.
 */
package app.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintWebBinding {
    public final ConstraintLayout rootLayout;
    public final WebView webView;

    public ConstraintWebBinding(ConstraintLayout constraintLayout, WebView webView) {
        this.rootLayout = constraintLayout;
        this.webView = webView;
    }
}
