/*
 * Shows the terms of the selected test in a dialog about 90% of the screen wide, loading them into
 * a WebView. The isNav flag, passed through newInstance, decides which of two button layouts
 * appears. onViewCreated reads the selected test title and calls loadWebViewContent, which checks
 * connectivity, shows a loading message and sends one of two terms requests. The
 * ComboRefreshListener callback reports back through showTerms or showTermsError, which stop the
 * refresh spinner and fill in the content or the message. Exit asks the hosting TestActivity to
 * close the fragment, while the close icon only dismisses the dialog.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestViewModel;

import app.api.ApiClient;
import app.binding.TestTermsDialogBinding;

public class TestTermsDialogFragmentSSC extends DialogFragment {

    private TestTermsDialogBinding binding;
    private Boolean isNav = false;
    private TestTitleModel testTitleModel;
    private TestActivity activity;

    public static TestTermsDialogFragmentSSC newInstance(boolean isNav) {
        TestTermsDialogFragmentSSC fragment = new TestTermsDialogFragmentSSC();
        Bundle args = new Bundle();
        args.putBoolean("isNav", isNav);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate so it applies before the dialog is built: no title bar, with
        // the full-screen dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
        
        if (getArguments() != null) {
            isNav = getArguments().getBoolean("isNav", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TestTermsDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width is 90% of the display, e.g. 1080 px gives 972; height wraps the content, and
            // the transparent resource replaces the window's default background.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TestViewModel viewModel = new ViewModelProvider(this).get(TestViewModel.class);
        // The cast assumes the host is a TestActivity; the exit button relies on it through
        // killFragment.
        activity = (TestActivity) getActivity();
        testTitleModel = viewModel.getSelectedTestTitle();

        // Only one layout is made visible here and neither is hidden, so the other keeps the
        // visibility set in the layout file.
        if (isNav) {
            binding.navLayout.setVisibility(View.VISIBLE);
        } else {
            binding.defaultLayout.setVisibility(View.VISIBLE);
        }

        binding.exitButton.setOnClickListener(clickedView -> closeActivity(clickedView));
        binding.closeIcon.setOnClickListener(clickedView -> dismissDialog(clickedView));


        // Pull-to-refresh reruns the whole load, including the connectivity check.
        binding.swipeRefresh.setOnRefreshListener(() -> loadWebViewContent());

        loadWebViewContent();
    }

    private void closeActivity(View view) {
        activity.killFragment();
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    private void loadWebViewContent() {
        // When offline, no request is sent and the spinner is not started.
        if (!AppUtils.isOnline(requireContext())) {
            showNoInternet();
            return;
        }

        // The v2 flag chooses between a request to a full URL built from the configured API base
        // and the fixed terms endpoint. Both send the test id as an integer, and parseInt throws
        // if the id is not numeric.
        binding.swipeRefresh.setRefreshing(true);
        showLoading();

        (AppUtils.isTermsV2Enabled()
                ? ApiClient.getInstance(requireContext()).getApi().getTestTermsByUrl(
                    AppUtils.getConfiguration().getApiUrl()+"get/get_test_termsv2",
                    Integer.valueOf(Integer.parseInt(testTitleModel.getId()))
                )
                : ApiClient.getInstance(requireContext()).getApi().getTestTerms(
                    Integer.valueOf(Integer.parseInt(testTitleModel.getId()))
                ))
                .enqueue(new ComboRefreshListener(this,20));
    }

    // Static accessors used by the callback classes
    public static void showTerms(TestTermsDialogFragmentSSC fragment, String content) {
        // Called from the callback with the fragment passed in; the spinner is stopped on both the
        // success and the error path.
        fragment.binding.swipeRefresh.setRefreshing(false);
        fragment.setupWebView(content);
    }

    public static void showTermsError(TestTermsDialogFragmentSSC fragment, String message) {
        fragment.binding.swipeRefresh.setRefreshing(false);
        fragment.showError(message);
    }

    private void setupWebView(String content) {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Pages come from the cache when present, otherwise from the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new CustomWebViewClient(0));


        // The content string is loaded as a URL, not as inline HTML.
        binding.webView.loadUrl(content);

        binding.messageText.setVisibility(View.GONE);
        binding.noInternetText.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each show method makes one of the message, no-internet text or content visible and hides the
     * other two.
     */
    private void showError(String message) {
        binding.messageText.setText(message);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.noInternetText.setVisibility(View.GONE);
    }

    private void showLoading() {
        binding.messageText.setText(AppUtils.getResString(R.string.loading));
        binding.messageText.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.noInternetText.setVisibility(View.GONE);
    }

    private void showNoInternet() {

        binding.noInternetText.setText(AppUtils.getResString(R.string.no_internet_msg));
        binding.noInternetText.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
    }
}
