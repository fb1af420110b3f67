/*
 * Builds the live session preview for a tutor through the companion's intent factory, for session
 * "42" titled "Algebra". It checks the camera toggle, the extras the start button passes to the
 * live screen, and what happens when the camera and microphone dialog is declined.
 */
package co.valmera.app.ui.antmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import co.valmera.app.R;
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity;
import co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class SessionPreviewActivityTest {

    @Test
    public void tutorTurnsCameraOffThenGoesLive() {
        Application app = RuntimeEnvironment.getApplication();
        // User type 3 is stored in this test only. The declining test starts with no user type.
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putInt("PREF_KEY_USER_TYPE", 3).commit();
        Intent intent = SessionPreviewActivity.Companion.getAgoraSessionPreviewIntent(
                app, true, "42", false, "0", "batch", null, null, "Algebra", 1, false);
        SessionPreviewActivity activity = Robolectric.buildActivity(SessionPreviewActivity.class, intent).setup().get();
        assertEquals("Algebra", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());

        // Turning the camera off replaces the preview with the video-disabled layout and its
        // message.
        activity.findViewById(R.id.cameraToggle).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.includeTutorVideoDisabledLayout).getVisibility());
        assertEquals(activity.getString(R.string.you_has_turned_off_their_video),
                ((TextView) activity.findViewById(R.id.tutorText)).getText().toString());

        activity.findViewById(R.id.startLiveButton).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveSessionActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("42", live.getStringExtra("LIVE_SESSION_ID"));
        assertEquals("Algebra", live.getStringExtra("PARAM_TITLE"));
        assertTrue(live.getBooleanExtra("PARAM_IS_TUTOR", false));
        // Defaults of -1 and false make the checks fail if an extra is missing. The front lens is
        // passed on even with the camera turned off.
        assertEquals(CameraSelector.LENS_FACING_FRONT, live.getIntExtra("PARAM_LENS_FACING", -1));
        // The preview finishes once the live screen is requested.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningCameraAndMicClosesThePreview() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = SessionPreviewActivity.Companion.getAgoraSessionPreviewIntent(
                app, true, "42", false, "0", "batch", null, null, "Algebra", 1, false);
        SessionPreviewActivity activity = Robolectric.buildActivity(SessionPreviewActivity.class, intent).setup().get();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the toast and finish that the negative button posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.camera_audio_permission_required), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
