/*
 * Callbacks for picking TestSectionServerModel sections: a maximum-selection message, swapping a
 * section, toggling the next button, and the section list.
 */
package listeners;

import com.tornevo.core.model.TestSectionServerModel;

import java.util.List;

public interface SectionSelectionView extends BaseView {
  void showMaximumSelectionMessage(boolean isMax);

  /**
   * The only query in this interface; it returns whether the given section counts as selected.
   */
  boolean isSectionSelected(TestSectionServerModel model);

  void swapSelectedTestSectionModel(TestSectionServerModel item);

  void activateNextButton(boolean bool);

  void setView(List<TestSectionServerModel> sections);
}
