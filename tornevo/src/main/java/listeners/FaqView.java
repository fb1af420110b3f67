/*
 * Delivers FAQDataModel items as a list to the implementing view.
 */
package listeners;

import java.util.List;

public interface FaqView extends BaseView {
  void setFAQs(List<com.tornevo.core.model.FAQDataModel> faqModels);
}
