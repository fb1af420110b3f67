/*
 * Generic view that either receives a typed list or is told there is no data.
 */
package listeners;

import java.util.List;

public interface DataListView<T> extends BaseView {
  void setData(List<T> data);

  void setNoDataLayout();
}
