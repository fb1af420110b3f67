/*
 * Appends lines to a synchronized list and hands out copies; the single-thread worker is exposed
 * for callers to submit writes on.
 */
package reporting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Keeps the app's crash log: each line written on its single worker thread, in order. */
public final class ReportController {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    final List<String> log = Collections.synchronizedList(new ArrayList<>());

    void writeToLog(long elapsed, String message) {
        log.add(elapsed + " " + message);
    }

    /**
     * The copy is taken under the list's lock, so it is consistent, and later writes and edits to
     * the copy never affect each other.
     */
    public List<String> getLog() {
        return new ArrayList<>(log);
    }
}
