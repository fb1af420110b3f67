package listeners;

import java.util.List;

/**
 * Telegram list view with a separate empty-layout callback.
 */
public interface TelegramListView extends BaseView {
  void setTelegramList(List telegrams);

  void setNoDataLayout();
}
