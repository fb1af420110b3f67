/*
 * Screen contract for a loading flag, the upcoming recorded data, and a no-data signal carrying a
 * success flag.
 */
package listeners;

import com.tornevo.core.model.RecordedUpcomingDataModel;

public interface RecordedUpcomingView extends BaseView {
    void loadingData(boolean loading);

    void setData(RecordedUpcomingDataModel model);
    void noData(boolean success);
}
