/*
 * Holds the repository it is injected with and the screen last passed to attachView, replacing any
 * earlier one.
 */
package couponshare;

import javax.inject.Inject;

import repository.ApiRepository;

/** The coupon share screen's presenter: holds the screen it serves. */
public class CouponSharePresenter<V> {
    private final ApiRepository dataManager;
    private V view;

    @Inject
    public CouponSharePresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(V view) {
        this.view = view;
    }
}
