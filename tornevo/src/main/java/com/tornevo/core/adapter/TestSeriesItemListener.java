/*
 * Callbacks from a test-series row; TestSeriesAdapter's rows call only startPayment, from their
 * buy button.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TestSeriesModel;

/** What a test-series row asks of its screen: buy the series, or note a demo view as a lead. */
public interface TestSeriesItemListener {
    void startPayment(TestSeriesModel testSeries);

    void insertDemoLead(String id);
}
