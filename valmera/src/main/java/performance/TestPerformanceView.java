/*
 * Declares the callbacks TestPerformancePresenter makes: stats loaded or failed, marks uploaded,
 * and test deleted. Other errors arrive as toasts.
 */
package performance;

import co.valmera.app.data.model.tests.stats.BatchStats;

/** The tutor's test performance screen. */
public interface TestPerformanceView extends s5.MvpView {
    void loadStats(BatchStats batchStats);

    void onStatsFetchFailed();

    void onMarksUploaded(boolean showReminder);

    void onTestDeleted();
}
