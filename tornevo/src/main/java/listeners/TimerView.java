/*
 * Sets the timer text, translate visibility and a no-connection layout, and signals success.
 */
package listeners;

public interface TimerView extends BaseView {
  void setLayoutForNoConnection();

  void setTimer(String timerText);

  void setTranslateVisibility(boolean bool);

  void onSuccess();
}
