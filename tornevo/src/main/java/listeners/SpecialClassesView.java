/*
 * Special classes screen contract. It receives upcoming live data and recorded data as separate
 * models, a loading flag, and a selected recorded video as an AllRecordModel.
 */
package listeners;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.UpcomingLiveModel;

public interface SpecialClassesView extends BaseView
{
    void getSpecialClasses(UpcomingLiveModel data);
    void getSpecialRecordedClasses(LiveUpcomingRecordedModel data);
    void loadingData(boolean loading);
    void setSelectedRecordVideo(AllRecordModel model);
}
