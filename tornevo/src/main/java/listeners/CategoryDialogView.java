/*
 * Category dialog contract that receives category items and can hide itself.
 */
package listeners;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

public interface CategoryDialogView extends BaseView
{
    void setCategories(List<CourseCategoryItem> list);
    void hideDialog();
}
