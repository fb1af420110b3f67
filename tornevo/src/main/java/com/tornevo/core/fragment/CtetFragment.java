/*
 * Lists a filtered set of test series and starts purchase flows for them. onViewCreated creates
 * the test-series view model and billing manager, draws the view model's cached list and asks for
 * page 0. Each call to setTestSeries builds a new adapter from the filtered items, and onResume
 * repeats it from the cache. A purchase request reaches startPayment, which opens an offline form,
 * shows a device message or shows a payment dialog. The dialog's binding is kept so that
 * showCouponMessage can apply coupon results to it, and the billing callbacks only show toasts.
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

import app.config.AppConfig;
import app.config.PaymentHandler;
import app.config.PlayBillingManager;
import callbacks.CourseRefreshListener;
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
import app.binding.PaymentsBinding;
import app.binding.SearchFragmentBinding;
import logging.ErrorLogger;
import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself as the listener to the adapter, the billing manager and the payment
 * handler, so their results come back through these interface methods.
 */
public class CtetFragment extends CustomFragment implements TestSeriesSelectView, TestSeriesItemListener, CouponView, BillingView {

    private SearchFragmentBinding binding;
    /**
     * Replaced each time a payment dialog opens, so coupon results always go to the latest dialog.
     */
    private PaymentsBinding paymentsBinding;
    /**
     * Created once in onViewCreated and handed to every payment dialog this fragment opens.
     */
    private PlayBillingManager playBillingHelper;
    private TestSeriesViewModel testSeriesViewModel;

    public CtetFragment() {
    }

    private void loadAllTestSeries() {
        // Page 0 with an empty filter.
        testSeriesViewModel.fetchAllTestSeries(this, 0, "");
    }

    /**
     * Static wrapper that lets other classes request page 0 again without reaching the private
     * method.
     */
    public static void fetchAllTestSeries(CtetFragment fragment) {
        fragment.loadAllTestSeries();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without a parent, and its rootLayout becomes the fragment's
        // view.
        binding = SearchFragmentBinding.inflate(inflater);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // The cast requires the host activity to be a CustomAppCompatActivity.
        playBillingHelper = new PlayBillingManager((CustomAppCompatActivity) requireActivity(), this);

        // Shows the view model's cached list at once, then requests fresh data.
        setTestSeries(testSeriesViewModel.getAllTestSeries());
        loadAllTestSeries();
        binding.refreshLayout.setOnRefreshListener(new CourseRefreshListener(this, 22));
    }

