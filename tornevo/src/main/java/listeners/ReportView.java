/*
 * Opens a report dialog and reports success or failure without details.
 */
package listeners;

public interface ReportView extends BaseView {
  void showReportDialog();

  void onSuccess();

  void onFailure();
}
