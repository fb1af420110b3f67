/*
 * Screen contract that receives the user's video doubt models as a list.
 */
package listeners;

import com.tornevo.core.model.UserVideoDoubtsModel;

import java.util.List;

public interface UserVideoDoubtsView extends BaseView
{
    void setUserVideoDoubts(List<UserVideoDoubtsModel> list);
}
