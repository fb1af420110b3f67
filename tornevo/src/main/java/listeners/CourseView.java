/*
 * Course screen contract for the course list, a selected course, its sub-course list, a
 * no-connection layout and hiding the dialog.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface CourseView extends BaseView
{
    void setCourses(List<CourseModel> list);
    void setLayoutForNoConnection();
    void setSelectedCourse(CourseModel courseModel);
    void setCourseSubs(List<CourseModel> list);
    void hideDialog();
}
