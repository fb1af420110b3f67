package listeners;

import java.util.List;

/**
 * Paged list view. loadMore receives the current page and total item count.
 */
public interface BytesLoadView extends BaseView {
  void setLayoutForApiError(String msg);

  void setBytes(List data);

  void loadMore(int currentPage, int totalItemsCount);
}
