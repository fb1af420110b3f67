/*
 * Screen contract that receives one instructor data item to display.
 */
package listeners;

import com.tornevo.core.model.InstructorDataItem;

public interface InstructorView extends BaseView
{
    void setView(InstructorDataItem model);
}
