/*
 * Exercises OldDoubtExpandedFragment inside a DoubtActivity, with ApiClient pointed at the "odb"
 * script and the Firebase database and storage running locally; uploads land under the app's files
 * directory. show() seeds a DoubtsModel and commits the fragment synchronously into the content
 * view. Comments are written straight into allComments/<doubtId> before the screen opens. read()
 * pulls the stored tree back to count or inspect what the fragment posted. The distinct doubt ids
 * d7, d9, d10 and d11 keep each test's comments apart.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.R;
import com.tornevo.core.fragment.OldDoubtExpandedFragment;
import com.tornevo.core.model.DoubtsModel;
import com.tornevo.core.viewmodel.DoubtsViewModel;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old Firebase doubt thread (nothing opens it; shown in the doubts screen): its approved comments, a posted answer (an empty one is not), an image stored and its path posted, the report dialog; the doubt stays when the screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class OldDoubtExpandedTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Builds a comment with the fields the fragment reads. An approvalFlag of 0 is shown and 1 is
     * hidden, as the first test checks.
     */
    private static Map<String, Object> comment(String name, String text, long flag) {
        Map<String, Object> comment = new HashMap<>();
        comment.put("userName", name);
        comment.put("comment", text);
        comment.put("approvalFlag", flag);
        return comment;
    }

    /**
     * Reads a path once and blocks in Wait until the single-value callback fires. onCancelled
     * stores nothing, so a failed read never satisfies the wait.
     */
    private static DataSnapshot read(String path) throws InterruptedException {
        // The one-element array lets the anonymous listener hand the snapshot back, since a
        // captured local must be effectively final.
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Wait.until(() -> read[0] != null);
        return read[0];
    }

    /**
     * The activity is set up before the fragment is committed. The ViewModel is taken from that
     * activity, so the fragment shares the activity's scope.
     */
    private static DoubtActivity show(String doubtId) {
        ApiClient.setBaseUrl(Backend.start("odb"));
        DoubtActivity activity = Robolectric.buildActivity(DoubtActivity.class).setup().get();
        DoubtsModel doubt = new DoubtsModel();
        doubt.setDoubtId(doubtId);
        doubt.setUserName("Ravi");
        doubt.setDoubt("How is speed derived?");
        // Set three hours back, so the time label reads "3 hours ago".
        doubt.setTimestamp(System.currentTimeMillis() - 3 * 3600_000L);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                new OldDoubtExpandedFragment(doubt, new ViewModelProvider(activity).get(DoubtsViewModel.class))).commitNow();
        return activity;
    }

    @Test
    public void showsTheApprovedCommentsAndPostsAnAnswer() throws Exception {
        // Seeds one approved and one unapproved comment before the fragment attaches.
        FirebaseDatabase.getInstance().getReference("allComments/d7/1").setValue(comment("Meera", "Distance over time", 0));
        FirebaseDatabase.getInstance().getReference("allComments/d7/2").setValue(comment("Spam", "hidden", 1));
        DoubtActivity activity = show("d7");
        RecyclerView answers = activity.findViewById(R.id.answer_recycler);
        // Only the approved comment becomes a row.
        Wait.until(() -> answers.getChildCount() == 1);

        assertEquals("How is speed derived?", ((TextView) activity.findViewById(R.id.doubtText)).getText().toString());
        assertEquals("3 hours ago", ((TextView) activity.findViewById(R.id.que_time)).getText().toString());
        assertEquals("Distance over time", ((TextView) answers.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

        // The first click goes out with an empty answer box and must post nothing.
        activity.findViewById(R.id.submit_answer).performClick();
        ((EditText) activity.findViewById(R.id.answer)).setText("Differentiate position");
        activity.findViewById(R.id.submit_answer).performClick();
        // Waits for the posted answer to appear as the second row.
        Wait.until(() -> answers.getChildCount() == 2);

        assertEquals(2, answers.getChildCount()); // the unapproved comment stays hidden
        // Three children: the two seeded comments plus the one real answer.
        assertEquals(3, read("allComments/d7").getChildrenCount()); // the empty answer first sent was dropped
        assertEquals("Differentiate position", ((TextView) answers.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
        // A successful post clears the box.
        assertEquals("", ((EditText) activity.findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void theDoubtStaysWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("odb"));
        // Keeping the controller lets the same activity be recreated.
        ActivityController<DoubtActivity> controller = Robolectric.buildActivity(DoubtActivity.class).setup();
        DoubtsModel doubt = new DoubtsModel();
        doubt.setDoubtId("d11");
        doubt.setDoubt("How is speed derived?");
        controller.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                new OldDoubtExpandedFragment(doubt, new ViewModelProvider(controller.get()).get(DoubtsViewModel.class))).commitNow();

        // On recreation the framework rebuilds the fragment, so the doubt must come back through
        // saved state or the shared ViewModel, not the constructor arguments.
        controller.recreate();
        assertEquals("How is speed derived?", ((TextView) controller.get().findViewById(R.id.doubtText)).getText().toString());
    }

    @Test
    public void anAnswerWithAnImageStoresTheImageAndPostsItsPath() throws Exception {
        DoubtActivity activity = show("d10");
        File picked = new File(activity.getCacheDir(), "picked.png");
        // Writes a real 4x4 PNG into the cache, so the fragment has a readable file to upload.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OldDoubtExpandedFragment fragment = (OldDoubtExpandedFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Hands the picked image straight to the fragment, as a picker result would.
        fragment.onUriUpdate(Uri.fromFile(picked), activity);
        EditText answer = activity.findViewById(R.id.answer);
        answer.setText("See the graph");
        activity.findViewById(R.id.submit_answer).performClick();
        // The cleared box marks the post as done, so the read below sees it.
        Wait.until(() -> answer.length() == 0);
        DataSnapshot posted = read("allComments/d10");
        // The thread had no seeded comments, so the first child is the posted one.
        DataSnapshot comment = posted.getChildren().iterator().next();
        String path = (String) comment.child("imageLink").getValue();
        assertEquals("See the graph", comment.child("comment").getValue());
        assertTrue(path, path.startsWith("doubtImages/"));
        // The stored copy under firebase-storage/<path> must have the same byte length as the
        // picked file.
        assertEquals(picked.length(), new File(activity.getFilesDir(), "firebase-storage/" + path).length());
    }

    @Test
    public void aReportNeedsAReasonBeforeItIsSent() throws Exception {
        DoubtActivity activity = show("d9");
        activity.findViewById(R.id.report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting before a reason is picked shows a hint and keeps the dialog open.
        dialog.findViewById(R.id.subtitleBtn).performClick();
        assertEquals("Choose a reason to report", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Tapping titleText picks a reason. The next submit then reports the doubt and dismisses
        // the dialog.
        dialog.findViewById(R.id.titleText).performClick();
        dialog.findViewById(R.id.subtitleBtn).performClick();
        assertEquals("Thanks, the doubt has been reported", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
