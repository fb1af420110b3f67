/*
 * Tests the feedback form sheet, using the categories test's login, sheet lookup and dialog
 * helpers. In the first case an answer is submitted and the greeting and exact answer body are
 * checked. In the second, a failing form load makes the screen close.
 */
package co.valmera.app.ui.common.chatV2;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import co.valmera.app.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void answersTheFeedbackFormAndThanksTheUser() throws Exception {
        ChatCategoriesTest.login();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The form loads from the chats fixture and shows in the sheet tagged
        // CustomerFeedbackBottomSheet.
        View sheet = ChatCategoriesTest.sheet(activity, "CustomerFeedbackBottomSheet");
        assertEquals("How are the classes?", ((TextView) sheet.findViewById(R.id.tvFeedbackTitle)).getText().toString());
        LinearLayout rows = sheet.findViewById(R.id.llFeedbackQuestions);
        // Tapping the second option of the question selects option 31.
        rows.getChildAt(1).performClick();
        sheet.findViewById(R.id.btnFeedbackSubmit).performClick();

        ChatCategoriesTest.confirmDialog();
        Dialog dialog = ChatCategoriesTest.confirmDialog();
        // The greeting uses the user name that login() stored.
        assertEquals("Thank you, Asha!", ChatCategoriesTest.texts(dialog).get(0));
        assertEquals("Thanks for the feedback", ChatCategoriesTest.texts(dialog).get(1));
        // Exact body equality, unlike the substring checks elsewhere: any added field or
        // reordering fails. The form id 7 from the fixture is part of the path.
        assertEquals("{\"questionId\":3,\"optionIds\":[31]}", Backend.last("/v1/feedback/7/answers").body);
    }

    @Test
    public void aFeedbackFormThatFailsToLoadClosesTheScreen() throws Exception {
        ChatCategoriesTest.login();
        // The 500 reply is registered before the activity is built, so the form's first load
        // fails.
        Backend.reply("GET", "/v1/feedback", 500, "{\"status\":\"error\"}");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A failed load finishes the activity, and the test polls until it is finishing.
        await(activity::isFinishing);
    }
}
