/*
 * Moves to a test title, with a clearCache flag.
 */
package listeners;

import com.tornevo.core.model.TestTitleModel;

public interface TestMoveView extends BaseView {
  void moveToTest(boolean clearCache, TestTitleModel testTitleModel);
}
