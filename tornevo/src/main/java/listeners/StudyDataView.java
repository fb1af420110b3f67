/*
 * Callbacks for study data that each take a wildcard list, of study items, free courses, or live
 * and upcoming classes, plus a no-data signal.
 */
package listeners;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.List;

public interface StudyDataView extends BaseView {
  void noData();

  void setStudyData(List<? extends YoutubeClassStudyModel> studyData);

  void setFreeCourses(List<? extends YoutubeClassExamListModel> courseModelList);

  void setLiveAndUpcomingData(List<? extends FreeClassModel> studyData);
}
