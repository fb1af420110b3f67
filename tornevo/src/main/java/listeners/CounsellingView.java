/*
 * Screen contract that receives a list of counselling data items.
 */
package listeners;

import com.tornevo.core.model.CounsellingDataModel;

import java.util.List;

public interface CounsellingView extends BaseView
{
    void setCounsellingData(List<CounsellingDataModel> list);
}
