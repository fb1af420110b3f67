/*
 * Receives study material categories, as unique or full untyped lists, and a click by category
 * name.
 */
package listeners;

import java.util.List;

public interface StudyMaterialCategoryView extends BaseView {
  /**
   * The default body is empty, so implementers may leave it out.
   */
  default void setNoDataLayout(boolean bool) {
  }

  void setStudyMaterialUniqueCategory(List uniqueCategory);

  void setCategory(List category);

  void categorizedOnClick(String category);
}
