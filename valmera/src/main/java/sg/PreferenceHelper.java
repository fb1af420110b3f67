/*
 * Supplies RxJava schedulers as an injected singleton that presenters switch threads through:
 * requests subscribe on io, the pool for blocking work, and observe on the Android main thread,
 * while computation serves CPU-bound work.
 */
package sg;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The schedulers API calls run on (io) and report back on (ui). */
@Singleton
public class PreferenceHelper {
    @Inject
    public PreferenceHelper() {
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler computation() {
        return Schedulers.computation();
    }
}
