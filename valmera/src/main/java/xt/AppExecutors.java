/*
 * Wraps one CompositeDisposable so a presenter can track and cancel its subscriptions.
 */
package xt;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A presenter's pending requests: each subscription is added, and all are disposed together on detach. */
public class AppExecutors {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public AppExecutors() {
    }

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    /**
     * Disposes the current subscriptions but keeps accepting new ones.
     */
    public void clear() {
        disposables.clear();
    }

    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    /**
     * After dispose, add disposes whatever it is given at once and returns false.
     */
    public void dispose() {
        disposables.dispose();
    }
}
