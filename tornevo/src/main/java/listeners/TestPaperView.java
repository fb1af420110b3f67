/*
 * Has the same attempt-count trio and paper lookups as TestAttemptView, but keyed by
 * TestPaperModel rather than TestTitleModel.
 */
package listeners;

import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleModel;

public interface TestPaperView extends BaseView {
  void testAttemptCountFailure(TestPaperModel testPaperModel);

  void selectTestTitle(TestPaperModel testPaperModel);

  void getTestAttemptsCount(TestPaperModel testPaperModel, boolean isAttemptWait);

  void testAttemptCountSuccess(TestPaperModel testPaperModel, boolean isAttemptWait);

  /**
   * The only member that takes a TestTitleModel; it carries the same wait flag.
   */
  void setTestTitleModel(TestTitleModel testTitleModel, boolean isAttemptWait);

	boolean isTestPaperPresent(TestPaperModel testPaperModel);

  TestPaperModel getTestPaperPresent(TestPaperModel testPaperModel);

  void setTestMode(int testMode);
}
