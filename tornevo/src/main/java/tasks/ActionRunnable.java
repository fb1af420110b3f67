/*
 * A Runnable that dispatches on an integer kind to a static method of the owner's screen class,
 * casting owner to that class. Unknown kinds do nothing.
 */
package tasks;

import com.tornevo.core.fragment.TestOmrResultFragment;

/**
 * The app's own delayed action, one class for several screens: the kind tells whose action runs.
 */
public final class ActionRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    public ActionRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // owner must be the class matching kind, or the cast throws ClassCastException when the
        // action runs.
        switch (kind) {
            case 27:
                // The OMR results list: the next page after the loading row.
                TestOmrResultFragment.loadNextPage((TestOmrResultFragment) owner);
                break;
            case 22:
                // The exam specials: the next page after the loading row.
                com.tornevo.core.fragment.PreviousFragment.handleMoreItemsLoaded((com.tornevo.core.fragment.PreviousFragment) owner);
                break;
            default:
                break;
        }
    }
}
