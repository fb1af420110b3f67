/*
 * Shows a test's terms screen: the root view's children are looked up and bundled into a binding,
 * then the selected test from the view model fills in the title, total time and marks, and the
 * terms text is fetched and rendered as HTML in a web view. loadLayout switches shared binding
 * views between three states (loading, content and error), and each network callback stops the
 * refresh spinner first. The binding is created in onCreateView and the activity and test title in
 * onViewCreated, so both must run before loadLayout or any click handler.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.model.TestTermsResponse;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.viewmodel.TestViewModel;
import com.tornevo.core.utils.AppUtils;

import app.binding.TestTermsBinding;
import app.api.ApiClient;

public class TestTermsFragment extends CustomFragment {

    /**
     * Host activity, cast in onViewCreated; a host of any other type fails there with a
     * ClassCastException.
     */
    private TestActivity activity;
    private TestTermsBinding binding;
    /**
     * Selected test read from the view model; its id must parse as an int for the terms request.
     */
    private TestTitleModel testTitleModel;

    private void onCloseClick(View view) {
        activity.killFragment();
    }

    /**
     * Online, the screen is closed; offline, it shows the same error state as loadLayout's
     * no-network branch, with the spinner stopped and the content hidden.
     */
    private void onRetryClick(View view) {
        if(AppUtils.isNetworkConnected(getContext())) {
            activity.killFragment();
        }else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.errorText.setText(AppUtils.getString(R.string.something_went_wrong));
            binding.loadingText.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void handleBackClick(View view) {
        activity.onBackPressed();
    }


    /**
     * Chooses one of two endpoints by the terms-v2 flag; both send the test id as an int and
     * handle responses the same way. Before the request the loading text is shown and the content
     * and error views are hidden, so only one state is visible at a time.
     */
    private void loadLayout() {
        if (AppUtils.isNetworkConnected(activity)) {
            binding.swipeRefreshLayout.setRefreshing(true);
            binding.loadingText.setText(AppUtils.getString(R.string.loading_message));
            binding.contentLayout.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.GONE);
            binding.loadingText.setVisibility(View.VISIBLE);
            if (AppUtils.isTermsV2Enabled()) {

             // The v2 URL is the configured API base with the path appended; Integer.parseInt
             // throws NumberFormatException on a non-numeric id, so "12" works but "12a" does not.
             ApiClient.getInstance(activity).getApi().getTestTermsByUrl(AppUtils.getConfiguration().getApiUrl() + "get/get_test_termsv2", Integer.parseInt(testTitleModel.getId())).enqueue(new CallbackAdapter<TestTermsResponse>() {
                 @Override
                 public void onSuccess(TestTermsResponse term) {
                     binding.swipeRefreshLayout.setRefreshing(false);
                     // Boolean.TRUE.equals treats a null status like false, so a response without
                     // a status shows the error view instead of throwing.
                     if (Boolean.TRUE.equals(term.getStatus())) {
                         binding.contentLayout.setVisibility(View.VISIBLE);
                         binding.loadingText.setVisibility(View.GONE);
                         // String.valueOf turns null data into the text "null", which is then
                         // rendered as the page body.
                         binding.webView.loadDataWithBaseURL(null,

                                   getHtml(String.valueOf(term.getData())),"text/html","utf-8",null);
                     } else {
                         // The error text is not set here, so it keeps the layout's text or
                         // whatever an earlier call set.
                         binding.errorText.setVisibility(View.VISIBLE);
                         binding.loadingText.setVisibility(View.GONE);
                     }
                 }

                 @Override
                 public void onError(int responseCode, TestTermsResponse body, String message, java.lang.Throwable trace) {
                     // Request or HTTP failure: the response code, body and message are ignored
                     // and only the error view is shown.
                     binding.swipeRefreshLayout.setRefreshing(false);
                     binding.loadingText.setVisibility(View.GONE);
                     binding.errorText.setVisibility(View.VISIBLE);
                 }
             });

            } else {
                // Flag off: the default terms endpoint, with the same id and the same state
                // handling as the v2 branch.
                ApiClient.getInstance(activity).getApi().getTestTerms(Integer.parseInt(testTitleModel.getId())).enqueue(new CallbackAdapter<TestTermsResponse>() {
                    @Override
                    public void onSuccess(TestTermsResponse term) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (Boolean.TRUE.equals(term.getStatus())) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.loadingText.setVisibility(View.GONE);
                            binding.webView.loadDataWithBaseURL(null, getHtml(String.valueOf(term.getData())), "text/html", "utf-8", null);
                        } else {
                            binding.errorText.setVisibility(View.VISIBLE);
                            binding.loadingText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int responseCode, TestTermsResponse body, String message, java.lang.Throwable trace) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.loadingText.setVisibility(View.GONE);
                        binding.errorText.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // No network: no request is made, and the error text is set explicitly, unlike in the
            // callbacks.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.errorText.setText(AppUtils.getString(R.string.something_went_wrong));
            binding.loadingText.setVisibility(View.GONE);
            binding.errorText.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }


    /** The terms as a page for the web view. */
    private String getHtml(String terms) {
        // Terms are concatenated unescaped, so any markup in them is rendered by the web view.
        return "<html><body>" + terms + "</body></html>";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container supplies no layout params to the root.
        View view = inflater.inflate(R.layout.fragment_test_terms, null, false);
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(view, R.id.back_button);
        if (backButton != null) {
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
            if (timeText != null) {
                id = R.id.marks_text;
                TextView marksText = ViewBindings.findChildViewById(view, R.id.marks_text);
                if (marksText != null) {
                    id = R.id.start_button;
                    Button startButton = ViewBindings.findChildViewById(view, R.id.start_button);
                    if (startButton != null) {
                        id = R.id.test_terms_linear_layout_1;
                        // This linear layout, like the relative layout below, is only required to
                        // exist and is not kept in the binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.test_terms_linear_layout_1) != null) {
                            id = R.id.test_terms_content_layout;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.test_terms_content_layout);
                            if (contentLayout != null) {
                                id = R.id.test_terms_title_text;
                                TextView titleText = ViewBindings.findChildViewById(view, R.id.test_terms_title_text);
                                if (titleText != null) {
                                    id = R.id.loading_text;
                                    TextView loadingText = ViewBindings.findChildViewById(view, R.id.loading_text);
                                    if (loadingText != null) {
                                        id = R.id.error_text;
                                        TextView errorText = ViewBindings.findChildViewById(view, R.id.error_text);
                                        if (errorText != null) {
                                            // The root is the SwipeRefreshLayout itself; it is
                                            // passed twice to the binding, as the root and as the
                                            // swipeRefreshLayout field.
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                            id = R.id.test_terms_relative_layout_1;
                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.test_terms_relative_layout_1) != null) {
                                                id = R.id.web_view;
                                                WebView webView = ViewBindings.findChildViewById(view, R.id.web_view);
                                                if (webView != null) {
                                                    binding = new TestTermsBinding(swipeRefreshLayout, backButton, timeText,
                                                            marksText, startButton, contentLayout, titleText, loadingText,
                                                            errorText, swipeRefreshLayout, webView);
                                                    return swipeRefreshLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the first one found missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment; getSelectedTestTitle must return a non-null
        // model or the getTitle call below throws.
        TestViewModel viewModel = new ViewModelProvider(this).get(TestViewModel.class);
        activity = (TestActivity) getActivity();
        testTitleModel = viewModel.getSelectedTestTitle();
        binding.titleText.setText(testTitleModel.getTitle());
        // A time such as "30+20" or "10,15" is summed to 50 or 25 minutes. Each part must be a
        // plain integer, so "30 + 20" makes parseInt throw. Plus is checked first, and any other
        // string is shown unchanged.
        if (testTitleModel.getTime().contains("+")) {
            String[] splitTimer = testTitleModel.getTime().split("\\+");
            int timerSum = 0;
            for (String s : splitTimer) {
                timerSum = timerSum + Integer.parseInt(s);
            }
            binding.timeText.setText(AppUtils.getString(R.string.test_time_label) + " " + timerSum + " " + AppUtils.getString(R.string.test_minutes_label));
        }else if (testTitleModel.getTime().contains(",")) {
            String[] splitTimer = testTitleModel.getTime().split(",");
            int timerSum = 0;
            for (String s : splitTimer) {
                timerSum = timerSum + Integer.parseInt(s);
            }
            binding.timeText.setText(AppUtils.getString(R.string.test_time_label) + " " + timerSum + " " + AppUtils.getString(R.string.test_minutes_label));
        } else {
            binding.timeText.setText(AppUtils.getString(R.string.test_time_label) + " " + testTitleModel.getTime() + " " + AppUtils.getString(R.string.test_minutes_label));

        }

        binding.marksText.setText(AppUtils.getString(R.string.test_marks_label) + " " + testTitleModel.getMarks());
        // The user cannot pull to refresh; the spinner is shown and hidden by the setRefreshing
        // calls in loadLayout and its callbacks.
        binding.swipeRefreshLayout.setEnabled(false);
        binding.startButton.setOnClickListener(this::onCloseClick);
        binding.startButton.setOnClickListener(this::onRetryClick);
        binding.backButton.setOnClickListener(this::handleBackClick);
        // The first load runs here, after activity and testTitleModel are set, because loadLayout
        // reads both.
        loadLayout();
        // A refresh calls loadLayout again, repeating the request with the same test id.
        binding.swipeRefreshLayout.setOnRefreshListener(TestTermsFragment.this::loadLayout);
    }
}
