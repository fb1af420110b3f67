package listeners;

import com.tornevo.core.model.NewDownloadModel;

import downloads.DownloadItem;

/**
 * Download search view; it also returns the model for a given id.
 */
public interface DownloadSearchView extends BaseView {
  NewDownloadModel getNewDownloadModel(String toId);

  void setSearchTerm(String term);

  void encryptFile(DownloadItem item);

  /**
   * The visibility int is passed straight through to the no-results layout.
   */
  void setNoDownloadSearchLayout(int visibility);
}
