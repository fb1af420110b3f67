package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for kexanie's MathView (io.github.kexanie.library:MathView, not served): a WebView
 * that shows the text it is given (math markup stays as written; no TeX engine is loaded).
 */
public class MathView extends WebView {
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String config = "";

    /** Keeps the MathJax configuration the text is shown with. */
    public void config(String config) {
        this.config = config == null ? "" : config;
    }

    public void setText(String text) {
        // The text is loaded as raw HTML here; the library renders it through MathJax.
        loadDataWithBaseURL(null, text == null ? "" : text, "text/html", "utf-8", null);
    }
}
