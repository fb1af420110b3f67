/*
 * Shows payment for an OfflineTestFormModel and signals a successful post.
 */
package listeners;

import com.tornevo.core.model.OfflineTestFormModel;

public interface OfflineTestPaymentView extends BaseView {
  void showPayment(OfflineTestFormModel offlineTestFormModel);

  void postedSuccessfully();
}
