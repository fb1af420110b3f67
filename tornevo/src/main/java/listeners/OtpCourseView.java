/*
 * Course screen contract that shows a course and opens or hides an OTP dialog.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

public interface OtpCourseView extends BaseView
{
    void setView(CourseModel courseModel);
    void openOTPDialog();
    void hideOTPDialog();
}
