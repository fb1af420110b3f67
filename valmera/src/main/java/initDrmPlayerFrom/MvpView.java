/*
 * Callbacks through which MvpPresenter hands the coupon history screen either a loaded history or
 * an error message.
 */
package initDrmPlayerFrom;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel;

/** The coupon history screen, as its presenter reports to it. */
public interface MvpView {
    void showCouponHistory(CouponHistoryBaseModel model);

    void showToast(String message);
}
