/*
 * Moves to the test title fragment and passes the test mode as a string.
 */
package listeners;

public interface TestTitleNavView extends BaseView {
  void moveToTestTitleFragment(String testMode);
}
