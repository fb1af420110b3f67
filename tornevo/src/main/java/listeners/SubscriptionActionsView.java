/*
 * Subscription actions: cancel a MyPurchaseModel at a list position, report the result of the
 * cancel, extend validity, select a course, and open links.
 */
package listeners;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;

public interface SubscriptionActionsView extends BaseView {
  void fetchUrlFromApi(String msg);

  void cancelSubscription(MyPurchaseModel item, int position);

  void cancelledSubscription(boolean isCancelled, String msg);

  void setSelectedCourse(CourseModel item);

  void extendValidity(PurchasedCourseModel item);

  void openWebView(String link);

}
