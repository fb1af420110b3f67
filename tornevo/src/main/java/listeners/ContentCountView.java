/*
 * Passes one StudyPassContentData object to the implementing view.
 */
package listeners;

import com.tornevo.core.model.StudyPassContentData;

public interface ContentCountView extends BaseView {
  void setContentCount(StudyPassContentData studyPassContentDataModel);
}
