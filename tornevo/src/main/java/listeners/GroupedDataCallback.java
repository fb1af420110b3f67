/*
 * Callback, not a BaseView, that receives grouped maps, records and topics; setGroupedData also
 * takes an isTopics flag.
 */
package listeners;

import java.util.HashMap;
import java.util.List;

public interface GroupedDataCallback
{
    void setGroupedData(HashMap<String, Object> map, boolean isTopics);

    void setRecords(List<?> list);

    void setGroups(HashMap<String, Object> map);

    void setTopics(List<?> list);
}
