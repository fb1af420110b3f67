package listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories arrive as a List, but the pass list arrives as an ArrayList.
 */
public interface StudyPassView extends BaseView {
  void setStudyPassCategories(List studyPassModelList);

  void setStudyPassList(ArrayList studyPassModelList);
}
