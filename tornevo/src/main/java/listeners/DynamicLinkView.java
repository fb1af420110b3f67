/*
 * Either builds a link from a DynamicLinkModel or shares a plain url string.
 */
package listeners;

import com.tornevo.core.model.DynamicLinkModel;

public interface DynamicLinkView extends BaseView {
  void generateDynamicLink(DynamicLinkModel modal);

  void shareWithoutLink(String url);
}
