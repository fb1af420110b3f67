/*
 * Dismisses a progress bar and reports a profile update message.
 */
package listeners;

public interface ProfileView extends BaseView {
  void dismissProgressBar();

  void profileUpdated(String message);
}
