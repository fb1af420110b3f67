/*
 * Receives StudyModel items through setNotes for the implementing view.
 */
package listeners;

import java.util.List;

public interface NotesView extends BaseView {
  void setNotes(List<com.tornevo.core.model.StudyModel> noteModels);
}
