/*
 * Receives a test analysis and a rank through two separate callbacks, as a TestAnalysisModel and a
 * RankModel.
 */
package listeners;

import com.tornevo.core.model.RankModel;
import com.tornevo.core.model.TestAnalysisModel;

public interface RankAnalysisView extends BaseView {
  void setTestAnalysis(TestAnalysisModel testAnalysisModel);

  void setRank(RankModel rankModel);
}
