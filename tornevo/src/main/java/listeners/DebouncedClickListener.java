package listeners;

import android.os.SystemClock;
import android.view.View;

import callbacks.TabFragmentFactory;

// Runs the action on click, ignoring clicks that come within CLICK_DELAY ms of the last handled one.
public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Minimum gap in milliseconds between two handled clicks.
     */
    private static final long CLICK_DELAY = 1000;

    public final TabFragmentFactory action;
    /**
     * Starts at 0, so the first click passes unless made within a second of boot.
     */
    public long lastClickTime = 0;

    public DebouncedClickListener(TabFragmentFactory action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {

        // elapsedRealtime is monotonic, so wall-clock changes do not affect debouncing.
        long currentTime = SystemClock.elapsedRealtime();

        if (currentTime - lastClickTime < CLICK_DELAY) {
            return; // Ignore fast click
        }

        // Updated only for handled clicks, so ignored taps do not extend the window.
        lastClickTime = SystemClock.elapsedRealtime();
        action.invoke();
    }
}
