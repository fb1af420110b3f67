package listeners;

import java.util.List;

/**
 * Data list view that has a separate callback for the no-data layout.
 */
public interface DataListView extends BaseView {
  void setData(List data);

  void setNoDataLayout();
}
