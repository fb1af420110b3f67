package listeners;

import com.tornevo.core.model.TestTitleModel;

/**
 * clearAnswer selects whether saved answers are cleared when moving to the test.
 */
public interface TestMoveNavView extends BaseView {
  void moveToTest(boolean clearAnswer, TestTitleModel testTitleModel);
}
