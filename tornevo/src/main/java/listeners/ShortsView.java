/*
 * Screen contract that receives a list of shorts data models.
 */
package listeners;

import com.tornevo.core.model.ShortsDataModel;

import java.util.List;

public interface ShortsView extends BaseView
{
    void setShorts(List<ShortsDataModel> list);
}
