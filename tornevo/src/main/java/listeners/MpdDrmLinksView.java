/*
 * Receives a raw ArrayList of links; its element type is not declared.
 */
package listeners;

import java.util.ArrayList;

public interface MpdDrmLinksView extends BaseView {
  void setMpdDrmLinks(ArrayList mpdLinks);
}
