/*
 * A single setView callback that takes an untyped List of items.
 */
package listeners;

import java.util.List;

public interface ListingView extends BaseView {
  void setView(List courseModels);
}
