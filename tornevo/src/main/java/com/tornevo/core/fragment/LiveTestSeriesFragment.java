/*
 * Shows the live test series in a vertical list on a screen that also handles pull-to-refresh, the
 * no-network and no-data states, coupons and buying a series. The shared TestSeriesViewModel
 * fetches the series and holds the last list, and the fragment passes itself as the callback that
 * receives the results in setTestSeries or setLayoutForNoConnection. Each list item calls back
 * into this fragment to select a series, start a payment or record a demo lead. A payment opens a
 * dialog built from a PaymentsBinding kept in a field, so later coupon results can update that
 * same dialog.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.PaymentsBinding;
import app.config.AppConfig;
import app.config.PaymentHandler;
import app.config.PlayBillingManager;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.activity.OfflineTestFormActivity;
import com.tornevo.core.adapter.TestSeriesAdapter;
import com.tornevo.core.adapter.TestSeriesItemListener;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;
import logging.ErrorLogger;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list-result callback, the item listener, the coupon callback and the billing
 * callback, so several collaborators hold references to this one instance.
 */
public class LiveTestSeriesFragment extends CustomFragment implements TestSeriesSelectView, TestSeriesItemListener, CouponView, BillingView {

    /**
     * Created in onViewCreated; onResume and every callback read it without a null check, so they
     * rely on the lifecycle running onViewCreated first.
     */
    private TestSeriesViewModel testSeriesViewModel;

