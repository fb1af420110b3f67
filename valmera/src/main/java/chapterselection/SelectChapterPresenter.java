/*
 * Loads a subject's chapters for a batch from ApiRepository on the io scheduler and delivers them
 * on the main thread to the view held between attachView and detachView. Every pending request
 * sits in one CompositeDisposable, which detachView clears before it drops the view.
 */
package chapterselection;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Fetches the chapters of a batch's subject for the test's chapter picker. */
public class SelectChapterPresenter<V extends SelectChapterView> {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    @Inject
    public SelectChapterPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void fetchChapters(int subjectId, int batchId) {
        if (view != null) view.showProgress();
        disposables.add(dataManager.fetchChapters(subjectId, batchId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The null check drops results that arrive after detachView, when there is no
                    // view to update.
                    if (view == null) return;
                    view.hideProgress();
                    // Null data becomes an empty list. Otherwise the chapters are copied into a
                    // new ArrayList for the view to keep.
                    view.onChaptersFetched(response.getData() == null ? new ArrayList<>() : new ArrayList<>(response.getData()));
                }, error -> {
                    if (view == null) return;
                    view.hideProgress();
                    // An error gives the view only the throwable's message, which may be null.
                    view.showError(error.getMessage());
                }));
    }
}
