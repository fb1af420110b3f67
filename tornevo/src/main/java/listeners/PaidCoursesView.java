/*
 * Callbacks for teacher paid courses: the full TeacherPaidCourseModel list, a single selected
 * course, and a no-connection layout.
 */
package listeners;

import com.tornevo.core.model.TeacherPaidCourseModel;

import java.util.List;

public interface PaidCoursesView extends BaseView {
  void setSelectedPaidCourse(TeacherPaidCourseModel paidCourse);

  void setLayoutForNoConnection();

  void setPaidCourses(List<TeacherPaidCourseModel> teacherPaidCourses);
}
