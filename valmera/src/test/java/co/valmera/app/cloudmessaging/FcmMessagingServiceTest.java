/*
 * Tests the push service by passing `RemoteMessage`s built from key/value data straight to
 * `onMessageReceived`. It then reads back everything the `NotificationManager` shows. Before each
 * test, `logIn` writes a logged-in user into the "valmera_pref" preferences (access token, user id
 * 1 and a user name) and creates a fresh service, so templates such as "{userName}" have a value.
 * Notifications build up within a test, so `receive` returns all of them so far, not just the last
 * one.
 */
package co.valmera.app.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import co.valmera.app.cloudmessaging.handle.FcmMessagingService;
import co.valmera.app.ui.common.deeplink.NotificationLandingActivity;

@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {
    /**
     * Rebuilt by `logIn` before every test, after the preferences it reads are written.
     */
    private FcmMessagingService service;

    @Before
    public void logIn() {
        // `commit` writes synchronously, so the login values are in place before the service is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_ID", 1).putString("PREF_KEY_USER_NAME", "Asha").commit();
        service = Robolectric.buildService(FcmMessagingService.class).create().get();
    }

    /**
     * Arguments come in pairs: a key at an even index and its value after it. For example ("type",
     * "chat", "title", "Hi") adds two data entries. An odd count throws
     * `ArrayIndexOutOfBoundsException` on the last key.
     */
    private List<Notification> receive(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app");
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        service.onMessageReceived(message.build());
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A push is shown with its title and message, and opens the notification landing screen with the payload. */
    @Test
    public void showsThePushAndOpensTheLandingScreen() {
        List<Notification> shown = receive("type", "batch_announcement", "title", "Fees due", "message", "Pay by Monday");
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Fees due", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The message text is read from the expanded big-text extra, not the one-line text.
        assertEquals("Pay by Monday", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Reads the intent wrapped in the notification's `PendingIntent`, which is what a tap
        // would open.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationLandingActivity.class.getName(), opened.getComponent().getClassName());
        // The payload arrives as a JSON string under "param_json_object". Here it must carry the
        // title "Fees due".
        assertTrue(opened.getStringExtra("param_json_object").contains("\"title\":\"Fees due\""));
    }

    /** A promotional push waits on the organisation's consent; a plain one fills in the user's name. */
    @Test
    public void promotionalPushNeedsConsentAndNamesAreFilledIn() {
        // A promotional push, with nothing stored as consent, adds no notification at all, so the
        // list stays empty.
        assertTrue(receive("type", "new_push", "isPromotional", "1", "titleText", "Sale").isEmpty());
        // "{userName}" is replaced with the name that `logIn` stored.
        List<Notification> shown = receive("type", "new_push", "isPromotional", "0", "titleText", "Hi {userName}", "contentText", "New batch");
        assertEquals("Hi Asha", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** A chat message for a chat that is not open is shown. */
    @Test
    public void aChatMessageIsShownWhileNoChatIsOpen() {
        // The deeplink is itself a JSON string inside the data map. Nothing marks chat 5 as open,
        // so exactly one notification results.
        assertEquals(1, receive("type", "chat", "title", "Ravi", "message", "Hi",
                "deeplink", "{\"screen\":\"CHAT_DETAILS\",\"paramTwo\":\"5\",\"paramFour\":\"9\"}").size());
    }

    /** A push naming the organisation is still shown before the organisation's details are stored. */
    @Test
    public void anOrgNamePushIsShownWithoutOrgDetails() {
        // No organisation details are written in this test, yet the push with "{orgName}" still
        // produces one notification.
        assertEquals(1, receive("type", "new_push", "isPromotional", "0", "titleText", "News from {orgName}", "contentText", "Hi").size());
    }

    /** A new push token is registered with the backend, and stored once it is accepted. */
    @Test
    public void aNewTokenIsRegisteredWithTheBackend() throws Exception {
        config.AppConfig.baseUrl = backend.Backend.start("push-analytics");
        // The token registration for org 7 gets a 200 with a small JSON body.
        backend.Backend.reply("POST", "/v1/orgs/7/device-token", 200, "{\"message\": \"ok\"}");
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE);
        // Org 7 sets the request path. The old token "token-1" lets the wait below detect the
        // change.
        prefs.edit().putInt("PREF_KEY_ORG_ID", 7).putString("PREF_KEY_FCM_TOKEN", "token-1").commit();
        service.onNewToken("token-2");
        // The token is saved only after the backend accepts it, and that happens off the test
        // thread, so the test waits for the preference to change.
        co.valmera.app.LoginTest.await(() -> "token-2".equals(prefs.getString("PREF_KEY_FCM_TOKEN", null)));
        // The registration body must be exactly this JSON: the device type and the new token.
        assertEquals("{\"deviceType\":\"android\",\"deviceToken\":\"token-2\"}", backend.Backend.last("/v1/orgs/7/device-token").body);
    }
}
