/*
 * View callbacks for CurrentAffairBytesModel lists, an API error message, and paging requests
 * carrying page and item counts.
 */
package listeners;

import com.tornevo.core.model.CurrentAffairBytesModel;

import java.util.List;

public interface BytesLoadView extends BaseView {
  void setLayoutForApiError(String msg);

  void setBytes(List<CurrentAffairBytesModel> data);

  void loadMore(int currentPage, int totalItemsCount);
}
