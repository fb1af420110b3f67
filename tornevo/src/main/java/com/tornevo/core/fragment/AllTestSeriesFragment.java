/*
 * Shows a paged, searchable list of test series and starts the purchase flow for a chosen one.
 * Pages are requested through TestSeriesViewModel.fetchAllTestSeries with a server offset and a
 * search term. Each page comes back through setTestSeries, which appends it to the adapter's items
 * list. The items list, serverOffset, isLoading and searchText are shared state. A search submit,
 * a clear and a pull-to-refresh each empty the list, reset the offset and loading flag, and then
 * ask for offset 0, while reaching the list's end appends a null entry and asks for the next
 * offset. Payment goes through PaymentHandler, and its PaymentsBinding is kept in a field so a
 * later coupon result can update the same dialog.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentsBinding;
import app.binding.SearchFragmentBinding;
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

import java.util.ArrayList;
import java.util.List;

import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

/**
 * Acts as the result callback for the view model, the item listener for the adapter, and the
 * coupon and billing callback for the payment dialog, so list, item, coupon and billing responses
 * all land on this instance.
 */
public class AllTestSeriesFragment extends CustomFragment implements TestSeriesSelectView, TestSeriesItemListener, CouponView, BillingView {
    private SearchFragmentBinding binding;
    private TestSeriesAdapter testSeriesAdapter;
    private PaymentsBinding paymentsBinding;
    private PlayBillingManager playBillingHelper;
    /**
     * True from the moment a next-page request is sent until its page arrives; while it is set,
     * the scroll listener sends no further request.
     */
    private boolean isLoading = false;
    /**
     * Offset sent with the next page request; it is reset to 0 whenever the list is emptied for a
     * new query or a refresh.
     */
    private int serverOffset = 0;
    private TestSeriesViewModel testSeriesViewModel;
    /**
     * Trimmed text of the query field, updated on each keystroke; it is the term sent on submit
     * and when paging.
     */
    String searchText = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = SearchFragmentBinding.inflate(inflater);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        // PlayBillingManager is given the host cast to CustomAppCompatActivity, so any other host
        // makes this cast throw ClassCastException.
        this.playBillingHelper = new PlayBillingManager((CustomAppCompatActivity) requireActivity(),this);

        // The host activity must implement TestTitleNavView, since getActivity() is cast to it
        // here.
        this.testSeriesAdapter = new TestSeriesAdapter(this, ( TestTitleNavView ) getActivity(), this,this,this);

