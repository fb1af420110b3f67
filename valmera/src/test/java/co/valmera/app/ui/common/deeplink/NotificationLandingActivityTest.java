/*
 * Feeds NotificationLandingActivity a push as a JSON string in param_json_object and checks where
 * it leads. A push with a deeplink opens the screen that deeplink names, and the open is reported
 * to /v1/notifications/opened. A push with only a type goes to the tutor home with the push passed
 * on. setUp puts the Backend URL, a token and user type 1 in place before each activity is built.
 */
package co.valmera.app.ui.common.deeplink;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import config.AppConfig;

/** A tapped push opens the notification landing, which reports the open and leads where the push says. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLandingActivityTest {
    @Before
    public void setUp() {
        AppConfig.baseUrl = Backend.start("home-tabs");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
    }

    /**
     * Builds the launch intent; the push is passed as raw text, not parsed, which is how the
     * activity receives it.
     */
    static Intent landing(String push) {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationLandingActivity.class).putExtra("param_json_object", push);
    }

    @Test
    public void aGenericPushOpensItsDeeplinkAndIsReported() throws Exception {
        // The deeplink is itself a JSON string nested inside the push, hence the double escaping.
        // Its screen UTIL_WEBVIEW and its paramOne lead to the web view activity and its PARAM_URL
        // extra.
        String push = "{\"type\":\"new_push\",\"deeplink\":\"{\\\"screen\\\":\\\"UTIL_WEBVIEW\\\",\\\"paramOne\\\":\\\"https://example.invalid/offer\\\"}\"}";
        Activity activity = Robolectric.buildActivity(NotificationLandingActivity.class, landing(push)).setup().get();
        // The redirect is started during setup, so it can be read at once without waiting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.invalid/offer", next.getStringExtra("PARAM_URL"));
        assertTrue(activity.isFinishing());
        // The report may reach Backend only after setup returns, so it is polled for. It must be
        // on the opened path and its body must name the push type.
        await(() -> Backend.sent().stream().anyMatch(s -> s.path.equals("/v1/notifications/opened") && s.body.contains("new_push")));
    }

    @Test
    public void anyOtherPushWithoutDeeplinkLandsOnTheTutorHomeWithThePush() {
        String push = "{\"type\":\"batch_request\"}";
        Activity activity = Robolectric.buildActivity(NotificationLandingActivity.class, landing(push)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The push's type is copied into a type extra, and the whole push text is forwarded
        // unchanged in param_json_object.
        assertEquals("batch_request", next.getStringExtra("type"));
        assertEquals(push, next.getStringExtra("param_json_object"));
    }
}
