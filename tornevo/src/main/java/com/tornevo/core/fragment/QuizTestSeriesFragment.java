/*
 * Shows a pull-to-refresh list of quiz test series and opens a payment dialog for a chosen series.
 * onCreateView builds the view binding. onViewCreated then creates the view model, the Play
 * billing helper and the adapter before it asks for the first fetch. The view model gets this
 * fragment as its callback, and setQuizTestSeries and setLayoutForNoConnection switch the screen
 * between the list, the empty state and the no-connection layout. The adapter sends selection,
 * payment and dialog events back here. startPayment keeps the payment binding it inflates, so
 * later coupon results from showCouponMessage are drawn into that same dialog.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.PaymentsBinding;
import app.binding.QuizTestSeriesBinding;
import app.config.AppConfig;
import app.config.PaymentHandler;
import app.config.PlayBillingManager;
import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.adapter.TestSeriesAdapter2;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import emptystate.EmptyStateBinding;
import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the list screen and as the callback for series selection, coupon results and billing
 * messages, so the adapter, view model and billing helper all report back to this one object.
 */
public class QuizTestSeriesFragment extends CustomFragment implements TestSeriesSelectView, CouponView, BillingView {

    public static String TAG = "QuizTestSeriesFragment";
    private QuizTestSeriesBinding binding;
    private TestSeriesAdapter2 testSeriesAdapter;
    private TestSeriesViewModel testSeriesViewModel;
    /**
     * Holds the title passed to the one-argument constructor; onViewCreated falls back to a fixed
     * title when it is null or empty.
     */
    private String heading;
    private String id;
    private String linkType;
    private String name;
    private String title;
    private PlayBillingManager playBillingHelper;
    /**
     * Stays null until startPayment runs; after that it always points at the most recently opened
     * payment dialog.
     */
    private PaymentsBinding paymentsBinding;



    public QuizTestSeriesFragment() {
    }

    /**
     * testSeriesViewModel is assigned only in onViewCreated, so this must not run before the view
     * exists.
     */
    private void loadQuizTestSeries() {
        this.testSeriesViewModel.fetchQuizTestSeries(this);
    }

