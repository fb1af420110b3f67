/*
 * Delivers a list of FacultyDataModel objects to the implementing view.
 */
package listeners;

import java.util.List;

public interface FacultyView extends BaseView {
  void setFaculty(List<com.tornevo.core.model.FacultyDataModel> faculty);
}
