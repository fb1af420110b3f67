/*
 * Asks the implementing view to save the file described by a FileModel.
 */
package listeners;

import files.FileModel;

public interface FileSaveView extends BaseView {
  void saveFile(FileModel fileModel);
}
