/*
 * Holds one attached view and a CompositeDisposable of coupon history requests. onAttach sets the
 * view; fetchCouponHistory runs the request on the io scheduler and delivers on the main thread;
 * onDetach cancels pending requests and drops the view. A reply that arrives with no view attached
 * is dropped.
 */
package initDrmPlayerFrom;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Fetches one coupon's history for the coupon history screen. */
public class MvpPresenter<V extends MvpView> {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    @Inject
    public MvpPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        // clear rather than dispose, so the presenter can be attached again and still add new
        // requests.
        disposables.clear();
        view = null;
    }

    public void fetchCouponHistory(String couponCode) {
        disposables.add(dataManager.fetchCouponHistory(couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (view != null) view.showCouponHistory(model);
                }, error -> {
                    // The view receives the throwable's message as it is, which may be null.
                    if (view != null) view.showToast(error.getMessage());
                }));
    }
}