    private RecyclerView testSeriesList;
    private LinearLayout noNetworkLayout;
    private SwipeRefreshLayout testSeriesSwipeRefresh;
    private RelativeLayout nodatalayout;
    /**
     * Always this fragment, stored under its callback interface type and handed to the view model
     * fetches and the adapter.
     */
    private TestSeriesSelectView testSeriesFragment;
    private PlayBillingManager playBillingHelper;
    /**
     * Set only when a payment dialog is opened; showCouponMessage reads it, so a coupon result
     * that arrives before any dialog passes null to setDiscountView.
     */
    private PaymentsBinding paymentsBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_live_test_series, container, false);
        this.testSeriesList = view.findViewById(R.id.testSeriesList);
        this.noNetworkLayout = view.findViewById(R.id.no_network_layout);
        this.testSeriesSwipeRefresh = view.findViewById(R.id.testSeriesSwipeRefresh);
        this.nodatalayout = view.findViewById(R.id.nodatalayout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before every return to the screen and shows whatever non-empty list the view model
        // already holds, so the list reappears without waiting for a new fetch.
        if (!testSeriesViewModel.getLiveTestSeries().isEmpty()) {
            setTestSeries(testSeriesViewModel.getLiveTestSeries());
        }
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
        this.testSeriesFragment = this;
        // A new billing manager is built each time the view is created, bound to the host activity
        // and reporting back through this fragment's BillingView methods.
        this.playBillingHelper = new PlayBillingManager((CustomAppCompatActivity) requireActivity(), this);
        this.testSeriesViewModel = new ViewModelProvider( this).get(TestSeriesViewModel.class);
        // Online, a fresh fetch always runs behind a wait dialog, which setTestSeries or
        // setLayoutForNoConnection dismisses when the result arrives.
        if(AppUtils.isOnline()) {
            showPleaseWaitDialog();
            this.testSeriesViewModel.fetchLiveTestSeries(testSeriesFragment);
        } else {
            // Offline, a fetch is still tried only when nothing is cached, and whatever the view
            // model holds is then shown at once; an empty cache leads setTestSeries to show the
            // no-data layout.
            if(testSeriesViewModel.getLiveTestSeries().isEmpty()) {
                this.testSeriesViewModel.fetchLiveTestSeries(testSeriesFragment);
            }
            setTestSeries(testSeriesViewModel.getLiveTestSeries());
        }
        // Pull-to-refresh fetches without the wait dialog, because the swipe spinner already shows
        // progress and the result callbacks stop it.
        this.testSeriesSwipeRefresh.setOnRefreshListener(() -> loadLiveTestSeries());
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> testSeries) {

        // Called both from fetch results and from onResume, so it resets every state view first:
        // progress dialog, pull-to-refresh spinner, the no-network layout and the no-data layout.
        dismissPleaseWaitDialog();
        this.testSeriesList.setVisibility(View.VISIBLE);
        this.noNetworkLayout.setVisibility(View.GONE);
        this.nodatalayout.setVisibility(View.GONE);
        this.testSeriesSwipeRefresh.setRefreshing(false);

        // Series that contain at least one test or PDF
        List<TestSeriesModel> validItems = new ArrayList<>();

        // Filtering decides between the list and the empty layout, and the adapter below is
        // filled with the filtered list only, so entries with zero tests and PDFs are not shown.
        for (TestSeriesModel item : testSeries) {
            // Each count arrives as a string and must parse as an integer; a non-numeric value
            // makes parseInt throw, while a null count adds zero. For example, "3" tests and null
            // PDFs give 3, so the item is kept.
            int totalTests = 0;

            if (item.getTotalTestTitle() != null) {
                totalTests += Integer.parseInt(item.getTotalTestTitle());
            }

            if (item.getTotaltestpdf() != null) {
                totalTests += Integer.parseInt(item.getTotaltestpdf());
            }

            if (totalTests > 0) {
                validItems.add(item);
            }
        }

        validItems.size();
        ErrorLogger.log();

        if (!validItems.isEmpty()) {
            // A new adapter is built for every result rather than reused, so a refresh replaces
            // the old rows instead of adding to them.
            TestSeriesAdapter adapter = new TestSeriesAdapter(this, (TestTitleNavView) getActivity(), testSeriesFragment, this, this);
            testSeriesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            testSeriesList.setAdapter(adapter);
            // The items go in after the adapter is attached, so notifyDataSetChanged is needed for
            // the list to draw them.
            adapter.items.addAll(validItems);
            adapter.notifyDataSetChanged();
        } else {
            // The no-data layout is only ever made visible here; a later non-empty result shows
            // the list again and hides this layout.
            this.testSeriesList.setVisibility(View.GONE);
            this.nodatalayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLayoutForNoConnection() {
        // Shares the cleanup steps of setTestSeries but shows the no-network layout instead of the
        // list, and leaves the no-data layout unchanged.
        dismissPleaseWaitDialog();
        this.testSeriesSwipeRefresh.setRefreshing(false);
        this.testSeriesList.setVisibility(View.GONE);
        this.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedTestSeries(TestSeriesModel testSeries) {
        // Storing the choice in the shared view model lets the next screen read it; solutions are
        // reset to visible for each newly selected series.
        this.testSeriesViewModel.setSelectedTestSeries(testSeries);
        this.testSeriesViewModel.setHideSolution(false);
    }

    @Override
    public void setQuizTestSeries( List<QuizTestSeriesDataModel> quizTestSeries) {
    }

    @Override
    public void setMyTest() {
        this.testSeriesViewModel.setMyTestSeries(false);
    }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel quizTestSeries) {
    }

    @Override
    public void showCouponMessage( DiscountModel discount, DiscountRequestModel discountRequest) {
        // Clears the wait dialog that the coupon flow opened through showDialog before the
        // discount is drawn into the stored payment binding.
        dismissDialog();
        this.setDiscountView(paymentsBinding, discount, discountRequest);
    }

    @Override
    public void showDialog() {
        showPleaseWaitDialog();
    }

    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    @Override
    public void playBillingMessage( String message) {
        // The context is checked because billing callbacks can arrive after the fragment has lost
        // its context.
        if (this.context != null) Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playBillingPaymentStatus(boolean status, String message) {
        if(this.context != null) Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startPayment(TestSeriesModel testSeries) {
        // The app-wide switch blocks every purchase before any dialog or navigation.
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(this.context, "This option isn't available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the exact string "1" marks an offline test: "1" opens the offline form, while null,
        // empty, "0" or any other value goes to payment.
        if (AppUtils.isNullOrEmpty(testSeries.getOfflineTest()) || !Objects.equals(testSeries.getOfflineTest(), "1")) {
            if(DeviceUtils.isRestricted(testSeries)) ActivityUtils.showMessage(this.context, R.string.access_denied, this.context, 0);
            else {
                // Fills the payment model from the series prices and flags, plus the price plan id
                // saved in shared preferences, which defaults to an empty string.
                DialogPaymentModel dialogPaymentModel = new DialogPaymentModel(
                        testSeries.getId(),
                        PurchaseType.TestSeries,
                        testSeries.getTitle(),
                        testSeries.getLogo(),
                        testSeries.getOfferPrice(),
                        testSeries.getPriceWithoutGst(),
                        testSeries.getPrice(),
                        testSeries.getPriceKicker(),
                        0,
                        0,
                        "",
                        null,
                        "",
                        null,
                        false,
                        null,
                        null,
                        this.sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
                        "",
                        0,
                        testSeries.getTestPassCompulsory(),
                        testSeries.getDisableDiscountCode(),
                        "",
                        "",
                        "",
                        "",
                        ""
                );
                // A fresh binding is inflated for each dialog and kept in the field, so
                // showCouponMessage updates the dialog most recently opened.
                this.paymentsBinding = PaymentsBinding.inflate(getLayoutInflater());
                new PaymentHandler(this.context, playBillingHelper).showPaymentDialog(paymentsBinding, dialogPaymentModel, customPaymentViewModel, this, this, null);
            }
        } else { 
            // The offline form activity gets the series from the view model, so it is stored
            // before the activity starts.
            this.testSeriesViewModel.setOfflineTestSeries(testSeries);
            startActivity(new Intent(requireActivity(), OfflineTestFormActivity.class));
        }
    }

    @Override
    public void insertDemoLead(String id) {
        // The item id must be a numeric string, since parseInt throws on anything else.
        this.insertLead("View Demo", 3, Integer.parseInt(id));
    }
    
    /**
     * The same fetch as the initial load; its result still arrives through setTestSeries or
     * setLayoutForNoConnection.
     */
    private void loadLiveTestSeries() {
        this.testSeriesViewModel.fetchLiveTestSeries(testSeriesFragment);
    }
}
