/*
 * OMR callbacks: set up the UI, go to the result with a TestOmrModel or back to the test, show the
 * rank, report errors, and close.
 */
package listeners;

import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.UserRankItem;

public interface OmrView extends BaseView {
  void setUi();

  void moveToResult(TestOmrModel testOmrModel);

  void moveToTest(boolean clearAnswer);

  void setUserRankDetails(UserRankItem userRankItem);

  void errorGeneratingReport();

  void close();
}
