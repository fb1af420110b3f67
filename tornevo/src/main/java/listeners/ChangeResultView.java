/*
 * Reports the outcome of a change: a success message, or an error with no details.
 */
package listeners;

public interface ChangeResultView extends BaseView {
  void changedSuccessfully(String message);

  void error();
}
