/*
 * Callbacks CouponUsagePresenter delivers on the main thread: a loaded page of redemptions, or a
 * failure's message.
 */
package onFastForwardAnimationUpdate;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;

/** The coupon usage screen, as its presenter reports to it. */
public interface CouponUsageView {
    void onRedeemsLoaded(boolean isRefresh, CouponRedemptionBaseModel model);

    void showToast(String message);
}
