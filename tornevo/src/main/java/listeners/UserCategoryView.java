/*
 * Receives user app categories as AppCategoryDataModel items and signals that a category update
 * completed.
 */
package listeners;

import com.tornevo.core.model.AppCategoryDataModel;

import java.util.List;

public interface UserCategoryView extends BaseView {
  void setUserAppCategories(List<AppCategoryDataModel> userUtilModelList);

  void userCategoryUpdated();
}
