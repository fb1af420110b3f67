/*
 * Receives a list of StudyModel items, or a separate no-data signal.
 */
package listeners;

import java.util.List;

public interface DataOrEmptyView extends BaseView {
  void setData(List<com.tornevo.core.model.StudyModel> courseModels);

  void noData();
}
