package listeners;

import java.util.List;

/**
 * Study data view with free courses and live or upcoming data.
 */
public interface StudyDataView extends BaseView {
  void noData();

  void setStudyData(List studyData);

  void setFreeCourses(List courseModelList);

  void setLiveAndUpcomingData(List studyData);
}
