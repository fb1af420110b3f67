/*
 * Receives two untyped lists, eligible and not eligible, or a suggestion string.
 */
package listeners;

import java.util.List;

public interface EligibilityView extends BaseView {
  void setEligibilityListView(
      List eligibleList, List notEligibleList);

  void setNoResultLayout(String suggestion);
}
