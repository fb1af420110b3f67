/*
 * Keeps link navigation inside the same web view for kind 0. Every other kind leaves the decision
 * to the platform's default handling.
 */
package com.tornevo.core.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The app's web view client; kind 0 (the test terms): the pages open inside the web view itself. */
public class CustomWebViewClient extends WebViewClient {
    private final int kind;

    public CustomWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (kind == 0) {
            view.loadUrl(url);
            // Returning true marks the URL as handled here, so the system does not send it
            // anywhere else.
            return true;
        }
        return false;
    }
}
