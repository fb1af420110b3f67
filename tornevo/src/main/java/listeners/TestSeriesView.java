/*
 * Receives untyped lists of categories and of test series for an exam.
 */
package listeners;

import java.util.List;

public interface TestSeriesView extends BaseView {
  void setTestSeriesCategories(List testSeriesCategoryModels);

  void setTestSeriesByExamId(List testSeriesModels);
}
