package listeners;

import java.util.List;

/**
 * Doubts view covering exams, teachers, doubts, comments and add/delete results.
 */
public interface DoubtsView extends BaseView {
  void setDoubtExams(List exams);

  void setTeachers(List teachers);

  /**
   * Question text and image are passed together as strings.
   */
  void addDoubts(String questionText, String image);

  void setDoubtList(List doubts);

  void setDoubtComments(List doubtComments);

  void doubtAddedSuccessfully(boolean isAdded);

  void doubtDeletedSuccessfully(boolean isDeleted);
}
