/*
 * Test series picking: normal and quiz series lists, my-test and no-connection layouts, and a
 * selected series of either kind.
 */
package listeners;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

public interface TestSeriesSelectView extends BaseView {
  void setTestSeries(List<TestSeriesModel> testSeriesModels);

  /**
   * The default is empty, so only implementers that show quiz series need to override it.
   */
  default void setQuizTestSeries(List<QuizTestSeriesDataModel> quizTestSeriesDataModels) {
  }

  void setMyTest();

  void setLayoutForNoConnection();

  /**
   * The two setSelectedTestSeries overloads are chosen by the static type of the argument.
   */
  void setSelectedTestSeries(TestSeriesModel testSeriesModel);

  void setSelectedTestSeries(QuizTestSeriesDataModel quizTestSeriesDataModel);
}
