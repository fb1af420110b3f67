/*
 * Receives free folder courses as a List of CourseModel.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface FreeCoursesView extends BaseView {
  void setFolderFreeCourses(List<CourseModel> courseModels);
}
