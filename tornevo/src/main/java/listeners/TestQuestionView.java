/*
 * Question view hooks: show a question, restart its timer, toggle the submit buttons, move between
 * sections, clear a response, and end the test.
 */
package listeners;

import com.tornevo.core.model.TestQuestionModel;

public interface TestQuestionView extends BaseView {
  void setView(TestQuestionModel testQuestionModel);

  void restartQuestionTimer();

  void setCenterSectionSubmitVisibility(boolean bool);

  void setCenterTestSubmitVisibility(boolean bool);

  void moveToNextSection();

  void moveToPreviousSection();

  void clearResponseView(TestQuestionModel question);

  /**
   * Remaining time comes back as an int here, unlike the long used in TestTimerView.
   */
  int getRemainingTime();

  void showEndDialog();
}
