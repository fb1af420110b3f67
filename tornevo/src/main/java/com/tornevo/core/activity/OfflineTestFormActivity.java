/*
 * Hosts the sign-up form fragment and acts as its OfflineTestPaymentView. The fragment receives
 * this activity in its constructor and later calls showPayment, which builds the pay sheet from
 * the series held in the activity-scoped TestSeriesViewModel.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.fragment.OfflineTestFormFragment;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.OfflineTestFormModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import listeners.OfflineTestPaymentView;

/**
 * The offline test series' sign-up form (the series picked in the list). Once the form is posted
 * the payment step follows: the app's pay sheet for the series, bought through Play Billing only,
 * so it stays unpaid unless Play answers otherwise. The other payment steps are the base screen's.
 */
public class OfflineTestFormActivity extends FragmentHostActivity implements OfflineTestPaymentView {
    @Override
    protected Fragment createFragment() {
        // Passing this wires the fragment's payment callbacks to this screen.
        return new OfflineTestFormFragment(this);
    }

    @Override
    public void showPayment(OfflineTestFormModel offlineTestFormModel) {
        // The series must already be set on the view model; if it is null, the first getter below
        // throws.
        TestSeriesModel series = new ViewModelProvider(this).get(TestSeriesViewModel.class).getOfflineTestSeries();
        // Every priced field on the sheet comes from the series: offer price, price without GST,
        // price, price kicker, and the test-pass and discount-code flags. The remaining fields are
        // left at zero, empty or null.
        CoursePayments.show(this, new DialogPaymentModel(series.getId(), PurchaseType.TestSeries, series.getTitle(), series.getLogo(),
                series.getOfferPrice(), series.getPriceWithoutGst(), series.getPrice(), series.getPriceKicker(), 0, 0, "", null, "",
                null, false, null, null, "", "", 0, series.getTestPassCompulsory(), series.getDisableDiscountCode(), "", "", "", "", ""), null);
    }

    @Override
    public void postedSuccessfully() {
    }
}
