/*
 * Screen contract that receives categorized book data and sub-categories. Its two click callbacks
 * pass the clicked name as a string, not the model.
 */
package listeners;

import com.tornevo.core.model.CategorizedBookDataModel;
import com.tornevo.core.model.SubCategoryDataModel;

import java.util.List;

public interface CategoryView extends BaseView
{
    void setCategories(List<CategorizedBookDataModel> list);

    void setSubCategories(List<SubCategoryDataModel> list);

    void onCategoryClick(String name);

    void onSubCategoryClick(String name);
}
