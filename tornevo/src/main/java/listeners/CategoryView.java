package listeners;

import com.tornevo.core.model.CategoryModel;
import com.tornevo.core.model.SubCategoryModel;

import java.util.List;

/**
 * Screen that shows categories and their subcategories and reports taps on either level by name.
 */
public interface CategoryView extends BaseView
{
    void setCategories(List<CategoryModel> list);

    void setSubCategories(List<SubCategoryModel> list);

    void onCategoryClick(String name);

    void onSubCategoryClick(String name);
}
