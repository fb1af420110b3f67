/*
 * Live doubt screen contract. It receives exam data, subjects and topics through separate calls,
 * and change updates as a FirebaseLiveDoubtModel. A posted callback carries an adapterRefresh
 * flag.
 */
package listeners;

import com.tornevo.core.model.CourseLiveDoubtDataModel;
import com.tornevo.core.model.CourseSubjectModel;
import com.tornevo.core.model.FirebaseLiveDoubtModel;
import com.tornevo.core.model.TopicsModel;

import java.util.List;

public interface LiveDoubtView extends BaseView {
    void setLiveDoubtExams(CourseLiveDoubtDataModel courseLiveDoubtDataModel);
    void setLiveDoubtSubjects(List<CourseSubjectModel> list);
    void setLiveDoubtTopics(List<TopicsModel> list);
    void onLiveDoubtChange(FirebaseLiveDoubtModel firebaseLiveDoubtModel);
    void liveDoubtPosted(boolean adapterRefresh);
}
