/*
 * Two no-argument callbacks that show an EMI success dialog or an EMI failure dialog.
 */
package listeners;

public interface EmiDialogView extends BaseView {
  void showEMISuccessDialog();

  void showEMIFailureDialog();
}
