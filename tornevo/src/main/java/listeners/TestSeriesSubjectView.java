package listeners;

import com.tornevo.core.model.TestSeriesSubjectDataModel;

import java.util.List;

/**
 * View receiving a test series' subjects.
 */
public interface TestSeriesSubjectView extends BaseView {
  void setTestSeriesSubject(List<TestSeriesSubjectDataModel> testSeriesSubjectModels);
}