    // Reloads the quiz test series of the given fragment.
    public static void refreshQuizTestSeries(QuizTestSeriesFragment quizTestSeriesFragment) {
        quizTestSeriesFragment.loadQuizTestSeries();
    }

    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with no parent, so the root's layout parameters are not taken from a container.
        View inflate = layoutInflater.inflate(R.layout.fragment_quiz_test_series, null, false);
        // Holds the ID currently being looked up, so the exception below names the first required
        // child that was missing.
        int i = R.id.includeList;
        View findViewById = ViewBindings.findChildViewById(inflate, R.id.includeList);
        if (findViewById != null) {
            EmptyStateBinding bind = EmptyStateBinding.bind(findViewById);
            i = R.id.footerBar;
            LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, R.id.footerBar);
            if (linearLayout != null) {
                i = R.id.quiz_test_series_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.quiz_test_series_recycler_view);
                if (recyclerView != null) {
                    i = R.id.quiz_test_series_swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(inflate, R.id.quiz_test_series_swipe_refresh_layout);
                    if (swipeRefreshLayout != null) {
                        i = R.id.emptyText;
                        TextView textView = ViewBindings.findChildViewById(inflate, R.id.emptyText);
                        if (textView != null) {
                            // The binding is stored only once every required child has been found;
                            // any missing one skips this and falls through to the throw.
                            this.binding = new QuizTestSeriesBinding((RelativeLayout) inflate, bind, linearLayout, recyclerView, swipeRefreshLayout, textView);
                            return inflate;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = binding.titleView;
        // Falls back to a fixed heading when none was given. The title view is hidden right after,
        // so the text does not show unless that visibility changes.
        String title = this.heading;
        if (AppUtils.isNullOrEmpty(title)) {
            title = "Free Weekly Tests";
        }
        textView.setText(title);
        this.binding.titleView.setVisibility(View.GONE);
        // Scoping the view model to this fragment ties its stored selection to the fragment's
        // lifecycle rather than the activity's.
        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // Casts the host to CustomAppCompatActivity and passes this fragment as the billing
        // callback, so billing messages come back through playBillingMessage and
        // playBillingPaymentStatus.
        playBillingHelper = new PlayBillingManager(
                (CustomAppCompatActivity)requireActivity(),
                this
        );
        // The host activity must implement TestTitleNavView; the adapter receives it as its
        // navigation listener.
        TestTitleNavView navView = (TestTitleNavView) getActivity();
        TestSeriesAdapter2 testSeriesAdapter = new TestSeriesAdapter2();
        testSeriesAdapter.label = "";
        testSeriesAdapter.dynamicLinkSharingEnabled = AppConfig.isTestsDynamicLinkSharingEnabled();
        testSeriesAdapter.viewDemoEnabled = AppConfig.isTestSeriesViewDemoEnabled();
        AppConfig.checkEnableContactUpload();
        testSeriesAdapter.paymentListener = this;
        // Starts with an empty list so the adapter can bind before the first fetch returns.
        testSeriesAdapter.items = new ArrayList();
        testSeriesAdapter.selectListener = this;
        testSeriesAdapter.navListener = navView;
        testSeriesAdapter.dialogListener = this;
        this.testSeriesAdapter = testSeriesAdapter;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.binding.recyclerView.setAdapter(this.testSeriesAdapter);
        // The first load starts here. Later loads come from pull-to-refresh or from
        // refreshQuizTestSeries.
        this.testSeriesViewModel.fetchQuizTestSeries(this);
        this.binding.swipeRefresh.setOnRefreshListener(new FragmentRefreshListener(this, 24));

    }

    public QuizTestSeriesFragment(String heading) {
        this.heading = heading;
    }

    /**
     * Shows the message as a short toast, and only while the fragment still has a context.
     */
    @Override
    public void playBillingMessage(String str) {
        Context context = this.context;
        if (context != null) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void playBillingPaymentStatus(boolean z, String str) {
        // The success flag is not used; the message is shown whether the payment succeeded or
        // failed.
        if (this.context != null) {
            Toast.makeText(this.context, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the list and shows the no-connection view, and stops any running refresh spinner.
     */
    @Override
    public void setLayoutForNoConnection() {
        this.binding.swipeRefresh.setRefreshing(false);
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.noConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyTest() {
        this.testSeriesViewModel.setMyTestSeries(false);
    }

    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> list) {
        // Both branches stop the pull-to-refresh spinner, so a refresh that yields no items ends
        // too.
        if (AppUtils.isListEmpty(list)) {
            this.binding.swipeRefresh.setRefreshing(false);
            this.binding.emptyState.container.setVisibility(View.VISIBLE);
            this.binding.noConnection.setVisibility(View.GONE);
            this.binding.recyclerView.setVisibility(View.GONE);
            ((TextView) this.binding.emptyState.message).setText((CharSequence) requireContext().getResources().getString(R.string.no_quiz_series_found));
            return;
        }
        // With data present, the empty and no-connection views are hidden so only the list shows.
        this.binding.emptyState.container.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);
        this.binding.noConnection.setVisibility(View.GONE);
        this.binding.swipeRefresh.setRefreshing(false);
        ArrayList arrayList = new ArrayList();
        for (QuizTestSeriesDataModel next : list) {
            // Keeps series whose total test count parses to zero or more. For example, counts "3",
            // "0" and "-1" keep the first two. A value that is not an integer throws
            // NumberFormatException out of this method.
            if (Integer.parseInt(next.getTotaltesttitle()) >= 0) {
                arrayList.add(next);
            }
        }
        TestSeriesAdapter2 testSeriesAdapter = this.testSeriesAdapter;
        // Replaces the whole list rather than merging, so each refresh shows only the latest
        // result.
        testSeriesAdapter.items = arrayList;
        testSeriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> list) {
    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        // Closes the wait dialog opened by showDialog before the discount is drawn into the
        // current payment binding.
        dismissDialog();
        setDiscountView(this.paymentsBinding, discountModel, discountRequestModel);
    }

    @Override
    public void showDialog() {
        showPleaseWaitDialog();
    }

    @Override
    public void setSelectedTestSeries(TestSeriesModel testSeriesModel) {
    }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel quizTestSeriesDataModel) {
        // Clears the hide-solution flag before storing the newly chosen series, so a new selection
        // never keeps that flag from an earlier one.
        this.testSeriesViewModel.setHideSolution(false);
        this.testSeriesViewModel.setSelectedQuizTestSeries(quizTestSeriesDataModel);
    }

    public void startPayment(QuizTestSeriesDataModel quizTestSeriesDataModel) {
        // Builds the payment request from the series' id, title, logo and price fields, tagged as
        // a test-series purchase. The price plan id comes from shared preferences, defaulting to
        // an empty string, and the remaining arguments are fixed zeros, empty strings, nulls and
        // false.
        DialogPaymentModel dialogPaymentModel = new DialogPaymentModel(
                quizTestSeriesDataModel.getId(),
                PurchaseType.TestSeries,
                quizTestSeriesDataModel.getTitle(),
                quizTestSeriesDataModel.getLogo(),
                quizTestSeriesDataModel.getOfferPrice(),
                quizTestSeriesDataModel.getPriceWithoutGst(),
                quizTestSeriesDataModel.getPrice(),
                quizTestSeriesDataModel.getPriceKicker(),
                0,
                0,
                "",
                null,
                "",
                null,
                false,
                null,
                null,
                sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
                "",
                0,
                "0",
                "0",
                "",
                "",
                "",
                "",
                ""
        );

        // A fresh binding is inflated for each payment and kept in the field so that
        // showCouponMessage updates this dialog.
        paymentsBinding =
                PaymentsBinding.inflate(
                        getLayoutInflater()
                );

        // Passes this fragment twice as the listener, so coupon and dialog events from the payment
        // flow return here.
        new PaymentHandler(
                context,
                playBillingHelper
        ).showPaymentDialog(
                paymentsBinding,
                dialogPaymentModel,
                this.customPaymentViewModel,
                this,
                this,
                null
        );

    }
}
