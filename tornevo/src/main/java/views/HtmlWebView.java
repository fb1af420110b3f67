/*
 * A WebView subclass that renders an in-memory HTML string.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A web view that shows an HTML text the app holds (a solution, a description). */
public class HtmlWebView extends WebView {
    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadHtml(String html) {
        // No base URL is given, and a null html loads an empty page instead of failing.
        loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
