/*
 * Share dialog callbacks keyed by an element and a boxed Integer position, plus a toast message.
 */
package listeners;

import com.tornevo.core.model.TelegramShare;

public interface TelegramShareView extends BaseView {
  void openTelegramDialog(TelegramShare element, Integer position);

  void stayOnTheDialog(TelegramShare element, Integer position);

  void showToast(String message);
}
