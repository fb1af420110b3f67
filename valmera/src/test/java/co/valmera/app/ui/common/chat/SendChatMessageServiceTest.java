/*
 * Drives the chat send service end to end against the local test backend. The test stores a token,
 * starts the service with a message bundle, waits until the service stops itself, and then checks
 * the JSON body the backend received for that message.
 */
package co.valmera.app.ui.common.chat;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SendChatMessageServiceTest {
    /** The message handed to the service goes to the backend, and the service stops once it is sent. */
    @Test
    public void sendsTheMessageAndStops() throws Exception {
        // Pointing the base URL at the started test backend is what lets Backend.last read the
        // service's request later.
        AppConfig.baseUrl = Backend.start("my-videos");
        // commit() writes synchronously, so the token is stored before the service is created and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        Bundle message = new Bundle();
        message.putString("conversationId", "c1");
        message.putString("messageType", "text");
        message.putString("messageText", "Class moved to 5 pm");
        // The message fields travel as a Bundle under the "param_bundle" extra of the start
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendChatMessageService.class).putExtra("param_bundle", message);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, the same as a first
        // start.
        SendChatMessageService service = Robolectric.buildService(SendChatMessageService.class, intent).create().startCommand(0, 1).get();

        // The request is only checked after the service has called stopSelf, which is the test's
        // signal that sending is over.
        await(() -> shadowOf(service).isStoppedBySelf());
        String body = Backend.last("/v1/chat/messages").body;
        // Substring checks ignore field order and any other fields, and passing the body as the
        // message shows it when the check fails.
        assertTrue(body, body.contains("\"conversationId\":\"c1\"") && body.contains("\"messageText\":\"Class moved to 5 pm\""));
    }
}
