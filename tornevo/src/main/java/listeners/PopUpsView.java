/*
 * Receives pop-ups as an untyped List through setPopUps.
 */
package listeners;

import java.util.List;

public interface PopUpsView extends BaseView {
  void setPopUps(List popUps);
}
