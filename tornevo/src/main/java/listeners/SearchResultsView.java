/*
 * Either signals that there is no result or delivers courses as an untyped List.
 */
package listeners;

import java.util.List;

public interface SearchResultsView extends BaseView {
  void noResult();

  void setResults(List courses);
}
