/*
 * Runs the doubts screens under Robolectric against a test backend. Each test points ApiClient at
 * the URL Backend.start returns, builds the activity and waits for the list or dialog to settle.
 * It then reads back the request Backend.last recorded for a path and checks its query or form
 * body. List queries drop their start=-1 part before comparison, so only the user and course
 * filters are compared. The API base URL and LoginManager.shared are set per test and cleared in
 * tearDown.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

/**
 * The doubts tile lists everyone's doubts and posts a new one under the exam chosen, a voice doubt
 * with its uploaded audio; a tapped doubt shows its comments and takes one.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubtActivityTest {
    /**
     * Wait.forReplies comes before the resets, so the base URL and the shared LoginManager are
     * cleared only after this test's calls have been answered; the next test then sets its own
     * backend and login.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void listsDoubtsAndPostsOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        // isMyDoubt false asks for everyone's doubts, which the expected query shows as
        // user_id=-1.
        DoubtActivity activity = Robolectric.buildActivity(DoubtActivity.class,
                new Intent().putExtra("isMyDoubt", false)).setup().get();
        RecyclerView list = activity.findViewById(R.id.doubtRecycler);

        // the exams (a reply of their own) give the doubt its exam
        Wait.until(() -> list.getChildCount() == 1 && ((android.widget.Spinner) activity.findViewById(R.id.examSpinner)).getAdapter() != null);
        assertEquals("What is GDP?", ((TextView) list.getChildAt(0)).getText().toString());
        // The start part is stripped rather than matched, so only user_id and course_id are pinned
        // here.
        assertEquals("user_id=-1&course_id=-1", Backend.last("/doubt/get_doubt_list").query.replace("start=-1&", ""));

        ((EditText) activity.findViewById(R.id.doubtInput)).setText("Why is the sky blue?");
        activity.findViewById(R.id.submitButton).performClick();
        Wait.until(() -> Backend.last("/doubt/add_doubt") != null);
        // The reply closes the wait dialog; it must land in this test, not the next one.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        String sent = Backend.last("/doubt/add_doubt").body;
        // The body is form-encoded with %20 for spaces and %3F for the question mark, and
        // exam_id=5 is the exam the spinner was filled with from its own reply.
        assertTrue(sent, sent.contains("doubt=Why%20is%20the%20sky%20blue%3F") && sent.contains("exam_id=5"));
        // A camera photo is handed out under the authority the doubt screens name (<package>.provider).
        assertNotNull(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", AppUtils.createImageFile(activity)));
    }

    @Test
    public void myDoubtsStayTheUsersOwnWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        // A stored user id makes the my-doubts request carry u1 instead of -1.
        new com.tornevo.core.utils.LoginManager(org.robolectric.RuntimeEnvironment.getApplication()).preferences.edit()
                .putString(com.tornevo.core.utils.LoginManager.KEY_USER_ID, "u1").commit();
        org.robolectric.android.controller.ActivityController<DoubtActivity> screen = Robolectric.buildActivity(DoubtActivity.class,
                new Intent().putExtra("isMyDoubt", true)).setup();
        // Counting list requests rather than rows tells the first load apart from the reload the
        // recreated screen makes.
        Wait.until(() -> lists() == 1);
        // a rotation: the activity and its fragment are made again from their saved state
        screen.recreate();
        Wait.until(() -> lists() == 2);
        // The second request still carries user_id=u1, so isMyDoubt survived recreation; had it
        // been lost, the query would carry -1 as in the first test.
        assertEquals("user_id=u1&course_id=-1", Backend.last("/doubt/get_doubt_list").query.replace("start=-1&", ""));
    }

    /**
     * Counts every request recorded so far to the doubt list path, whichever screen sent it.
     */
    private static long lists() {
        return Backend.sent().stream().filter(s -> s.path.equals("/doubt/get_doubt_list")).count();
    }

    @Test
    public void aVoiceDoubtGoesOutWithItsAudio() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        DoubtActivity activity = Robolectric.buildActivity(DoubtActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.doubtRecycler);
        Wait.until(() -> list.getChildCount() == 1);
        // The picked voice note: its size and name for the screen, its bytes for the upload.
        android.net.Uri voice = android.net.Uri.parse("content://voice.test/voice.mp3");
        // The cursor answers the size and display-name queries for the picked Uri; its size of 3
        // matches the three bytes registered below for the upload.
        RoboCursor picked = new RoboCursor();
        picked.setColumnNames(java.util.Arrays.asList(OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME));
        picked.setResults(new Object[][] {{"3", "voice.mp3"}});
        shadowOf(activity.getContentResolver()).setCursor(voice, picked);
        shadowOf(activity.getApplication().getContentResolver()).registerInputStream(voice, new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}));

        // Attach opens a chooser dialog, and its audio entry starts a pick for result, which
        // receiveResult answers with the voice Uri as if the user had chosen it.
        activity.findViewById(R.id.attachButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.audio).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(voice));
        ((EditText) activity.findViewById(R.id.doubtInput)).setText("Is this said right?");
        activity.findViewById(R.id.submitButton).performClick();
        Wait.until(() -> Backend.last("/doubt/add_doubt") != null && !ShadowDialog.getLatestDialog().isShowing());

        String sent = Backend.last("/doubt/add_doubt").body;
        // image_url=& shows that no image was attached, while the audio field carries the
        // percent-encoded URL the upload reply returned.
        assertTrue(sent, sent.contains("image_url=&") && sent.contains("audio=https%3A%2F%2Ffiles.example%2Fdoubts%2Fvoice.mp3"));
    }

    @Test
    public void tappedDoubtShowsItsCommentsAndTakesOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("free"));
        DoubtActivity doubts = Robolectric.buildActivity(DoubtActivity.class).setup().get();
        RecyclerView list = doubts.findViewById(R.id.doubtRecycler);
        Wait.until(() -> list.getChildCount() == 1);
        // Tapping a row starts DoubtCommentActivity, and that same intent builds the comment
        // screen below, because Robolectric records a started activity without launching it.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(doubts).getNextStartedActivity();
        assertEquals(DoubtCommentActivity.class.getName(), opened.getComponent().getClassName());

        DoubtCommentActivity activity = Robolectric.buildActivity(DoubtCommentActivity.class, opened).setup().get();
        RecyclerView comments = activity.findViewById(R.id.commentsRecycler);
        Wait.until(() -> comments.getChildCount() == 1);
        assertEquals("What is GDP?", ((TextView) activity.findViewById(R.id.doubtText)).getText().toString());
        // doubt_id=1 is the tapped doubt's id, carried through the intent into the comments
        // request.
        assertEquals("doubt_id=1", Backend.last("/doubt/get_doubt_comments").query.replace("start=-1&", ""));
        // The comment row is a two-line item whose second line holds the comment text.
        assertEquals("Gross domestic product", ((TextView) comments.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

        ((EditText) activity.findViewById(R.id.commentInput)).setText("Thanks");
        activity.findViewById(R.id.postButton).performClick();
        Wait.until(() -> Backend.last("/doubt/add_doubt_comment") != null);
        String sent = Backend.last("/doubt/add_doubt_comment").body;
        // The comment is sent with the doubt's id and its text as form fields.
        assertTrue(sent, sent.contains("doubt_id=1") && sent.contains("comment=Thanks"));
    }
}
