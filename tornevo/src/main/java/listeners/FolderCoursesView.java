/*
 * Delivers folder courses either as one CourseModel or as lists with a course count, including
 * four filter-specific variants.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface FolderCoursesView extends BaseView {
  void setFolderCourse(CourseModel courseModel);

  void setFolderCourses(List<? extends CourseModel> courseModels, int courseCount);

  /**
   * Filter variants one to four all take the same list, count and boolean; only the method name
   * tells them apart.
   */
  void setFolderFilterOneCourses(List<? extends CourseModel> courseModels, int courseCount, boolean bool);

  void setFolderFilterTwoCourses(List<? extends CourseModel> courseModels, int courseCount, boolean bool);

  void setFolderFilterThreeCourses(List<? extends CourseModel> courseModels, int courseCount,
      boolean bool);

  void setFolderFilterFourCourses(List<? extends CourseModel> courseModels, int courseCount, boolean bool);
}
