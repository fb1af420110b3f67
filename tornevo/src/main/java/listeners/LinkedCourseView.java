/*
 * Screen contract that receives a list of linked course models.
 */
package listeners;

import com.tornevo.core.model.LinkedcourseModel;

import java.util.List;

public interface LinkedCourseView extends BaseView
{
    void setLinkedCourse(List<LinkedcourseModel> list);
}
