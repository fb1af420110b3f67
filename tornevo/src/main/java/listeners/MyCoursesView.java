/*
 * Either redirects to my courses or shows a failure message string.
 */
package listeners;

public interface MyCoursesView extends BaseView {

  void redirectToMyCourses();

  void showFailedMessage(String msg);
}
