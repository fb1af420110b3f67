/*
 * Accepts a list of CourseModel or its subtypes; the wildcard prevents adding items to it.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface FeaturedCoursesView extends BaseView {
  void setFeaturedNormalCourses(List<? extends CourseModel> courses);
}
