/*
 * Shows the user's purchased test series as a list and starts the purchase flow for a chosen item.
 * Data flows through TestSeriesViewModel: fetchMyTestSeries is given this fragment as its
 * callback, and results come back through setTestSeries or setLayoutForNoConnection, which also
 * stop the wait dialog and the refresh spinner. The list is rebuilt from the view model's cached
 * list on view creation, on every resume and on every callback. startPayment either opens the
 * offline test form, shows a message, or builds a DialogPaymentModel and hands it to
 * PaymentHandler. The PaymentsBinding it inflates is kept so that later coupon results can be
 * drawn into the same dialog.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.ConstraintRefreshBinding;
import app.binding.PaymentsBinding;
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
import emptystate.EmptyStateBinding;
import network.NoNetworkLayoutBinding;
import app.config.AppConfig;
import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class MyTestSeriesFragment extends CustomFragment implements TestSeriesSelectView, TestSeriesItemListener, CouponView, BillingView {

    /**
     * Self reference set in onViewCreated and handed to the view model and the adapter as the
     * callback target; it is null until the view exists.
     */
    private MyTestSeriesFragment myTestSeriesFragment;
    private TestSeriesFragment testSeriesFragment;
    private TestSeriesViewModel testSeriesViewModel;
    /**
     * Created once per view in onViewCreated and passed to each PaymentHandler, with this fragment
     * receiving its BillingView callbacks.
     */
    private PlayBillingManager playBillingHelper;
    /**
     * Holds the views found in onCreateView; every later method reaches the list, empty layout and
     * no-network layout through it, so none of them may run before onCreateView returns.
     */
    private ConstraintRefreshBinding binding;
    /**
     * Set only in startPayment and read by showCouponMessage, so a coupon result is drawn into the
     * payment dialog opened most recently; it is null until the first payment dialog is shown.
     */
    private PaymentsBinding paymentsBinding;

    public MyTestSeriesFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container,
             @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the layout root must be a ConstraintLayout or the cast
        // below throws ClassCastException.
        View view = inflater.inflate(R.layout.fragment_my_test_series, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.relativeLayout;
        View emptyView = ViewBindings.findChildViewById(view, R.id.relativeLayout);
        if (emptyView != null) {
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyView);
            id = R.id.footerBar;
            View noNetworkView = ViewBindings.findChildViewById(view, R.id.footerBar);
            if (noNetworkView != null) {
                NoNetworkLayoutBinding noNetworkBinding = NoNetworkLayoutBinding.bind(noNetworkView);
                id = R.id.resultsList;
                RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.resultsList);
                if (itemList != null) {
                    id = R.id.searchFragmentRefreshLayout;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.searchFragmentRefreshLayout);
                    if (swipeRefresh != null) {
                        binding = new ConstraintRefreshBinding(root, emptyStateBinding, noNetworkBinding, itemList, swipeRefresh);
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup returns null; id then holds the id assigned just before that
        // lookup, so the message names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        myTestSeriesFragment = this;
        playBillingHelper = new PlayBillingManager((CustomAppCompatActivity) requireActivity(), this);
        // Scoped to this fragment, so the cached list survives configuration changes but not the
        // fragment's removal.
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        // With fresh fetch on, the wait dialog stays up until setTestSeries or
        // setLayoutForNoConnection dismisses it. Otherwise the cached list is drawn at once, and a
        // fetch is started only when the cache is empty; its result redraws the list through
        // setTestSeries.
        if (AppUtils.isFreshFetchEnabled()) {
            showPleaseWaitDialog();
            testSeriesViewModel.fetchMyTestSeries(myTestSeriesFragment);
        } else {
            if(testSeriesViewModel.getMyTestSeries().isEmpty()) {
                testSeriesViewModel.fetchMyTestSeries(myTestSeriesFragment);
            }
            setTestSeries(testSeriesViewModel.getMyTestSeries());
        }

        // Pull to refresh starts a fetch without the wait dialog; the spinner is stopped by the
        // same callbacks.
        binding.swipeRefresh.setOnRefreshListener(() -> testSeriesViewModel.fetchMyTestSeries(myTestSeriesFragment));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cache on every resume, so changes made elsewhere to the view model's
        // list appear after returning here.
        setTestSeries(testSeriesViewModel.getMyTestSeries());
    }

    public MyTestSeriesFragment(TestSeriesFragment testSeriesFragment){
        this.testSeriesFragment = testSeriesFragment;
    }
    
    @Override
    public void setMyTest(){
        this.testSeriesViewModel.setMyTestSeries(true);
    }
    
    @Override
    public void setSelectedTestSeries(TestSeriesModel item){
        // hideSolution is cleared before the item is stored, so each selection starts with it set
        // to false.
        this.testSeriesViewModel.setHideSolution(false);
        this.testSeriesViewModel.setSelectedTestSeries(item);
    }
    
    @Override
    public void setLayoutForNoConnection(){
        // Leaves only the no-network layout visible: the list and the empty layout are hidden, and
        // the wait dialog and the spinner are stopped.
        dismissPleaseWaitDialog();
        binding.swipeRefresh.setRefreshing(false);
        binding.itemList.setVisibility(View.GONE);
        binding.toolbarBinding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.innerBinding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> modelList){
        dismissPleaseWaitDialog();
        binding.toolbarBinding.noNetworkLayout.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        // Which layout shows depends on the view model's flag, checked before filtering, not on
        // the size of modelList.
        if(testSeriesViewModel.isMyTestSeriesPresent()){
            binding.itemList.setVisibility(View.VISIBLE);
            binding.innerBinding.emptyLayout.setVisibility(View.GONE);
            binding.toolbarBinding.noNetworkLayout.setVisibility(View.GONE);
            binding.swipeRefresh.setRefreshing(false);
            List<TestSeriesModel> listNew = new ArrayList<>();
            // Keeps an item only if its test count plus its PDF count is above zero. A null count
            // counts as zero, and a count that is not a whole number makes Integer.parseInt throw
            // NumberFormatException. Example: "4" and null give 4 and the item stays; "0" and "0"
            // give 0 and it is dropped.
            for(TestSeriesModel item: modelList){
                int value = 0;
                if (item.getTotalTestTitle() != null) {
                    value = Integer.parseInt(item.getTotalTestTitle());
                }
                if (item.getTotaltestpdf() != null) {
                    value = value + Integer.parseInt(item.getTotaltestpdf());
                }
                if(value > 0){
                    listNew.add(item);
                }
            }
            // A new adapter and a new layout manager are set on every call, so the scroll position
            // is not carried over between redraws.
            TestSeriesAdapter adapter = new TestSeriesAdapter(listNew, this, (TestTitleNavView) getActivity(), 
                                                myTestSeriesFragment, this, this);
            binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(),
                                            LinearLayoutManager.VERTICAL, false));
            binding.itemList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            binding.innerBinding.emptyLayout.setVisibility(View.VISIBLE);
            binding.itemList.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void dismissDialog(){
        dismissPleaseWaitDialog();
    }
    
    @Override
    public void insertDemoLead(String id){
        // id must parse as an int, or NumberFormatException is thrown before insertLead runs.
        insertLead("View Demo", 3, Integer.parseInt(id));
    }
    
    @Override
    public void showCouponMessage(DiscountModel dM, DiscountRequestModel discountRequestModel){
        dismissDialog();
        // Draws the discount into paymentsBinding, so startPayment must have run first for the
        // result to land in an open dialog.
        setDiscountView(paymentsBinding, dM, discountRequestModel);
    }

    @Override
    public void showDialog(){
        showPleaseWaitDialog();
    }

    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> model) {

    }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel item) {
    }

    @Override
    public void startPayment(TestSeriesModel suitableObject) {
        // The checks run in a fixed order and each one ends the method: payments disabled, then
        // offline test, then restricted, and only then the payment dialog.
        if(AppConfig.isPaymentDisabled()){
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!AppUtils.isEmpty(suitableObject.getOfflineTest())
                && Objects.equals(suitableObject.getOfflineTest(), "1")){
            testSeriesViewModel.setOfflineTestSeries(suitableObject);
            Intent intent = new Intent(requireActivity(), OfflineTestFormActivity.class);
            startActivity(intent);
            return;
        }

        // When DeviceUtils.isRestricted is true for this item, the already-purchased message is
        // shown instead of a payment dialog.
        if(DeviceUtils.isRestricted(suitableObject)){
            ActivityUtils.showMessage(context, R.string.test_series_already_purchased, context, 0);
            return;
        }

        // Only the id, PurchaseType.TestSeries, title, logo, the four price fields, the stored
        // price plan id (empty if none was saved) and the test-pass and discount-code flags are
        // filled in; every other argument is a zero, an empty string, null or false.
        DialogPaymentModel model = new DialogPaymentModel(suitableObject.getId(), PurchaseType.TestSeries, 
                                suitableObject.getTitle(), suitableObject.getLogo(), suitableObject.getOfferPrice(), 
                                suitableObject.getPriceWithoutGst(), suitableObject.getPrice(), suitableObject.getPriceKicker(),
                                0, 0, "", null, "", null, 
                                false, null, null, sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
                                "", 0, suitableObject.getTestPassCompulsory(),
                                suitableObject.getDisableDiscountCode(), "", "", "", "", "");
        // A fresh binding for each dialog replaces the one kept for coupon results.
        paymentsBinding = PaymentsBinding.inflate(getLayoutInflater());

        PaymentHandler handler = new PaymentHandler(context, playBillingHelper);
        handler.showPaymentDialog(paymentsBinding, model, customPaymentViewModel, this, this, null);
    }

    @Override
    public void playBillingPaymentStatus(boolean status, String msg) {
        // The status flag is not used; only msg is shown, and nothing is shown once the fragment
        // has no context.
        if(context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playBillingMessage(String msg) {
        if(context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
