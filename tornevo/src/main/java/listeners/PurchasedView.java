/*
 * Receives purchased courses as CourseModel items and purchased teachers as StudyPassDataModel
 * items, each in its own list.
 */
package listeners;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StudyPassDataModel;

import java.util.List;

public interface PurchasedView extends BaseView {
  void setPurchasedCourses(List<CourseModel> purchasedCourse);

  void setPurchasedTeachersList(List<StudyPassDataModel> list);
}
