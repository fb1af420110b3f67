package listeners;

import java.util.List;

/**
 * Receives purchased courses and teachers through separate callbacks.
 */
public interface PurchasedView extends BaseView {
  void setPurchasedCourses(List purchasedCourse);

  void setPurchasedTeachersList(List list);
}
