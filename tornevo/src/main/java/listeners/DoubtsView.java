/*
 * Callbacks for doubts: exam and teacher lists, doubt lists and their comments, and boolean
 * results for adding or deleting a doubt.
 */
package listeners;

import com.tornevo.core.model.DoubtCommentDataModel;
import com.tornevo.core.model.DoubtExamDataModel;
import com.tornevo.core.model.DoubtListDataModel;
import com.tornevo.core.model.TeacherModel;

import java.util.List;

public interface DoubtsView extends BaseView {
  void setDoubtExams(List<DoubtExamDataModel> exams);

  void setTeachers(List<TeacherModel> teachers);

  /**
   * Takes the question text and an image string rather than a model object.
   */
  void addDoubts(String questionText, String image);

  void setDoubtList(List<DoubtListDataModel> doubts);

  void setDoubtComments(List<DoubtCommentDataModel> doubtComments);

  void doubtAddedSuccessfully(boolean isAdded);

  void doubtDeletedSuccessfully(boolean isDeleted);
}
