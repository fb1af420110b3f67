/*
 * Shows SurveyBottomSheetDialogFragment on a bare FragmentActivity with a two-question survey and
 * checks what it writes to Firebase Realtime Database. open builds the survey and lays out its
 * list, tick taps one option's check box, and read fetches a single value at a path after idling
 * the main looper. Answers land under survey_response/<survey>/<video>: counts per option and in
 * total per question, the user's choice per option, and a flag for the user. A survey with a
 * question left blank writes nothing.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SurveyBottomSheetDialogFragment;
import com.tornevo.core.model.Question;
import com.tornevo.core.model.Survey;
import com.tornevo.core.utils.LoginManager;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The survey sheet (hosted plainly: nothing in the build opens it): answers kept under the user and counted per option. */
@RunWith(RobolectricTestRunner.class)
public class SurveyBottomSheetTest {
    @After
    public void tearDown() {
        // Nothing here clears the database; the two tests use survey ids 7 and 8, so their paths
        // do not overlap.
        LoginManager.shared = null;
    }

    /**
     * Every question offers the same two options: "Yes" as option_1 and "No" as option_2.
     */
    private static Question question(int id, String text) {
        Question question = new Question();
        question.setQuestion_id(id);
        question.setQuestion(text);
        question.setOption_1("Yes");
        question.setOption_2("No");
        return question;
    }

    private static RecyclerView open(FragmentActivity activity, int surveyId) {
        // The LinkedHashMap keeps q1 before q2, so list rows 0 and 1 match question ids 1 and 2.
        Map<String, Question> questions = new LinkedHashMap<>();
        questions.put("q1", question(1, "Was the class clear?"));
        questions.put("q2", question(2, "Would you watch more?"));
        SurveyBottomSheetDialogFragment sheet = new SurveyBottomSheetDialogFragment();
        Bundle args = new Bundle();
        // The survey travels as a Serializable argument beside the video id v9, which becomes part
        // of every database path.
        args.putSerializable("survey", new Survey(surveyId, questions));
        args.putString("videoId", "v9");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "survey");
        // show commits asynchronously; idling the main looper lets the dialog and its list be
        // created.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.getDialog().findViewById(R.id.survey_bottom_sheet_recycler_view);
        // A 1000 by 3000 layout makes both question rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static Object read(String path) {
        // The one-element array lets the anonymous listener hand back the value; it stays null if
        // the path is empty or the read is cancelled.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The method returns whatever the listener stored by the time the main looper is idle.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /**
     * Child 0 of a question row is its text, so option 1 is child 1 and option 2 is child 2.
     */
    private static void tick(RecyclerView list, int question, int option) {
        ((CheckBox) ((android.view.ViewGroup) list.getChildAt(question)).getChildAt(option)).performClick();
    }

    @Test
    public void submittedAnswersAreKeptUnderTheUserAndCounted() {
        // The user id u1 is stored before the sheet opens, so the writes go under that user.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1").commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = open(activity, 7);
        assertEquals("Was the class clear?", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        // Question 1 gets option 2; question 2 has both boxes ticked, so each of its option counts
        // becomes 1.
        tick(list, 0, 2);
        tick(list, 1, 1);
        tick(list, 1, 2);
        View submit = list.getRootView().findViewById(R.id.survey_bottom_sheet_button);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Counts read back as Long, the type the database returns for whole numbers.
        assertEquals(1L, read("survey_response/7/v9/response/1/option_2"));
        assertEquals(1L, read("survey_response/7/v9/response/1/total_count"));
        assertEquals(1L, read("survey_response/7/v9/response/2/option_1"));
        assertEquals(1L, read("survey_response/7/v9/response/2/option_2"));
        // user_response records u1 under question 2's option_1, and user/u1 marks the survey as
        // answered by that user.
        assertEquals(true, read("survey_response/7/v9/user_response/2/option_1/u1"));
        assertEquals(true, read("survey_response/7/v9/user/u1"));
        assertEquals("Thanks for your valuable feedback", ShadowToast.getTextOfLatestToast());
        // A successful submit removes the sheet from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("survey"));
    }

    @Test
    public void anUnansweredQuestionKeepsTheSheetOpenAndWritesNothing() {
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1").commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = open(activity, 8);
        // Only question 1 is ticked, leaving question 2 blank.
        tick(list, 0, 1);
        list.getRootView().findViewById(R.id.survey_bottom_sheet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please answer all questions.", ShadowToast.getTextOfLatestToast());
        // Nothing exists under survey 8, so the submit was refused before any write.
        assertNull(read("survey_response/8"));
        // The sheet is still attached after the refusal.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("survey") == null);
    }
}
