/*
 * Per-item download controls: pause, resume and retry work by list position, while removal takes
 * the Fetch2 Download itself.
 */
package listeners;

import com.tonyodev.fetch2.Download;

public interface DownloadActionsView extends BaseView {
  void onPauseDownload(int position);

  void onResumeDownload(int position);

  void onRetryDownload(int position);

  void onRemoveDownload(Download item);

  void setCourseIdChecked(boolean bool, String courseId);
}
