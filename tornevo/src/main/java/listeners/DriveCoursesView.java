/*
 * Callbacks for a list of courses: the full GoogleDriveCourseModel list, a single selected course,
 * a no-connection layout, and a signal to stop refreshing.
 */
package listeners;

import com.tornevo.core.model.GoogleDriveCourseModel;

import java.util.List;

public interface DriveCoursesView extends BaseView {
  void setGoogleDriveCourses(List<GoogleDriveCourseModel> googleDriveCourses);

  void setLayoutForNoConnection();

  void setSelectedGoogleDriveCourse(GoogleDriveCourseModel googleDriveCourseModel);

  void stopRefreshing();
}
