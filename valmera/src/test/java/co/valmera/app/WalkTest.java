/*
 * Walks a tutor from the splash screen through phone-and-OTP sign-in to every home tab, the new
 * batch form and the drawer, on a 360 x 740 dp screen. Robolectric only records the activities the
 * app asks to start, so each next screen is built by hand from the intent that `started` takes
 * from the previous one. Every step goes through `tap`, which must land, and `usable`, which lets
 * the screen settle, draws it and asks `Screen.faults` for problems. The app talks to a `Backend`
 * started with the "homes" data.
 */
package co.valmera.app;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import config.AppConfig;
import start.Screen;

/** The one walk from the start on a 360 x 740 dp phone: each screen's controls are usable, and it moves on only by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {
    /**
     * Waits until the activity has asked to start something, then takes that intent off
     * Robolectric's queue. A later call therefore sees the next start, not the same one again.
     */
    static Intent started(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets animations end, draws a frame as the screen shows it, and asserts that no control or text is 0 px, off the screen or out of a touch's reach. */
    static void usable(Activity activity) {
        usable(activity, activity.getWindow().getDecorView());
    }

    /**
     * Checks only `part` (for example the drawer), but always draws the whole window so that
     * layout and drawing are real. The one-second idle lets animations and delayed posts finish
     * first.
     */
    static void usable(Activity activity, View part) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, because `Bitmap.createBitmap` rejects a width or
        // height of 0.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw posted, so `faults` sees the settled views.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.name(part) + " shows", part.isShown());
        // An empty list means no faults. A failure is labelled with the activity's simple name, so
        // it names the screen.
        assertEquals(activity.getClass().getSimpleName(), List.of(), Screen.faults(part));
    }

    /**
     * Fails unless `Screen.tap` reports that the touch reached the view. The message gives the
     * view's name and place.
     */
    static void tap(View view) {
        assertTrue(Screen.name(view) + " " + Screen.place(view), Screen.tap(view));
    }

    @Test
    public void tutorSignsInByTouchAndOpensEachHomeTab() throws Exception {
        // Set before the splash is built, so the app's first requests already go to this backend.
        AppConfig.baseUrl = Backend.start("homes");
        Activity splash = Robolectric.buildActivity(KSplashActivity.class).setup().get();
        Activity landing = Robolectric.buildActivity(LoginLandingActivity.class, started(splash)).setup().get();
        usable(landing);
        tap(landing.findViewById(R.id.btn_login));

        Activity sheet = Robolectric.buildActivity(LoginBottomSheetActivity.class, started(landing)).setup().get();
        // The credentials field is not there straight after `setup`, so the test waits for it
        // before judging the sheet.
        await(() -> sheet.findViewById(R.id.et_credentials) != null);
        usable(sheet);
        ((EditText) sheet.findViewById(R.id.et_credentials)).setText("9876543210");
        tap(sheet.findViewById(R.id.btn_get_otp));
        // The OTP step counts as reached only once the "sent to" text shows the number that was
        // typed.
        await(() -> ((TextView) sheet.findViewById(R.id.tv_otp_sent_to)).getText().toString().contains("9876543210"));
        usable(sheet);
        ((EditText) sheet.findViewById(R.id.et_otp)).setText("4321");
        tap(sheet.findViewById(R.id.btn_verify));

        // The OTP result is judged by where the sheet goes next: building `HomeActivity` needs the
        // sheet to have started an activity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(sheet)).setup().get();
        // The homes data has no home cards: the app says so in a snackbar over the tabs, which a person dismisses.
        await(() -> home.getBinding().bottomView.getMenu().size() == 3 && Backend.last("/v1/cards") != null
                && home.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // Lets the snackbar finish appearing, so the tap reaches its action button where it rests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(home.findViewById(com.google.android.material.R.id.snackbar_action));
        usable(home);
        // The bottom view's first child holds one view per menu item, so child i is tab i. The
        // await above made sure there are 3.
        ViewGroup tabs = (ViewGroup) home.getBinding().bottomView.getChildAt(0);
        for (int i = 1; i < tabs.getChildCount(); i++) { // the home tab shows first; choosing it again reloads the missing cards
            tap(tabs.getChildAt(i));
            // The pager must follow the tab: tapping tab 2 should put page 2 in view.
            assertEquals(i, home.getBinding().viewPagerHome.getCurrentItem());
            usable(home);
        }
        // The batches tab's button opens the new batch form.
        tap(tabs.getChildAt(1));
        // The tab loop ended on the last tab, so the batches tab (index 1) is chosen again before
        // its button is tapped.
        tap(home.getBinding().fab);
        usable(Robolectric.buildActivity(CreateBatchActivity.class, started(home)).setup().get());
        // The toolbar's navigation button opens the drawer, which lies over the left of the screen from its top.
        for (int i = 0; i < home.getBinding().toolbar.getChildCount(); i++) {
            if (home.getBinding().toolbar.getChildAt(i) instanceof ImageButton) tap(home.getBinding().toolbar.getChildAt(i));
        }
        // Only the drawer's own content is checked here, because it covers part of the home
        // screen.
        usable(home, home.getBinding().llCommonDrawer.getRoot());
        assertTrue(home.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
    }
}
