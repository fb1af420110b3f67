/*
 * Redeclares TestMoveView's moveToTest with the same parameter types and adds no new method.
 */
package listeners;

import com.tornevo.core.model.TestTitleModel;

public interface TestMoveNavView extends TestMoveView {
  void moveToTest(boolean clearAnswer, TestTitleModel testTitleModel);
}
