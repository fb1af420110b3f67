/*
 * Adds nothing to WebView but two constructors, one for creation from code with a context alone
 * and one for layout inflation with attributes.
 */
package com.tornevo.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web based player view of the detail screen (DetailBinding): a web view that plays the page it
 * is given.
 */
public class WebViewPlayerView extends WebView {
    public WebViewPlayerView(Context context) {
        super(context);
    }

    public WebViewPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
