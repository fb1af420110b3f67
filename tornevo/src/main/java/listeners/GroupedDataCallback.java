package listeners;

import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.RecordVideoModel;
import com.tornevo.core.model.TopicsModel;

import java.util.HashMap;
import java.util.List;

/**
 * Callback, not a view, for grouped study data; isTopics tells what the map's lists hold.
 */
public interface GroupedDataCallback
{
    void setGroupedData(HashMap<String, List<TopicsModel>> map, boolean isTopics);

    void setRecords(List<RecordVideoModel> list);

    void setGroups(HashMap<String, List<GenericModel>> map);

    void setTopics(List<TopicsModel> list);
}
