/*
 * Profile screen contract that receives a general model or a no-data signal.
 */
package listeners;

import com.tornevo.core.model.GeneralModel;

public interface ProfileView2 extends BaseView
{
    void setProfile(GeneralModel generalModel1);
    void noData();
}
