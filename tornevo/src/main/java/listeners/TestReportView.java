/*
 * Hands a test paper with its current and previous answer lists to the result fragment, reports a
 * report generation error, or closes.
 */
package listeners;

import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.List;

public interface TestReportView extends BaseView {
  void moveToResultFragment(
      TestPaperModel testRunModel,
      List<TestQuestionSolutionModel> answers,
      List<TestQuestionSolutionModel> prevAnswers);

  void errorGeneratingReport();

  void close();
}
