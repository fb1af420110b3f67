/*
 * Screen contract that receives a list of job notification models.
 */
package listeners;

import com.tornevo.core.model.JobNotificationModel;

import java.util.List;

public interface JobNotificationsView extends BaseView
{
    void setJobNotifications(List<JobNotificationModel> list);
}
