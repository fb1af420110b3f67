package listeners;

import com.tornevo.core.model.TrendingAndCounsellingsNewsModel;

import java.util.List;

/**
 * Screen that lists counselling news items.
 */
public interface CounsellingView extends BaseView
{
    void setCounsellingData(List<TrendingAndCounsellingsNewsModel> list);
}
