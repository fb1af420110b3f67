/*
 * Starts a payment from a CustomOrderModel and signals that a QR code was created or that the
 * payment succeeded.
 */
package listeners;

import com.tornevo.core.model.CustomOrderModel;

public interface PaymentView extends BaseView {
  void startPayment(CustomOrderModel orderModel);

  void qrCodeCreated();

  void paymentSuccessful();
}
