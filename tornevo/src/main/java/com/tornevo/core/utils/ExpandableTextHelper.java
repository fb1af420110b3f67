/*
 * The text goes one of two ways. HTML goes to the web view and hides the text view. Otherwise the
 * web view is hidden and the text view shows the text, rendered as HTML and cut to maxLength
 * behind a tap toggle. maxLength must not be negative.
 */
package com.tornevo.core.utils;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * A description that may be long or HTML: HTML goes to the web view when one is given; plain text
 * longer than maxLength shows its first maxLength characters, and a tap shows the whole text or
 * the short form again.
 */
public final class ExpandableTextHelper {
    private ExpandableTextHelper() {
    }

    public static void setExpandableText(String text, TextView textView, int maxLength, WebView webView) {
        String value = text == null ? "" : text;
        // A tag means "<" followed by a letter, anywhere, across newlines with (?s): "a<b>x</b>"
        // matches, but "a < b" does not.
        if (webView != null && value.matches("(?s).*<[a-zA-Z][^>]*>.*")) {
            textView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
            return;
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        textView.setVisibility(View.VISIBLE);
        CharSequence full = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
        if (full.length() <= maxLength) {
            textView.setText(full);
            return;
        }
        // The text is cut to maxLength: with maxLength 5, "Hello world" shows "Hello... Read
        // More". Joining with a String turns the short form into plain text, so its HTML styling
        // is lost.
        CharSequence shortText = full.subSequence(0, maxLength) + "... Read More";
        textView.setText(shortText);
        // A one-element array gives the lambda a flag it can change, since a captured local must
        // stay effectively final.
        boolean[] expanded = {false};
        textView.setOnClickListener(v -> {
            expanded[0] = !expanded[0];
            textView.setText(expanded[0] ? full : shortText);
        });
    }

    /** The same as setExpandableText, under the name the teacher-course screen calls. */
    public static void makeExpandable(String text, TextView textView, int maxLength, WebView webView) {
        setExpandableText(text, textView, maxLength, webView);
    }
}
