/*
 * Receives folder courses typed as CourseModel or its subtypes through a wildcard list.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface FeaturedFolderView extends BaseView {
  void setFeaturedFolderCourses(List<? extends CourseModel> folders);
}
