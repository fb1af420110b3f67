/*
 * Search hooks for downloads; getNewDownloadModel is the only member that returns a value, a
 * NewDownloadModel for the given id string.
 */
package listeners;

import com.tornevo.core.model.NewDownloadModel;

import com.tonyodev.fetch2.Download;

public interface DownloadSearchView extends BaseView {
  NewDownloadModel getNewDownloadModel(String toId);

  void setSearchTerm(String term);

  void encryptFile(Download item);

  void setNoDownloadSearchLayout(int visibility);
}
