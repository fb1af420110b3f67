/*
 * Keeps a WebView and a nested ProgressStateBinding for a LinearLayout-rooted page. They are
 * passed progress binding first and stored once in final fields.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import progress.ProgressStateBinding;

public final class WebViewBinding2 {
    @NonNull
    public final ProgressStateBinding innerBinding;
    @NonNull
    public final WebView webView;
    public WebViewBinding2(@NonNull LinearLayout linearLayout, @NonNull ProgressStateBinding inner, @NonNull WebView webView) {

        this.innerBinding = inner;
        this.webView = webView;
    }

}
