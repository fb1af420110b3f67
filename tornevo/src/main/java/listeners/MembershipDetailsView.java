/*
 * Receives three strings, the amount among them, through a void getMembershipDetails callback.
 */
package listeners;

public interface MembershipDetailsView {
  void getMembershipDetails(
      String isPaidFormRequired,
      String FormFeeAmount,
      String FormFeeMessage);
}
