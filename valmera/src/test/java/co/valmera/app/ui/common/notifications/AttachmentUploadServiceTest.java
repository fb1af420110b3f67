/*
 * Runs AttachmentUploadService with a job Bundle under PARAM_BUNDLE. The Bundle holds a
 * notification title, an API tag naming the create-notification call and the JSON body as a
 * string. The test waits until the service has posted to the notifications endpoint and stopped
 * itself, then checks that the JSON fields reached the body.
 */
package co.valmera.app.ui.common.notifications;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.Backend;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AttachmentUploadServiceTest {

    /** The composer's send: the service posts the notification it was handed, then stops. */
    @Test
    public void sendsTheComposedNotification() throws Exception {
        AppConfig.baseUrl = Backend.start("attachment-upload");
        Bundle job = new Bundle();
        job.putString("PARAM_NOTIF_TITLE", "Sending notification");
        // The tag selects the request the service makes; API_CREATE_NEW_NOTIFICATION leads to the
        // notifications post.
        job.putString("PARAM_API_TAG", "API_CREATE_NEW_NOTIFICATION");
        job.putString("PARAM_JSON_OBJECT", "{\"notificationText\":\"Exam on Monday\",\"notificationType\":\"Exam\",\"sendSMS\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentUploadService.class).putExtra("PARAM_BUNDLE", job);
        ServiceController<AttachmentUploadService> controller = Robolectric.buildService(AttachmentUploadService.class, intent).create();
        // startCommand passes no flags and start id 7.
        controller.startCommand(0, 7);

        // Both conditions are awaited together, because the self-stop may come after the request
        // is seen.
        CreditInfoActivityTest.await(() -> Backend.last("/v1/notifications") != null && shadowOf(controller.get()).isStoppedBySelf());
        String body = Backend.last("/v1/notifications").body;
        assertTrue(body, body.contains("\"notificationType\":\"Exam\"") && body.contains("\"sendSMS\":1"));
    }
}
