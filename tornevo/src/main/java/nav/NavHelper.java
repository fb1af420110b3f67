/*
 * Thin wrapper over a view, built anew on each findController call.
 */
package nav;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Navigation from a screen's view: back goes where the system back goes (the screen below, or out). */
public final class NavHelper {
    private final View view;

    private NavHelper(View view) {
        this.view = view;
    }

    /** The navigation of the fragment that shows this view. */
    public static NavHelper findController(View view) {
        return new NavHelper(view);
    }

    /**
     * Finding the fragment throws IllegalStateException when the view has none, as requireActivity
     * does for a detached fragment; the dispatcher runs enabled back callbacks first, else the
     * activity's default back.
     */
    public void navigateBack() {
        Fragment fragment = FragmentManager.findFragment(view);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