    /**
     * filterBinding's empty layout acts as the no-data view, while the header acts as the
     * no-connection view, so only one of them shows at a time.
     */
    public void setNoTestSeriesLayout() {
        binding.refreshLayout.setRefreshing(false);
        binding.filterBinding.emptyLayout.setVisibility(View.VISIBLE);
        binding.resultsList.setVisibility(View.GONE);
        binding.headerBinding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutForNoConnection() {
        ErrorLogger.log();
        binding.refreshLayout.setRefreshing(false);
        binding.resultsList.setVisibility(View.GONE);
        binding.filterBinding.emptyLayout.setVisibility(View.GONE);
        binding.headerBinding.rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Quiz series selections are ignored here.
     */
    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel quizTestSeriesDataModel) {
    }

    @Override
    public void setSelectedTestSeries(TestSeriesModel testSeriesModel) {
        // Each selection also resets the hide-solution flag to false.
        testSeriesViewModel.setSelectedTestSeries(testSeriesModel);
        testSeriesViewModel.setHideSolution(false);
    }

    @Override
    public void setTestSeries(List<TestSeriesModel> list) {
        // Integer.parseInt in the filter throws on a count that is not numeric.
        ErrorLogger.log();
        // A null list throws here; an empty list shows the no-data layout.
        if (list.size() == 0) {
            setNoTestSeriesLayout();
        } else {
            binding.resultsList.setVisibility(View.VISIBLE);
            binding.headerBinding.rootLayout.setVisibility(View.GONE);
            binding.refreshLayout.setRefreshing(false);

            List<TestSeriesModel> quizTestSeriesDataModelList = new ArrayList<>();

            for (TestSeriesModel testSeriesModel : list) {
                // Keeps only ids 18, 19 and 20 whose test title and test PDF counts add up to more
                // than zero; a null count counts as 0. For example, 3 titles plus 0 PDFs gives 3,
                // so the item is kept.
                if ((testSeriesModel.getId().equals("18") || testSeriesModel.getId().equals("19") || testSeriesModel.getId().equals("20")) && ((testSeriesModel.getTotalTestTitle() ==
                        null) ? 0 : Integer.parseInt(testSeriesModel.getTotalTestTitle())) + ((testSeriesModel.getTotaltestpdf() ==
                        null) ? 0 : Integer.parseInt(testSeriesModel.getTotaltestpdf())) > 0) {
                    quizTestSeriesDataModelList.add(testSeriesModel);
                }
            }

            // The host activity must implement TestTitleNavView.
            TestSeriesAdapter adapter = new TestSeriesAdapter(quizTestSeriesDataModelList, this, (TestTitleNavView) getActivity(), this, null, null);
            binding.resultsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.resultsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMyTest() {
        // This screen always marks the selection as not coming from the user's own tests.
        testSeriesViewModel.setMyTestSeries(false);
    }

    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> list) {
    }

    @Override
    public void dismissDialog() {
        dismissPleaseWaitDialog();
    }

    @Override
    public void insertDemoLead(String title) {
        // The title is parsed as an integer id; non-numeric text throws.
        insertLead("View Demo", 3, Integer.parseInt(title));
    }

    @Override
    public void onResume() {
        super.onResume();
        ErrorLogger.log();
        // Redraws from the cached list each time the fragment resumes.
        setTestSeries(testSeriesViewModel.getAllTestSeries());
    }

    @Override
    public void playBillingMessage(String message) {
        // Toasts only while a context is attached.
        if (this.context != null) {
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void playBillingPaymentStatus(boolean z, String orderId) {
        // The status flag is not read; the order id is shown either way.
        if (this.context != null) {
            Toast.makeText(this.context, orderId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        dismissDialog();
        // paymentsBinding is set only when the payment dialog opens, so a coupon result arriving
        // before that passes null.
        setDiscountView(paymentsBinding, discountModel, discountRequestModel);
    }

    @Override
    public void showDialog() {
        showPleaseWaitDialog();
    }

    @Override
    public void startPayment(TestSeriesModel testSeriesModel) {
        // Checked in order: payments disabled, then an offline test ("1"), then a device
        // restriction, then payment.
        if (AppConfig.isPaymentDisabled()) {
            Toast.makeText(this.context, "This option isn't available", Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isEmptyText(testSeriesModel.getOfflineTest()) && Objects.equals(testSeriesModel.getOfflineTest(), "1")) {
            testSeriesViewModel.setOfflineTestSeries(testSeriesModel);
            startActivity(new Intent(requireActivity(), OfflineTestFormActivity.class));
        } else if (DeviceUtils.isRestricted(testSeriesModel)) {
            // The restriction message uses the download_app_test_series string.
            ActivityUtils.showMessage(this.context, R.string.download_app_test_series, this.context, 0);
        } else {
            // The inflated dialog binding is kept in paymentsBinding so later coupon results can
            // update it. The stored price plan id, or an empty string, is passed in.
            new PaymentHandler(this.context, playBillingHelper).showPaymentDialog(paymentsBinding = PaymentsBinding.inflate(getLayoutInflater()), new DialogPaymentModel(testSeriesModel.getId(), PurchaseType.TestSeries, testSeriesModel.getTitle(), testSeriesModel.getLogo(), testSeriesModel.getOfferPrice(), testSeriesModel.getPriceWithoutGst(), testSeriesModel.getPrice(), testSeriesModel.getPriceKicker(), 0, 0, "", null, "", null, false, null, null, sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""), "", 0, testSeriesModel.getTestPassCompulsory(), testSeriesModel.getDisableDiscountCode(), "", "", "", "", ""), customPaymentViewModel, this, this, null);
        }
    }
}
