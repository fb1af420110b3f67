/*
 * Fetches the free test series, shows them in a pull-to-refresh list, and starts the purchase flow
 * for a chosen series. The view model holds the fetched list: onViewCreated and a refresh ask it
 * to fetch with this fragment passed in, while setTestSeries and onResume redraw the screen from
 * whatever list it holds. startPayment opens a payment dialog on a new PaymentsBinding, and a
 * coupon result reaches that same binding through showCouponMessage. Billing messages and payment
 * status from PlayBillingManager come back as short toasts.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.PaymentsBinding;
import app.binding.SwipeListBinding;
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

import java.util.Objects;

import emptystate.EmptyStateBinding;

import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

import network.NoNetworkLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment dialog binding is kept in a field so that a later coupon result can update the
 * dialog that startPayment opened.
 */
public class FreeTestSeriesFragment extends CustomFragment implements TestSeriesSelectView, TestSeriesItemListener, CouponView, BillingView {
    private TestSeriesViewModel testSeriesViewModel;
    private SwipeListBinding binding;
    private PlayBillingManager playBillingHelper;
    private PaymentsBinding paymentsBinding;

    /**
     * Passes this fragment to the view model, so the refresh entry point and onViewCreated start
     * the same fetch.
     */
    private void fetchFreeTestSeries() {
        testSeriesViewModel.fetchFreeTestSeries(this);
    }

