/*
 * A TestSeriesAdapter built over a given list with no coupon view, so its rows, open rule and tap
 * handling are the base class's, unchanged.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

import listeners.BillingView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

/** The home's test-series row: the test-series list's rows (title, buy), a series' home its listener. */
public class TestSeriesAdapter3 extends TestSeriesAdapter {
    public TestSeriesAdapter3(List<TestSeriesModel> items, TestSeriesItemListener listener, TestTitleNavView navView,
                              TestSeriesSelectView selectView, BillingView billingView) {
        super(items, listener, navView, selectView, null, billingView);
    }
}
