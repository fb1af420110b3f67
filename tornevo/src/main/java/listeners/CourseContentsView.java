/*
 * Callbacks that fill a folder's contents: FolderCourseContentsModel lists with or without a
 * folder id, and courses of a subfolder.
 */
package listeners;

import java.util.List;

public interface CourseContentsView extends BaseView {
  void setCourseContents(List<com.tornevo.core.model.FolderCourseContentsModel> courseContents, String folderId);

  void setParentContents(List<com.tornevo.core.model.FolderCourseContentsModel> courseContents);

  /**
   * Plays the same role as setCourseContents, but takes AllRecordModel items.
   */
  void setCourseContentsV2(List<com.tornevo.core.model.AllRecordModel> courseContents, String folderId);

  void setSubFolderCourse(List<com.tornevo.core.model.CourseModel> courses);
}
