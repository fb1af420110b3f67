/*
 * Inflates the home binding with the app theme and checks that its root is the drawer layout, that
 * the common drawer hangs directly under it, and that the retry button and bottom navigation sit
 * somewhere inside it. Binding a bare drawer layout must fail with a message naming the first
 * missing view. isDescendant answers the "somewhere inside" checks by walking parent links.
 */
package e5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.valmera.app.R;

/** The three role homes show their screen through this binding: its layout must hold every view it hands out. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBaseHomeBindingTest {

    /**
     * Wrapping the application context in the app theme makes the theme's attributes available
     * while the layout inflates.
     */
    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void inflateBindsTheDrawerHomeAndItsIncludedLayouts() {
        ActivityBaseHomeBinding binding = ActivityBaseHomeBinding.inflate(inflater());
        // assertSame checks identity, so the root and the drawerLayout field must be one object.
        assertSame(binding.getRoot(), binding.drawerLayout);
        assertEquals(R.id.llCommonDrawer, binding.llCommonDrawer.getRoot().getId());
        // The included drawer keeps the include's id and has the drawer layout itself as its
        // parent, one level down.
        assertSame(binding.getRoot(), binding.llCommonDrawer.getRoot().getParent());
        assertTrue(isDescendant(binding.layoutRetry.btnRetry, binding.getRoot()));
        assertTrue(isDescendant(binding.bottomNavigation, binding.getRoot()));
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            // An empty DrawerLayout holds none of the required views, so binding throws at the
            // first lookup, which the message shows to be the toolbar.
            ActivityBaseHomeBinding.bind(new DrawerLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: co.valmera.app:id/toolbar", e.getMessage());
        }
    }

    private static boolean isDescendant(View view, ViewGroup root) {
        // Climbs from the view through each parent while that parent is a View and stops at null.
        // For example, a button two levels below the root matches on the third step.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) return true;
        }
        return false;
    }
}
