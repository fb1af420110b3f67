package presenter;

import javax.inject.Inject;

import repository.ApiRepository;

/** A screen's presenter that only holds the screen it serves (P3: the coupon help screen). */
public class Presenter<V> {
    private final ApiRepository dataManager;
    private V view;

    @Inject
    public Presenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        view = null;
    }

    public ApiRepository getDataManager() {
        return dataManager;
    }
}
