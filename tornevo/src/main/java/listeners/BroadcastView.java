/*
 * Receives broadcast messages and their count, and does not extend BaseView.
 */
package listeners;

import com.tornevo.core.model.BroadcastModel;

import java.util.List;

public interface BroadcastView
{
    void setBroadcastMessages(List<BroadcastModel> list);
    void setBroadcastCount(long count);
}
