/*
 * Screen contract that receives a plain list of strings to show.
 */
package listeners;

import java.util.List;

public interface ListItemView extends BaseView
{
    void setView(List<String> list);
}
