package listeners;

import com.tornevo.core.model.CategoryModel;

import java.util.List;

/**
 * Dialog that lists categories; hideDialog lets the caller close it once a choice is made.
 */
public interface CategoryDialogView extends BaseView
{
    void setCategories(List<CategoryModel> list);
    void hideDialog();
}
