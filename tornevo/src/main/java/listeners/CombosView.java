/*
 * Screen contract that receives a combo list and has a no-connection layout fallback.
 */
package listeners;

import com.tornevo.core.model.ComboModel;

import java.util.List;

public interface CombosView extends BaseView
{
    void setCombos(List<ComboModel> list);
    void setLayoutForNoConnection();
}
