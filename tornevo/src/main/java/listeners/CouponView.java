/*
 * Passes a DiscountModel together with the DiscountRequestModel it belongs to, and separately
 * shows or dismisses a dialog.
 */
package listeners;

import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;

public interface CouponView extends BaseView {
  void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel);

  void showDialog();

  void dismissDialog();
}
