/*
 * Sets one TeacherPaidCourseModel and opens or hides an OTP dialog.
 */
package listeners;

import com.tornevo.core.model.TeacherPaidCourseModel;

public interface TeacherCourseOtpView extends BaseView {
	void setView(TeacherPaidCourseModel teacherPaidCourseModel);
	void openOTPDialog();
	void hideOTPDialog();
}
