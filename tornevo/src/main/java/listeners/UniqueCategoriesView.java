/*
 * Delivers unique StudyModel categories and PDFNotesDynamicListDataModel notes separately, plus a
 * loading flag.
 */
package listeners;

import java.util.List;

public interface UniqueCategoriesView extends BaseView {
  void setUniqueCategories(List<com.tornevo.core.model.StudyModel> uniqueCategories);

  void setNotes(List<com.tornevo.core.model.PDFNotesDynamicListDataModel> notes);

  void loading(boolean bool);
}
