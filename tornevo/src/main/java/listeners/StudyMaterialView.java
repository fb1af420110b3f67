/*
 * Study material screen contract with a loading flag plus setters for all recorded classes, course
 * subjects, all topics, free content and all concepts. Each of these setters takes a fully
 * qualified model list.
 */
package listeners;

import com.tornevo.core.model.CourseSubjectModel;
import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.RecordVideoModel;
import com.tornevo.core.model.TopicsModel;

import java.util.List;

public interface StudyMaterialView extends BaseView
{
    void loading(boolean loading);
    void setAllRecorded(List<com.tornevo.core.model.AllRecordModel> list);
    void setCourseSubjects(List<com.tornevo.core.model.MyCourseStudyModel> list);
    void setAllTopics(List<com.tornevo.core.model.AllTopicModel> list);
    /**
     * Free content uses the same AllRecordModel type as setAllRecorded.
     */
    void setFreeContent(List<com.tornevo.core.model.AllRecordModel> list);
    void setAllConcept(List<com.tornevo.core.model.AllConceptModel> list);
}
