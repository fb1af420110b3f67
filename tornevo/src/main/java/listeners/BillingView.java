/*
 * Two callbacks: one passes a plain message, the other adds a success flag.
 */
package listeners;

public interface BillingView {
  void playBillingMessage(String message);

  void playBillingPaymentStatus(boolean isSuccess, String message);
}
