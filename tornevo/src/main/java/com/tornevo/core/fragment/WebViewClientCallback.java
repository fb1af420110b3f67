/*
 * Closes the fragment's wait dialog each time a page finishes loading, and lets the web view
 * handle every link itself.
 */
package com.tornevo.core.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web view client of a fragment's web view: links open in the same view, the wait dialog closes when a page is loaded. */
public class WebViewClientCallback extends WebViewClient {
    private final CustomFragment fragment;
    private final int kind;

    public WebViewClientCallback(CustomFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false keeps navigation inside this web view instead of passing the address to
        // another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, including later link clicks, not only the first load.
        fragment.dismissPleaseWaitDialog();
    }
}
