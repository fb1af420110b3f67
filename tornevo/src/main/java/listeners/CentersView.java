/*
 * Callbacks that deliver raw, untyped lists of centers and center courses, plus one chosen
 * OfflineCenterCourseModel.
 */
package listeners;

import com.tornevo.core.model.OfflineCenterCourseModel;

import java.util.List;

public interface CentersView extends BaseView {
  void setCenters(List centers);

  void setCenterCourses(List centerCourseModels);

  void setSelectedCourse(OfflineCenterCourseModel item);
}