    /**
     * Lets code that only holds a fragment reference start a fetch. The fragment's view model must
     * already be set by onViewCreated.
     */
    public static void refreshFreeTestSeries(FreeTestSeriesFragment freeTestSeriesFragment) {
        freeTestSeriesFragment.fetchFreeTestSeries();
    }

    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    @Override
    public void insertDemoLead(String courseId) {
        // courseId must hold a base-10 integer; otherwise Integer.parseInt throws
        // NumberFormatException before the lead is inserted.
        insertLead("View Demo", 3, Integer.parseInt(courseId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root keeps no layout params from a container; the
        // fragment manager attaches it later.
        View view = inflater.inflate(R.layout.swipe_list, null, false);
        // id of the child view that is looked up next, reported if it is missing
        int missingId = R.id.relativeLayout;
        // Each required child is looked up in turn, and missingId is advanced just before each
        // lookup. If, say, the footer bar is absent, missingId still holds R.id.footerBar when the
        // loop of checks falls through, and the exception names that resource.
        View emptyView = ViewBindings.findChildViewById(view, R.id.relativeLayout);
        if (emptyView != null) {
            EmptyStateBinding emptyLayoutBinding = EmptyStateBinding.bind(emptyView);
            missingId = R.id.footerBar;
            View noNetworkView = ViewBindings.findChildViewById(view, R.id.footerBar);
            if (noNetworkView != null) {
                NoNetworkLayoutBinding noNetworkBinding = NoNetworkLayoutBinding.bind(noNetworkView);
                missingId = R.id.resultsList;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.resultsList);
                if (recyclerView != null) {
                    missingId = R.id.searchFragmentRefreshLayout;
                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.searchFragmentRefreshLayout);
                    if (refreshLayout != null) {
                        // The layout's root must be a LinearLayout; any other root type makes this
                        // cast throw.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new SwipeListBinding(root, emptyLayoutBinding, noNetworkBinding, recyclerView, refreshLayout);
                        return root;
                    }
                }
            }
        }
        // This point is reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the list the view model already holds, with no network call, so returning
        // to the screen shows the latest fetched data. onViewCreated runs first, so the view model
        // is set by now.
        setTestSeries(testSeriesViewModel.getFreeTestSeries());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // The host activity must be a CustomAppCompatActivity, and this fragment receives the
        // billing callbacks.
        this.playBillingHelper = new PlayBillingManager((CustomAppCompatActivity) requireActivity(), this);
        // With a network, a wait dialog covers the fetch and is dismissed when a result arrives.
        // Offline, a fetch is tried only when the held list is empty, and the held list is drawn
        // at once either way.
        if(AppUtils.isNetworkAvailable()) {
            showPleaseWaitDialog();
            testSeriesViewModel.fetchFreeTestSeries(this);
        } else {
            if(testSeriesViewModel.getFreeTestSeries().isEmpty()) testSeriesViewModel.fetchFreeTestSeries(this);
            setTestSeries(testSeriesViewModel.getFreeTestSeries());
        }
        // Pull-to-refresh is handed to FragmentRefreshListener with this fragment.
        binding.refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this, 2));
    }

    @Override
    public void playBillingMessage(String message) {
        // context is null when the fragment is not attached, and then the message is dropped
        // rather than shown.
        if(context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playBillingPaymentStatus(boolean status, String message) {
        if(context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLayoutForNoConnection() {
        dismissPleaseWaitDialog();
        // Stops the refresh spinner and the wait dialog so neither stays on screen after a failed
        // load.
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setVisibility(View.GONE);
        binding.headerView.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyTest() {
        testSeriesViewModel.setMyTestSeries(false);
    }

    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> testSeries) {

    }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel dataModel) {

    }

    @Override
    public void setSelectedTestSeries(TestSeriesModel testSeriesModel) {
        // Each new selection resets the hide-solution flag to false before the series is stored.
        testSeriesViewModel.setHideSolution(false);
        testSeriesViewModel.setSelectedTestSeries(testSeriesModel);
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> testSeries) {
        dismissPleaseWaitDialog();
        binding.headerView.root.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshing(false);
        // Visibility depends on the incoming list before filtering. An empty list shows the
        // empty-state view and hides the recycler.
        binding.recyclerView.setVisibility(testSeries.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyState.root.setVisibility(testSeries.isEmpty() ? View.VISIBLE : View.GONE);
        List<TestSeriesModel> list = new ArrayList<>();
        for(TestSeriesModel testSeriesModel : testSeries) {
            // Keeps series whose total test title count parses to zero or more. For example, "5"
            // is kept and "-1" is skipped. A value that is not a base-10 integer makes parseInt
            // throw.
            if(Integer.parseInt(testSeriesModel.getTotalTestTitle()) < 0) continue;
            list.add(testSeriesModel);
        }
        // The host activity must implement TestTitleNavView for this cast to succeed.
        TestTitleNavView testTitleNavView = (TestTitleNavView) getActivity();
        // A new adapter and layout manager are set on every call, so each redraw replaces the
        // previous list entirely.
        TestSeriesAdapter adapter = new TestSeriesAdapter(list, this, testTitleNavView, this, this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        // The discount is applied to the binding from the most recent startPayment, so this
        // callback relies on startPayment having run first.
        dismissDialog();
        setDiscountView(paymentsBinding, discountModel, discountRequestModel);
    }

    @Override
    public void showDialog() {
        showPleaseWaitDialog();
    }

    @Override
    public void startPayment(TestSeriesModel testSeriesModel) {
        // The checks run in order and the first match ends the method: buying disabled, then an
        // offline test, then a device restriction. Only a series that passes all three reaches the
        // payment dialog.
        if(AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show();
            return;
        }
        // An offline test is marked by the exact string "1". Such a series is stored in the view
        // model and handled by a form screen instead of a payment.
        if(!AppUtils.isNullOrEmpty(testSeriesModel.getOfflineTest()) && Objects.equals(testSeriesModel.getOfflineTest(), "1")) {
            testSeriesViewModel.setOfflineTestSeries(testSeriesModel);
            startActivity(new Intent(requireActivity(), OfflineTestFormActivity.class));
            return;
        }
        if(DeviceUtils.isRestricted(testSeriesModel)) {
            ActivityUtils.showMessage(context, R.string.restricted, context, 0);
            return;
        }
        // The price plan id comes from shared preferences and is an empty string when none was
        // saved.
        DialogPaymentModel dialogPaymentModel = new DialogPaymentModel(testSeriesModel.getId(),
                PurchaseType.TestSeries,
                testSeriesModel.getTitle(),
                testSeriesModel.getLogo(),
                testSeriesModel.getOfferPrice(),
                testSeriesModel.getPriceWithoutGst(),
                testSeriesModel.getPrice(),
                testSeriesModel.getPriceKicker(),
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
                testSeriesModel.getTestPassCompulsory(),
                testSeriesModel.getDisableDiscountCode(),
                "",
                "",
                "",
                "",
                "");
        // A fresh binding is inflated for each payment, and the field is replaced, so coupon
        // results go to the newest dialog.
        paymentsBinding = PaymentsBinding.inflate(getLayoutInflater());
        new PaymentHandler(this.context, this.playBillingHelper).showPaymentDialog(paymentsBinding, dialogPaymentModel, customPaymentViewModel, this,
                this, null);
    }
}
