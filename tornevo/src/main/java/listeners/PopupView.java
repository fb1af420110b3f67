/*
 * Standalone interface, not a BaseView, that shows popups from an untyped list.
 */
package listeners;

import java.util.List;

public interface PopupView {
  void showPopup(List list);
}
