package listeners;

import java.util.List;

/**
 * Unique categories view with notes and a loading flag.
 */
public interface UniqueCategoriesView extends BaseView {
  void setUniqueCategories(List uniqueCategories);

  void setNotes(List notes);

  void loading(boolean bool);
}
