/*
 * Sets one GoogleDriveCourseModel on the view and opens or hides an OTP dialog.
 */
package listeners;

import com.tornevo.core.model.GoogleDriveCourseModel;

public interface DriveCourseOtpView extends BaseView {
  void setView(GoogleDriveCourseModel googleDriveCourseModel);

  void openOTPDialog();

  void hideOTPDialog();
}
