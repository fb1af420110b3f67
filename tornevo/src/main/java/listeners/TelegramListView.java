/*
 * Receives TelegramModel items, or is told to show a no-data layout.
 */
package listeners;

import com.tornevo.core.model.TelegramModel;

import java.util.List;

public interface TelegramListView extends BaseView {
  void setTelegramList(List<TelegramModel> telegrams);

  void setNoDataLayout();
}
