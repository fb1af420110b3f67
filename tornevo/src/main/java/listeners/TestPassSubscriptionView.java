/*
 * Receives a single TestPassSubscriptionDataModel, not a list, for the implementing view.
 */
package listeners;

import com.tornevo.core.model.TestPassSubscriptionDataModel;

public interface TestPassSubscriptionView extends BaseView {
  void setTestPassSubscriptions(TestPassSubscriptionDataModel testPassSubscriptionModel);
}
