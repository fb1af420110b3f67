/*
 * Shows one web page in a full-screen WebView. newInstance records the address both in the
 * arguments and in a field. onCreateView inflates the layout and binds the WebView, failing at
 * once if it is missing. onViewCreated then configures the view and loads the address.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.R;
import com.tornevo.core.activity.LongPressListener;
import com.bumptech.glide.ViewFinder;
import databinding.FragmentWebViewBinding;
import logging.ErrorLogger;

public class WebViewFragment extends CustomFragment {

    public static final String TAG = "WebViewFragment";
    private FragmentWebViewBinding binding;
    private String url;

    public WebViewFragment() {

    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        webViewFragment.setArguments(args);
        // The field spares an arguments lookup on first creation, while the arguments copy is what
        // survives recreation.
        webViewFragment.url = url;
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup grp, Bundle bndl) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        View view = inf.inflate(R.layout.fragment_web_view, null, false);
        WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, view);
        // Fails with the resource name of the missing id instead of a later null dereference on
        // the binding.
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a LinearLayout or this cast throws.
        LinearLayout root = (LinearLayout) view;
        binding = new FragmentWebViewBinding(root, webView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment only has the url in its arguments
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        ErrorLogger.log();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The cache, including disk files, is cleared before loading, so the page is fetched again
        // rather than served from earlier visits.
        binding.webView.clearCache(true);
        binding.webView.loadUrl(url);
        // setOnLongClickListener marks the view long-clickable, so setLongClickable(false) has to
        // come after it to turn long presses off again.
        binding.webView.setOnLongClickListener(new LongPressListener(18));
        binding.webView.setLongClickable(false);
        binding.webView.setWebViewClient(new WebViewClientCallback(this, 2));
    }

    private static boolean returnTrue(View ignoredV) {
        return true;
    }
}
