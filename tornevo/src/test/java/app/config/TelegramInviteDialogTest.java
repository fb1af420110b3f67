/*
 * Checks the invite dialog's timed switch from its loading view to its link view under
 * Robolectric, whose paused main looper holds delayed posts until the test advances the clock.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tornevo.core.R;
import com.tornevo.core.activity.AadhaarActivity;
import com.tornevo.core.model.TelegramShare;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** With status 200 and an invite link, the dialog loads for three seconds, then shows the link and may be closed. */
@RunWith(RobolectricTestRunner.class)
public class TelegramInviteDialogTest {
    @Test
    public void aFoundLinkShowsAfterLoading() {
        AadhaarActivity activity = Robolectric.buildActivity(AadhaarActivity.class).setup().get();
        TelegramShare share = new TelegramShare();
        share.setInviteLink("https://t.me/+course");
        TelegramInviteDialog dialog = new TelegramInviteDialog(activity, null, null, share, 200);
        dialog.show();

        // Before any time passes only the loading view shows and the dialog refuses cancellation.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.loading_layout).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // idleFor moves the looper's clock three seconds ahead and runs the delayed work due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The title text must now carry the invite link from the TelegramShare model.
        assertEquals("https://t.me/+course", ((TextView) dialog.findViewById(R.id.telegram_invite_title_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.link_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.loading_layout).getVisibility());
        // Cancellation is allowed again once the link is shown.
        assertTrue(shadowOf(dialog).isCancelable());
    }
}
