/*
 * Fills the view from FeedDataModel items and handles a click on one of them.
 */
package listeners;

import com.tornevo.core.model.FeedDataModel;

import java.util.List;

public interface FeedView extends BaseView {

  void setView(List<FeedDataModel> feedDataModels);

  void click(FeedDataModel feedDataModel);
}
