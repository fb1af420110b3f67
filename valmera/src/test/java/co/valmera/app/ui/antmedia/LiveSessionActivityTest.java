/*
 * Robolectric tests of the live session screen against a test backend. They cover going live from
 * the preview, ending the session, a student's raised hand, a refused room token and a quality
 * change. setUp stores a logged-in user before anything starts. open builds the activity and waits
 * until the room SDK has joined. tearDown destroys the activity and releases the shared SDK
 * holder, so no state reaches the next test.
 */
package co.valmera.app.ui.antmedia;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.MediaItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.antmedia.ui.session.activities.LiveSessionActivity;
import co.valmera.app.ui.antmedia.ui.session.activities.QualityChangeListener;
import co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity;
import co.valmera.app.ui.antmedia.ui.session.newLive.endSession.EndSessionActivity;
import config.AppConfig;
import l5.HmsSdkHolder;

@RunWith(RobolectricTestRunner.class)
public class LiveSessionActivityTest {

    @Before
    public void setUp() {
        AppConfig.baseUrl = Backend.start("live-session");
        // commit writes synchronously, so the token, user type 3 and name are in place before the
        // activity reads them. Token "t" is what the first test expects in the access-token
        // header.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 3)
                .putString("PREF_KEY_USER_NAME", "Asha").commit();
    }

    private ActivityController<LiveSessionActivity> controller;

    /** The room's player, timers and SDK go with the activity, so none of them outlives the test. */
    @After
    public void tearDown() {
        // Null when a test fails before building the activity.
        if (controller != null) controller.pause().stop().destroy();
        // The SDK is held statically, so releasing it keeps one test's room from reaching the
        // next.
        HmsSdkHolder.release();
    }

    LiveSessionActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(LiveSessionActivity.class, intent).setup();
        LiveSessionActivity live = controller.get();
        // Joining is asynchronous. The SDK must exist, the local peer must have joined and the
        // start dialog must have closed before the test touches the screen.
        await(() -> HmsSdkHolder.getHmsSDK() != null && HmsSdkHolder.getHmsSDK().getLocalPeer() != null
                && !LiveSessionActivity.Companion.getStartDialog(live).isShowing());
        return live;
    }

    LiveSessionActivity open(String sessionId, boolean tutor) throws InterruptedException {
        // The tutor flag is passed as both the second and the last argument; every other value is
        // the same in every test.
        return open(LiveSessionActivity.Companion.getLiveSessionIntent(RuntimeEnvironment.getApplication(), tutor,
                sessionId, false, "0", "batch", null, "Algebra", null, "", false, false, 0, false, 1, tutor));
    }

    static String text(LiveSessionActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    @Test
    public void tutorGoesLiveFromThePreviewAndTheCountdownRunsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionPreviewActivity preview = Robolectric.buildActivity(SessionPreviewActivity.class,
                SessionPreviewActivity.Companion.getAgoraSessionPreviewIntent(
                        app, true, "42", false, "0", "batch", null, null, "Algebra", 1, false)).setup().get();
        preview.findViewById(R.id.startLiveButton).performClick();
        // The preview's start button only records the live intent, which open then builds and
        // waits on.
        LiveSessionActivity live = open(shadowOf(preview).getNextStartedActivity());

        assertEquals("Algebra", text(live, R.id.sessionTitleText));
        assertFalse(live.isFinishing());
        // The token request for session 42 must carry the stored access token.
        assertEquals("t", Backend.last("/v1/live/sessions/42/hms-token").headers.get("access-token"));
        assertEquals("tutor", HmsSdkHolder.getHmsSDK().getLocalPeer().getHmsRole().getName());
        // The tutor's camera track arrived: the placeholder goes, the camera view and the tutor's controls show.
        assertEquals(View.GONE, live.findViewById(R.id.mediaPlaceholderLayout).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.surfaceView).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.cameraSwitchButton).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.handRaiseIcon).getVisibility());
        // The timer shows three seconds left. Idling four seconds of main-looper time below runs
        // the countdown past zero, so the timer switches to the time-over text and stops.
        assertEquals("00:03 left", text(live, R.id.timerText));
        assertTrue(live.isCountDownRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(live.getString(R.string.live_session_time_over), text(live, R.id.timerText));
        assertFalse(live.isCountDownRunning());
    }

    @Test
    public void endingTheSessionLeavesTheRoomForTheEndScreen() throws Exception {
        LiveSessionActivity live = open("42", true);
        live.findViewById(R.id.endSessionButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(live.getString(R.string.live_session_end_title), shadowOf(dialog).getTitle().toString());
        // Confirming ends the session. The idle lets the posted work run before the end screen's
        // intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent end = shadowOf(live).getNextStartedActivity();
        assertEquals(EndSessionActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getBooleanExtra("PARAM_IS_TUTOR_END", false));
        // Session "42" reaches the end screen as an int; with a default of 0, a missing extra
        // would fail.
        assertEquals(42, end.getIntExtra("LIVE_SESSION_ID", 0));
        assertFalse(dialog.isShowing());
        assertNull(HmsSdkHolder.getHmsSDK());
        assertTrue(live.isFinishing());
    }

    @Test
    public void studentOnStageWithdrawsTheRaisedHandAndIsMovedBackToStudent() throws Exception {
        LiveSessionActivity live = open("43", false);
        assertFalse(live.isFinishing());
        // Students enter with the mic off.
        assertEquals(live.getString(R.string.live_session_mic_muted), live.findViewById(R.id.micButton).getContentDescription());
        // In session 43 the student enters with one peer on stage.
        assertEquals(1, live.mLiveSessionViewModel.getParticipants().getValue().getOnStage().size());

        // The first tap raises the hand. The second tap asks for confirmation before withdrawing
        // it.
        live.findViewById(R.id.handRaiseIcon).performClick();
        assertEquals(live.getString(R.string.live_session_hand_raised), text(live, R.id.statusText));
        live.findViewById(R.id.handRaiseIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Withdrawing while on stage also moves the student off the stage. The hand icon and
        // camera view hide, no request stays pending, the role becomes student and the stage is
        // empty.
        assertEquals(live.getString(R.string.hand_raise_request_has_been_withdrawn), text(live, R.id.statusText));
        assertEquals(View.GONE, live.findViewById(R.id.handRaiseIcon).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.surfaceView).getVisibility());
        assertFalse(live.mLiveSessionViewModel.hasHandRaisePending());
        assertEquals("student", HmsSdkHolder.getHmsSDK().getLocalPeer().getHmsRole().getName());
        assertTrue(live.mLiveSessionViewModel.getParticipants().getValue().getOnStage().isEmpty());
    }

    @Test
    public void aRefusedRoomTokenShowsTheErrorWithItsCodeAndLeaves() throws Exception {
        controller = Robolectric.buildActivity(LiveSessionActivity.class,
                LiveSessionActivity.Companion.getLiveSessionIntent(RuntimeEnvironment.getApplication(), false,
                        "44", false, "0", "batch", null, "Algebra", null, "", false, false, 0, false, 1, false)).setup();
        LiveSessionActivity live = controller.get();
        // Session 44's token is refused, so the activity leaves on its own; finishing is the only
        // thing to wait for.
        await(live::isFinishing);
        // The error code 400 must appear inside the connectivity error text.
        assertEquals(live.getString(R.string.label_live_session_connectivity_error, "400"), ShadowToast.getTextOfLatestToast());
        Intent end = shadowOf(live).getNextStartedActivity();
        assertEquals(EndSessionActivity.class.getName(), end.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false, marking a
        // student's end.
        assertFalse(end.getBooleanExtra("PARAM_IS_TUTOR_END", true));
    }

    /** A quality change on a live stream resumes the item being watched, as the player's error recovery does. */
    @Test
    public void aQualityChangeKeepsTheLiveStreamOnItsItem() throws Exception {
        LiveSessionActivity live = open("43", false);
        // With two items, a move off the current one would show as index 1.
        live.simpleExoplayer.setMediaItems(Arrays.asList(MediaItem.fromUri("https://cdn.valmera.co/live/43.m3u8"),
                MediaItem.fromUri("https://cdn.valmera.co/live/44.m3u8")));
        new QualityChangeListener(live).invoke(true, "720p");
        // The player must still be on the first item after the change.
        assertEquals(0, live.simpleExoplayer.getCurrentMediaItemIndex());
    }
}