        binding.resultsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.resultsList.setAdapter(testSeriesAdapter);
        // The results container is made visible only when search is enabled; otherwise it keeps
        // the visibility the layout gives it.
        if (AppUtils.isSearchEnabled()) {
            binding.resultsContainer.setVisibility(View.VISIBLE);
        }
        // Both branches load the first page with no search term; they differ only in whether the
        // please-wait dialog is shown first, which setTestSeries or setLayoutForNoConnection later
        // dismisses.
        if (AppUtils.isLoadingDialogEnabled() || AppUtils.isSearchEnabled()) {
            showPleaseWaitDialog();
            this.testSeriesViewModel.fetchAllTestSeries(this, 0, "");
        } else {
            this.testSeriesViewModel.fetchAllTestSeries(this, 0,"");
        }
        binding.refreshLayout.setOnRefreshListener(() -> onRefreshReset());
        // load more items when the end of the list is reached
        binding.resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot scroll further down. A next
                // page is requested only when no request is pending and at least one item is
                // shown, so an in-flight request or an empty list never triggers paging.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoading) {
                        if (testSeriesAdapter.getItemCount() != 0) {
                            addData();
                        }
                    }
                }
            }
        });
        // the clear button stays hidden until a search is typed
        binding.clearButtonImage.setVisibility(View.GONE);
        binding.queryInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown when the trimmed text is exactly one character and
                // hidden when it is empty. At two or more characters its visibility is left as it
                // was, so text typed letter by letter keeps it visible from the first letter.
                searchText = s.toString().trim();
                if (!searchText.equals("")) {
                    if (searchText.length() < 2) {
                        binding.clearButtonImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.clearButtonImage.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The keyboard's search action starts a fresh query: the list is emptied and the offset
        // and loading flag are reset before page 0 is requested with the current text. Returning
        // true consumes the action; any other action is passed on.
        binding.queryInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                testSeriesAdapter.items.clear();
                testSeriesAdapter.notifyDataSetChanged();
                serverOffset = 0;
                isLoading = false;
                callApiForSearchtest(searchText);
                return true;
            }
            return false;
        });

        binding.clearButtonImage.setOnClickListener(view1 -> onClearSearchClick(view1));
    }

    /**
     * Does nothing when the search text is already empty. Otherwise it resets the field and paging
     * state the way a submit does, then reloads the first page by passing the now-empty
     * searchText.
     */
    private void onClearSearchClick(View view) {
        if (!searchText.equals("")) {
            hideKeyboard();
            searchText = "";
            binding.queryInput.setText("");
            binding.clearButtonImage.setVisibility(View.GONE);
            testSeriesAdapter.items.clear();
            testSeriesAdapter.notifyDataSetChanged();
            serverOffset = 0;
            isLoading = false;
            callApiForSearchtest(searchText);
            binding.clearButtonImage.setFocusable(false);
        }
    }

    /**
     * Always asks for offset 0, so callers reset serverOffset and empty the list before calling
     * it.
     */
    private void callApiForSearchtest(String searchText) {
        this.testSeriesViewModel.fetchAllTestSeries(this, 0,searchText);
    }

    /**
     * toggleSoftInput with HIDE_IMPLICIT_ONLY flips the keyboard's state, hiding it when it was
     * shown implicitly. It reads the context field inherited from CustomFragment.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Pull-to-refresh drops the search term in every case, but the query field and clear button
     * are reset only when search is enabled.
     */
    private void onRefreshReset() {
        testSeriesAdapter.items.clear();
        testSeriesAdapter.notifyDataSetChanged();
        searchText = "";
        serverOffset = 0;
        isLoading = false;
        if (AppUtils.isSearchEnabled()) {
            binding.queryInput.setText("");
            binding.clearButtonImage.setVisibility(View.GONE);
        }
        testSeriesViewModel.fetchAllTestSeries(this, 0,searchText);
    }

    /**
     * Appends a null item and notifies the adapter of it before requesting, leaving a trailing
     * entry that setTestSeries removes when the page arrives. isLoading is set at the same moment,
     * so further scroll events cannot add a second entry. The search term is sent only when search
     * is enabled and the term is non-empty.
     */
    private void addData() {
        testSeriesAdapter.items.add(null);
        testSeriesAdapter.notifyItemInserted(testSeriesAdapter.items.size() - 1);
        isLoading = true;
        if (AppUtils.isSearchEnabled() && !searchText.equals("")) {
            // The offset counts every item the server has returned, including those the filter
            // dropped.
            testSeriesViewModel.fetchAllTestSeries(this, serverOffset,searchText);
        } else {
            testSeriesViewModel.fetchAllTestSeries(this, serverOffset,"");
        }
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> data) {
        // Every response, an empty one included, stops the refresh spinner and dismisses the
        // please-wait dialog.
        binding.refreshLayout.setRefreshing(false);
        dismissPleaseWaitDialog();
        // The list stays on screen when the page has items or the adapter already holds some. Only
        // an empty response for an empty list shows the no-test-series layout, so an empty later
        // page leaves earlier results visible.
        if (!AppUtils.isListEmpty(data) || testSeriesAdapter.items.size() != 0) {
            binding.resultsList.setVisibility(View.VISIBLE);
            binding.headerBinding.root.setVisibility(View.GONE);
            binding.filterBinding.layout.setVisibility(View.GONE);
            // A non-empty list here ends with the null entry added by addData, and that entry is
            // removed. notifyItemRemoved is given the new size, which equals the old last index. A
            // fresh query reaches this point with an empty list, so nothing is removed.
            if (testSeriesAdapter.items.size() != 0) {
                testSeriesAdapter.items.remove(testSeriesAdapter.items.size() - 1);
                testSeriesAdapter.notifyItemRemoved(testSeriesAdapter.items.size());
                isLoading = false;
            }
            // Example: with the offset at 20 and a page of 10 in which 3 series have no tests or
            // pdfs, the offset becomes 30 and 7 rows are appended.
            serverOffset += data.size();
            testSeriesAdapter.items.addAll(filter(data));
            testSeriesAdapter.notifyDataSetChanged();
        } else {
            setNoTestSeriesLayout();
        }
    }

    // keeps only the series that contain at least one test or pdf
    private List<TestSeriesModel> filter(List<TestSeriesModel> rawList) {
        List<TestSeriesModel> list = new ArrayList<>();
        // Each count is a numeric string. A null count adds nothing, and a non-numeric one makes
        // Integer.parseInt throw NumberFormatException. Example: titles "0" and pdfs "2" total 2,
        // so the series is kept; two null counts total 0, so it is dropped.
        for (TestSeriesModel victim : rawList) {
            int total = 0;
            if (victim.getTotalTestTitle() != null) {
                total += Integer.parseInt(victim.getTotalTestTitle());
            }
            if (victim.getTotaltestpdf() != null) {
                total += Integer.parseInt(victim.getTotaltestpdf());
            }
            if (total > 0) {
                list.add(victim);
            }
        }
        return list;
    }

    /**
     * Makes the filter binding's layout visible and hides both the list and the header view.
     */
    public void setNoTestSeriesLayout() {
        binding.refreshLayout.setRefreshing(false);
        binding.filterBinding.layout.setVisibility(View.VISIBLE);
        binding.resultsList.setVisibility(View.GONE);
        binding.headerBinding.root.setVisibility(View.GONE);
    }

    /**
     * Hides the list and the filter layout, shows the header view instead, and dismisses any
     * dialog the initial load opened.
     */
    @Override
    public void setLayoutForNoConnection() {
        dismissPleaseWaitDialog();
        binding.refreshLayout.setRefreshing(false);
        binding.resultsList.setVisibility(View.GONE);
        binding.filterBinding.layout.setVisibility(View.GONE);
        binding.headerBinding.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel mTestSeries) {

    }


    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> mList) {

    }

    /**
     * Sets hide-solution to false first, then stores the chosen series in the view model.
     */
    @Override
    public void setSelectedTestSeries(TestSeriesModel mTestSeries) {
        testSeriesViewModel.setHideSolution(false);
        testSeriesViewModel.setSelectedTestSeries(mTestSeries);
    }


    @Override
    public void startPayment(TestSeriesModel testSeries) {
        // A series whose offline-test flag is exactly "1" skips payment: it is stored in the view
        // model and the offline test form opens. Otherwise a restricted series only shows the
        // already-purchased message, and any other series opens the payment dialog.
        if (!AppUtils.isNullOrEmpty(testSeries.getOfflineTest()) && Objects.equals(testSeries.getOfflineTest(), "1")) {
            this.testSeriesViewModel.setOfflineTestSeries(testSeries);
            startActivity(new Intent(requireActivity(), OfflineTestFormActivity.class));
        } else {
            if (DeviceUtils.isRestricted(testSeries)) {
                ActivityUtils.showToast(context, R.string.test_series_already_purchased, context, 0);
            } else {
                // The price plan id is read from shared preferences with an empty default. The
                // other positional values are passed as fixed zeros, empty strings, nulls and
                // false.
                DialogPaymentModel paymentModel = new DialogPaymentModel(testSeries.getId(), PurchaseType.TestSeries, testSeries.getTitle(), testSeries.getLogo(),
                        testSeries.getOfferPrice(), testSeries.getPriceWithoutGst(), testSeries.getPrice(), testSeries.getPriceKicker(),
                        0, 0, "", null,
                        "", null, false, null,
                        null, sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""), "", 0, testSeries.getTestPassCompulsory(),
                        testSeries.getDisableDiscountCode(),"","","","","");
                // A fresh PaymentsBinding is inflated for each dialog and kept in the field, so
                // showCouponMessage draws into the dialog that is currently open.
                this.paymentsBinding = PaymentsBinding.inflate(getLayoutInflater());
                new PaymentHandler(this.context,this.playBillingHelper).showPaymentDialog(this.paymentsBinding, paymentModel, this.customPaymentViewModel, this,this,null);
            }
        }
    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        // Relies on startPayment having set paymentsBinding; the discount is drawn into that
        // binding once the wait dialog is dismissed.
        dismissDialog();
        setDiscountView(paymentsBinding, discountModel, discountRequestModel);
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
    public void insertDemoLead(String id) {
        // The id must parse as an int, or Integer.parseInt throws NumberFormatException.
        insertLead("View Demo", 3, Integer.parseInt(id));
    }


    @Override
    public void setMyTest() {

        testSeriesViewModel.setMyTestSeries(false);

    }

    /**
     * Both billing callbacks show the message as a short toast, ignoring the status flag, and skip
     * it when context is null.
     */
    @Override
    public void playBillingPaymentStatus(boolean value, String message) {
        if(context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void playBillingMessage(String message) {
        if(context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
