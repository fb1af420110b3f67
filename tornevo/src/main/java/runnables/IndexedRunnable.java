/*
 * Dispatches on the kind fixed at construction; only kind 20 does work, casting the owner to
 * NewDownloadFragment, and any other kind runs as a no-op.
 */
package runnables;

import com.tornevo.core.fragment.NewDownloadFragment;

/** Work run off the main thread for a screen; kind 20: the downloads screen's storage reading. */
public final class IndexedRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) NewDownloadFragment.runStorageRefresh((NewDownloadFragment) owner);
    }
}
