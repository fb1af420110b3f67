/*
 * Pages by offset: each call asks for PAGE_SIZE videos starting at the current offset, then
 * advances the offset by the number returned. isLoading and hasMore let the caller gate the next
 * page, and resetPaging cancels any request in flight and starts again from 0. The view is held
 * only between onAttach and onDetach, and results that arrive without one are dropped.
 */
package counsellingmvp;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Fetches the counselling heading and its videos a page at a time. */
public class CounsellingMvpPresenter<V extends CounsellingMvpView> {
    static final int PAGE_SIZE = 20;

    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;
    private int offset;
    private boolean loading;
    private boolean hasMore = true;

    @Inject
    public CounsellingMvpPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        disposables.clear();
        view = null;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void resetPaging() {
        disposables.clear();
        offset = 0;
        loading = false;
        hasMore = true;
    }

    public void fetchCounsellingData() {
        // This doesn't check loading, so the caller must avoid overlapping calls, which would ask
        // for the same offset twice.
        loading = true;
        // Errors clear loading but leave offset and hasMore as they were, so the same page can be
        // requested again.
        disposables.add(dataManager.fetchCounselling(offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    int count = response.getCounsellingData() == null ? 0 : response.getCounsellingData().getVideosList().size();
                    offset += count;
                    // A short page ends paging. Two full pages of 20 leave hasMore true and offset
                    // at 40, while a page of 7 sets hasMore false. Missing counselling data counts
                    // as 0 and also ends paging.
                    hasMore = count >= PAGE_SIZE;
                    if (view != null && response.getCounsellingData() != null) view.showCounsellingData(response);
                }, error -> loading = false));
    }
}
