/*
 * Fills a raw ArrayList of note categories and moves to the note list for one NoteCategoryModel.
 */
package listeners;

import com.tornevo.core.model.NoteCategoryModel;

import java.util.ArrayList;

public interface NoteCategoryView extends BaseView {
  void setCategory(ArrayList noteCategories);

  void moveToNoteList(NoteCategoryModel noteCategoryModel);
}
