/*
 * Sends an organisation's fee settings through ApiRepository and reports the result to a
 * FeeSettingsView. The view is held only between attachView and detachView. detachView drops
 * pending requests, and any reply that still arrives after detaching is ignored.
 */
package feesettings;

import javax.inject.Inject;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/** Saves an organisation's fee settings (billing details, tax, GSTIN, address). */
public class Presenter<V extends FeeSettingsView> {
    private final ApiRepository dataManager;
    /**
     * Holds each update's subscription so detachView can dispose of it. clear leaves the container
     * usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    @Inject
    public Presenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public int getUserId() {
        return dataManager.getUserId();
    }

    /** Sends [settings] as the settings of the tutor [userId]; the saved settings come back to the view. */
    public void updateFeeSettings(FeeSettings settings, int userId) {
        // The object passed in is changed in place: its tutor id is overwritten with userId before
        // it is sent.
        settings.setTutorId(userId);
        // view is used here without a check, so updateFeeSettings needs an attached view when it
        // is called.
        view.showProgress();
        disposables.add(dataManager.updateFeeSettings(settings)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view == null) return;
                    view.hideProgress();
                    view.onSettingsUpdated(response.getFeeSettings());
                }, error -> {
                    if (view == null) return;
                    view.hideProgress();
                    view.showErrorRes(R.string.error_loading_try_again);
                }));
    }
}
