package listeners;

import java.util.List;

/**
 * View receiving test series subjects as a raw, untyped list.
 */
public interface TestSeriesSubjectView extends BaseView {
  void setTestSeriesSubject(List testSeriesSubjectModels);
}
