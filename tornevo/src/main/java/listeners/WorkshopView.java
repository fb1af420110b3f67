/*
 * Workshop screen contract that receives the workshop list, one workshop's details, and a list of
 * session items.
 */
package listeners;

import com.tornevo.core.model.SessionItems;
import com.tornevo.core.model.WorkShopItems;

import java.util.List;

public interface WorkshopView extends BaseView
{
    void setWorkshops(List<WorkShopItems> list);
    void setWorkShopDetails( WorkShopItems workShopItems);
    void setWorkShopSessions(List<SessionItems> list);
}
