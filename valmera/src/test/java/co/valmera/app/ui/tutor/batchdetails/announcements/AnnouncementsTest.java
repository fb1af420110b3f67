/*
 * Drives the tutor's announcement flows end to end against the scripted "announcements" backend:
 * composing, refusing, editing, deleting and sending notices through the composer, the preview
 * screen and the send service. Each test first stores a signed-in session and points the app at
 * the backend. Robolectric only records the activities and services a screen starts, so each test
 * builds the next screen or service by hand from that recorded intent. Results are checked through
 * the last request the backend recorded for a path, which is null until one arrives.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAsTutor() throws Exception {
        // The API and multimedia base URLs both point at the same backend, so uploads and notice
        // requests land in one recorded log.
        AppConfig.baseUrl = AppConfig.multimediaUrl = Backend.start("announcements");
        // commit, unlike apply, writes the token and user type synchronously, so the session
        // exists before any activity reads it.
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
    }

    /** A batch's announcement: typed, sent, and posted to the batch by the send service. */
    @Test
    public void composesAndSendsAnAnnouncement() throws Exception {
        Intent intent = new Intent(app, CreateMessageActivity.class).putExtra("param_message_type", "type_announcement")
                .putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_ID", 10).putExtra("PARAM_BATCH_NAME", "Physics 10");
        CreateMessageActivity activity = Robolectric.buildActivity(CreateMessageActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_message)).setText("Test on Friday");
        // The send action: on success the composer finishes and leaves the posting to a service
        // instead of doing it itself.
        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertTrue(activity.isFinishing());

        // The started service is only recorded, so the test takes its intent and runs the service
        // itself with the same extras.
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals(SendNewNoticeService.class.getName(), send.getComponent().getClassName());
        ServiceController<SendNewNoticeService> service = Robolectric.buildService(SendNewNoticeService.class, send).create();
        service.startCommand(0, 4);
        // Waits for both the post and the service stopping itself, so the body is read only after
        // the send has fully finished.
        await(() -> Backend.last("/v1/batches/PHY10/notices") != null && shadowOf(service.get()).isStoppedBySelf());
        String body = Backend.last("/v1/batches/PHY10/notices").body;
        assertTrue(body, body.contains("\"description\":\"Test on Friday\""));
    }

    /** A blank announcement is refused: nothing is sent and the composer stays open. */
    @Test
    public void refusesABlankAnnouncement() {
        Intent intent = new Intent(app, CreateMessageActivity.class).putExtra("param_message_type", "type_announcement")
                .putExtra("PARAM_BATCH_CODE", "PHY10");
        CreateMessageActivity activity = Robolectric.buildActivity(CreateMessageActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_message)).setText("   ");
        shadowOf(activity).clickMenuItem(R.id.option_1);
        // Three spaces count as blank: the composer stays open and starts no send service, so the
        // next started service is null.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Edit from the preview: the composer opens with the notice's text, and the edit is sent for that notice. */
    @Test
    public void editsAnAnnouncementFromThePreview() throws Exception {
        Intent intent = new Intent(app, AnnouncementPreviewActivity.class).putExtra("param_notice_item", notice())
                .putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_ID", 10);
        AnnouncementPreviewActivity preview = Robolectric.buildActivity(AnnouncementPreviewActivity.class, intent).setup().get();
        shadowOf(preview).clickMenuItem(R.id.option_edit);
        // The edit item starts the composer rather than editing in place; its recorded intent is
        // replayed here to build it.
        Intent edit = shadowOf(preview).getNextStartedActivity();
        CreateMessageActivity composer = Robolectric.buildActivity(CreateMessageActivity.class, edit).setup().get();
        EditText text = composer.findViewById(R.id.et_message);
        assertEquals("Bring your lab notebooks", text.getText().toString());
        // One prefilled attachment row matches the single file in notice(), so the existing
        // attachment travels with the edit.
        assertEquals(1, ((RecyclerView) composer.findViewById(R.id.rv_attachments_prefilled)).getAdapter().getItemCount());

        text.setText("Bring your lab notebooks and pens");
        shadowOf(composer).clickMenuItem(R.id.option_1);
        ServiceController<SendNewNoticeService> service =
                Robolectric.buildService(SendNewNoticeService.class, shadowOf(app).getNextStartedService()).create();
        service.startCommand(0, 5);
        // An edit goes to the notice's own path, built from id 41, not to the batch's notices
        // path; the body must keep the new text and the old attachment's name.
        await(() -> Backend.last("/v1/notices/41") != null);
        String body = Backend.last("/v1/notices/41").body;
        assertTrue(body, body.contains("and pens") && body.contains("plan.pdf"));
    }

    /** A batch whose owner's premium ran out: its notices can't be edited, even by a co-owner. */
    @Test
    public void lapsedPremiumBlocksEditing() {
        // Unlike the edit test, this intent carries owner id 99 and pro status 0 and no batch id;
        // with these extras the edit item starts nothing and the preview stays open.
        Intent intent = new Intent(app, AnnouncementPreviewActivity.class).putExtra("param_notice_item", notice())
                .putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_OWNER_ID", 99).putExtra("PARAM_BATCH_OWNER_PRO_STATUS", 0);
        AnnouncementPreviewActivity preview = Robolectric.buildActivity(AnnouncementPreviewActivity.class, intent).setup().get();
        shadowOf(preview).clickMenuItem(R.id.option_edit);
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertFalse(preview.isFinishing());
    }

    /** An attachment that can't be uploaded stops the send: no notice is posted. */
    @Test
    public void aFailedUploadPostsNoNotice() throws Exception {
        // The service reads its input from a Bundle under param_bundle; building it here skips the
        // composer and lets the photo list hold a path that does not exist.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("param_message", "See the photo");
        args.putString("PARAM_BATCH_CODE", "PHY10");
        args.putStringArrayList("param_photos", new ArrayList<>(java.util.List.of("/missing/photo.jpg")));
        ServiceController<SendNewNoticeService> service = Robolectric.buildService(SendNewNoticeService.class,
                new Intent(app, SendNewNoticeService.class).putExtra("param_bundle", args)).create();
        service.startCommand(0, 6);
        // Only the service stopping itself is awaited; once it has, the absent notice post shows
        // the failed upload ended the send before posting.
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertNull(Backend.last("/v1/batches/PHY10/notices"));
    }

    /**
     * Builds the notice the preview tests share: id 41 feeds the edit and delete paths, the text
     * and the single attachment are what the screens must show, and the editable flag is 1.
     */
    private static NoticeHistory notice() {
        NoticeHistory notice = new NoticeHistory();
        notice.setId(41);
        notice.setDescription("Bring your lab notebooks");
        notice.setTutorName("Asha");
        notice.setTime("2026-12-10 09:00");
        notice.setIsEditable(1);
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(new Attachment("pdf", null, "files/plan.pdf", "plan.pdf"));
        notice.setAttachments(attachments);
        return notice;
    }

    /** The preview shows the notice and its attachment; deleting it asks first, then tells the batch screen. */
    @Test
    public void previewsAndDeletesAnAnnouncement() throws Exception {
        Intent intent = new Intent(app, AnnouncementPreviewActivity.class).putExtra("param_notice_item", notice())
                .putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_ID", 10);
        AnnouncementPreviewActivity activity = Robolectric.buildActivity(AnnouncementPreviewActivity.class, intent).setup().get();

        assertEquals("Bring your lab notebooks", ((TextView) activity.findViewById(R.id.tv_announcement_text)).getText().toString());
        // The details line joins the tutor name and the time with a comma and a space.
        assertEquals("Asha, 2026-12-10 09:00", ((TextView) activity.findViewById(R.id.tv_announcement_details)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_attachments);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_attachments).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.option_delete);
        // Idling the main looper lets the confirmation dialog appear before its positive button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        // The preview reports the deletion to its caller through the DELETE result code, after the
        // backend received a DELETE for the notice under the batch path.
        assertEquals(AnnouncementPreviewActivity.DELETE, shadowOf(activity).getResultCode());
        assertEquals("DELETE", Backend.last("/v1/batches/PHY10/notices/41").method);
    }
}
