/*
 * Presenter for the coupon list. It holds the view from onAttach until onDetach, which also clears
 * pending requests and the loading flag, and every reply checks for a null view before reporting.
 * getCoupons pages by offset in steps of PAGE_SIZE and exposes loading and hasMorePages for a
 * scroll listener. Deletes and status changes report through one view callback, with a null reply
 * standing for failure.
 */
package id;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Loads the org's coupons page by page (with a search), and deletes or (in)activates one. */
public class RoomManager<V extends ActivityPayFeeBinding> {
    static final int PAGE_SIZE = 20;
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;
    private int offset;
    private boolean loading;
    private boolean morePages = true;

    @Inject
    public RoomManager(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    /**
     * Clear rather than dispose, so the same instance can be attached again and take new requests.
     */
    public void onDetach() {
        disposables.clear();
        loading = false;
        view = null;
    }

    public ApiRepository getApiRepository() {
        return dataManager;
    }

    public OrganizationDetails getOrganizationDetails() {
        return dataManager.getOrganizationDetails();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMorePages() {
        return morePages;
    }

    /** A reset load starts again from the first page; any other load asks for the next one. */
    public void getCoupons(boolean resetList, String search) {
        // A reset does not set morePages back to true; the reply works it out again.
        if (resetList) offset = 0;
        loading = true;
        // Only a reset load shows progress; later pages load without it.
        if (resetList && view != null) view.showProgress();
        disposables.add(dataManager.fetchCoupons(offset, PAGE_SIZE, search)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    loading = false;
                    int count = model.getData() != null && model.getData().getListings() != null ? model.getData().getListings().size() : 0;
                    Integer total = model.getData() != null ? model.getData().getTotalCount() : null;
                    offset += count;
                    // E.g. with a total of 45, pages of 20, 20 and 5 bring offset to 45, so the
                    // third reply ends paging. An empty page or a missing total also ends it.
                    morePages = count > 0 && total != null && offset < total;
                    if (view != null) view.onCouponsLoaded(resetList, model, search);
                }, error -> {
                    loading = false;
                    if (view != null) {
                        view.hideProgress();
                        view.showToast(error.getMessage());
                    }
                }));
    }

    public void deleteCoupon(String couponCode) {
        disposables.add(dataManager.deleteCoupon(couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) view.onCouponUpdated(response, true, false);
                }, error -> {
                    // A failure uses the same callback with a null reply. The boolean arguments
                    // tell a delete apart from a status change.
                    if (view != null) view.onCouponUpdated(null, true, false);
                }));
    }

    public void updateCouponStatus(String couponCode, boolean status) {
        JsonObject body = new JsonObject();
        body.addProperty("isActive", status);
        disposables.add(dataManager.updateCouponStatus(couponCode, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) view.onCouponUpdated(response, false, status);
                }, error -> {
                    if (view != null) view.onCouponUpdated(null, false, status);
                }));
    }
}
