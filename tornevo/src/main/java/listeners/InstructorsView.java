/*
 * Receives a list of InstructorDataItem entries for the implementing view.
 */
package listeners;

import java.util.List;

public interface InstructorsView extends BaseView {
  void setInstructors(List<com.tornevo.core.model.InstructorDataItem> instructors);
}
