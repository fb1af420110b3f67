/*
 * Sets a TestSubjectiveModel, refreshes the view, and moves to a selected tab position.
 */
package listeners;

import com.tornevo.core.model.TestSubjectiveModel;

public interface SubjectiveTestView extends BaseView {
  void setView(TestSubjectiveModel testSubjectiveModel);

  void refresh();

  void setTabPosition(int selectedTabPosition);
}
