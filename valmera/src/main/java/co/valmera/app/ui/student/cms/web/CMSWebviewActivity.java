/*
 * Loads the intent's URL in a full-screen web view with JavaScript on.
 */
package co.valmera.app.ui.student.cms.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** A test's page (a solution or a report) opened from PARAM_CMS_URL, in a web view. */
public class CMSWebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("PARAM_CMS_URL");
        // With no URL the view stays blank.
        if (url != null) webView.loadUrl(url);
    }
}
