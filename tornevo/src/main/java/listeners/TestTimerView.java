/*
 * Timer hooks: an OMR UI flag, the remaining time as a long, and an invalid or ended test.
 */
package listeners;

public interface TestTimerView extends BaseView {
  void setOmrUI(boolean isOmrEnable);

  long getRemainingTime();

  void invalidTest();

  void endTest();
}
