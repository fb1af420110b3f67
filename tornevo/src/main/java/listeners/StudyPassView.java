/*
 * Study pass categories arrive as a wildcard List, while the pass list itself is an ArrayList of
 * StudyPassDataModel.
 */
package listeners;

import java.util.ArrayList;
import java.util.List;

public interface StudyPassView extends BaseView {
  void setStudyPassCategories(List<? extends com.tornevo.core.model.CourseCategoryItem> studyPassModelList);

  void setStudyPassList(ArrayList<com.tornevo.core.model.StudyPassDataModel> studyPassModelList);
}
