package listeners;

import java.util.List;

/**
 * The V1 and V2 content callbacks both carry the folder id.
 */
public interface CourseContentsView extends BaseView {
  void setCourseContents(List courseContents, String folderId);

  void setParentContents(List courseContents);

  void setCourseContentsV2(List courseContents, String folderId);

  void setSubFolderCourse(List courses);
}
