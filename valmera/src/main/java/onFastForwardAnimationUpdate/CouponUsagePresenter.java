/*
 * Asks ApiRepository for one coupon's redemptions by offset and PAGE_SIZE on the io scheduler, and
 * handles the answer on the main thread. offset, loading and canLoadMore carry the paging state
 * between calls. The attached view gets each page or an error toast.
 */
package onFastForwardAnimationUpdate;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Loads a coupon's redemptions page by page for the coupon usage screen. */
public class CouponUsagePresenter<V extends CouponUsageView> {
    static final int PAGE_SIZE = 20;

    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;
    private boolean loading;
    private boolean canLoadMore = true;
    private int offset;

    @Inject
    public CouponUsagePresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // Disposing stops answers for a gone view; resetting loading keeps isLoading from
        // reporting a request that will never answer.
        disposables.clear();
        loading = false;
        view = null;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean canLoadMore() {
        return canLoadMore;
    }

    /** A refresh starts again from the first page; otherwise the next page is loaded. */
    public void fetchRedeems(boolean isRefresh, String couponCode) {
        if (isRefresh) offset = 0;
        loading = true;
        disposables.add(dataManager.fetchCouponRedeems(couponCode, offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    loading = false;
                    // A missing data object or redeems list counts as zero rows.
                    int count = model.getData() == null || model.getData().getRedeems() == null
                            ? 0 : model.getData().getRedeems().size();
                    // Offset advances by the rows received: from 0, a full page of 20 gives 20 and
                    // canLoadMore true; a following page of 5 gives 25 and false.
                    offset += count;
                    canLoadMore = count == PAGE_SIZE;
                    if (view != null) view.onRedeemsLoaded(isRefresh, model);
                }, error -> {
                    // On failure offset is unchanged, so the next call asks for the same page
                    // again.
                    loading = false;
                    if (view != null) view.showToast(error.getMessage());
                }));
    }
}
