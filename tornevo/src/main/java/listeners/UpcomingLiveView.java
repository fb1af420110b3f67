/*
 * Screen contract that receives upcoming live data, previous live recordings, and a no-data signal
 * with a success flag.
 */
package listeners;

import com.tornevo.core.model.UpcomingLiveModel;

import java.util.List;

public interface UpcomingLiveView extends BaseView
{
    void setLiveModel(UpcomingLiveModel liveModel);
    void setPreviousLive(List<com.tornevo.core.model.AllRecordModel> list);
    void noData(boolean success);
}
