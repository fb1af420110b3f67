package listeners;

import com.tornevo.core.model.CourseSubjectModel;
import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.RecordVideoModel;
import com.tornevo.core.model.TopicsModel;

import java.util.List;

/**
 * Study material screen with a loading flag and separate setters for recorded videos, subjects,
 * topics, free content and concepts.
 */
public interface StudyMaterialView extends BaseView
{
    void loading(boolean loading);
    void setAllRecorded(List<RecordVideoModel> list);
    void setCourseSubjects(List<CourseSubjectModel> list);
    void setAllTopics(List<TopicsModel> list);
    void setFreeContent(List<GenericModel> list);
    void setAllConcept(List<GenericModel> list);
}
