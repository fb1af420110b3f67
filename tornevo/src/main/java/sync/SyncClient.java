/*
 * Runs Callables on the executor given at construction and hands back Google Play services Tasks.
 */
package sync;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** A client whose work runs on its own worker. */
public class SyncClient {
    public final Worker worker;

    public SyncClient(Executor executor) {
        worker = new Worker(executor);
    }

    public static final class Worker {
        private final Executor executor;

        Worker(Executor executor) {
            this.executor = executor;
        }

        /**
         * Tasks.call runs call on the executor; the task completes with its result or fails with
         * the exception it throws.
         */
        public <T> Task<T> submit(Callable<T> call) {
            return Tasks.call(executor, call);
        }
    }
}
