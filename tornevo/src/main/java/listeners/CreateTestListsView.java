/*
 * Delivers untyped series and section lists, or an API error message string.
 */
package listeners;

import java.util.List;

public interface CreateTestListsView extends BaseView {
  void setCreateTestSeriesList(List seriesModelList);

  void setCreateTestSectionList(List sectionModelList);

  void handleApiErrors(String message);
}
