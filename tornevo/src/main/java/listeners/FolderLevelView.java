/*
 * Delivers an untyped course list for a folder id, or a pair of parent and child folder ids.
 */
package listeners;

import java.util.List;

public interface FolderLevelView extends BaseView {
  void setFolderLevelCourses(List courseModels, String folderId);

  void setParentFolderLevelCourse(String parentFolderId, String folderId);
}
