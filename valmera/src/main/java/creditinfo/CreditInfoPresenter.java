/*
 * Fetches credit info on each call, subscribing on the io scheduler and answering on the main
 * thread, and passes the data or a bare failure signal to the view. onDetach clears pending calls
 * and drops the view, and each answer is skipped when no view is attached.
 */
package creditinfo;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Fetches how credits work for the credit info screen. */
public class CreditInfoPresenter<V extends CreditInfoView> {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    @Inject
    public CreditInfoPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        disposables.clear();
        view = null;
    }

    public void fetchCreditInfo() {
        disposables.add(dataManager.fetchCreditInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) view.onCreditInfoFetched(response.getData());
                }, error -> {
                    // The error itself is not passed on.
                    if (view != null) view.onCreditInfoError();
                }));
    }
}
