/*
 * Contract for a test listing view. It receives a quiz or test series, lists of titles, PDF tests
 * and subjective tests, and loading and connection states. It is also asked about attempt counts
 * and stored paper or subjective attempts, and it routes to the chosen test.
 */
package listeners;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveAttemptModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;

import java.util.List;

public interface TestAttemptView extends BaseView {
  /**
   * Overloaded setView: Java picks this version or the TestSeriesModel one from the static type of
   * the argument.
   */
  void setView(QuizTestSeriesDataModel quizTestSeriesDataModel);

  void setView(TestSeriesModel testSeriesModel);

  /**
   * The titles, the PDF tests and the subjective tests arrive as three separate lists.
   */
  void setTestTitle(List<TestTitleModel> titles,
      List<TestPdfModel> papers, List<TestSubjectiveModel> subjective);

  void setTestTitleForLive(List<TestTitleModel> models);

  void loadingData(boolean bool);

  void setLayoutForNoConnection();

  void selectTestTitle(TestTitleModel item);

  /**
   * The request and the success callback both carry the isAttemptWait flag; the failure callback
   * carries only the title.
   */
  void getTestAttemptsCount(TestTitleModel testTitleModel, boolean isAttemptWait);

  void testAttemptCountSuccess(TestTitleModel testTitleModel, boolean isAttemptWait);

  void testAttemptCountFailure(TestTitleModel testTitleModel);

  /**
   * The get and is pairs for papers and subjective tests take the same argument type and return a
   * model or a boolean.
   */
  TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel);

  TestSubjectiveAttemptModel getTestSubjectivePresent(TestSubjectiveModel testSubjectiveModel);

	boolean isTestPaperPresent(TestTitleModel testTitleModel);

	boolean isTestSubjectivePresent(TestSubjectiveModel testTitleModel);

  /**
   * The NewUi route to a subjective test also takes an analysis url string.
   */
  void moveToTestSubjectiveNewUi(TestSubjectiveModel testSubjectiveModel, String analysisUrl);

  void moveToTestSubjective(TestSubjectiveModel testSubjectiveModel);

  void isAdmitCardAvailable(boolean response, String message);

  void setTestMode(int testMode);
}
