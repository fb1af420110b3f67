/*
 * Robolectric tests for the category-picking screen. Each test logs in against a local backend
 * started with the chats fixture, opens CategoryActivity and drives whichever bottom sheet it
 * shows. Without IS_FROM_STUDENT, the sheet tagged OptionsBottomSheet shows, and a first pick
 * leads to a sub-category list; with the extra true, CategoriesBottomSheet shows. Continue on a
 * final pick posts the chosen ids to /v1/chat/categories and ends in a confirm dialog, whose texts
 * are read by walking its view tree. The helpers poll with await instead of assuming the views are
 * ready at once.
 */
package co.valmera.app.ui.common.chatV2;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.chatV2.options.CategoryActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChatCategoriesTest {

    /**
     * Waits until a DialogFragment with the tag exists and has built its view, then returns that
     * view; checking the fragment first keeps the cast and getView from running on a null while
     * the sheet is still being added.
     */
    static View sheet(androidx.fragment.app.FragmentActivity activity, String tag) throws Exception {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    static void login() {
        // Backend.start returns the fixture server's base URL, which AppConfig.baseUrl must hold
        // before the activity is built so that its requests reach that server.
        AppConfig.baseUrl = Backend.start("chats");
        // commit, unlike apply, writes the token and name synchronously, so the activity created
        // next reads a logged-in user.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putString("PREF_KEY_USER_NAME", "Asha").commit();
    }

    @Test
    public void picksASubCategoryAndJoinsItsCommunity() throws Exception {
        login();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        View sheet = sheet(activity, "OptionsBottomSheet");
        LinearLayout rows = sheet.findViewById(R.id.llCategoryOptions);
        // Two rows is the top-level list from the fixture; waiting for that count keeps the test
        // from reading the heading or clicking before the list is filled.
        await(() -> rows.getChildCount() == 2);
        assertEquals("What brings you here?", ((TextView) sheet.findViewById(R.id.tvCategoriesHeading)).getText().toString());

        rows.getChildAt(0).performClick();
        sheet.findViewById(R.id.btnCategoriesContinue).performClick();
        // After Continue on the first row, the list is replaced by a single sub-category, Physics,
        // and the back arrow becomes visible, which shows the second level was reached.
        await(() -> rows.getChildCount() == 1 && "Physics".contentEquals(((CheckBox) rows.getChildAt(0)).getText()));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivCategoriesBack).getVisibility());

        rows.getChildAt(0).performClick();
        sheet.findViewById(R.id.btnCategoriesContinue).performClick();
        confirmDialog();
        Dialog dialog = confirmDialog();
        assertEquals("Thank you, Physics!", texts(dialog).get(0));
        assertEquals("You are in the Physics community", texts(dialog).get(1));
        // The array holds only the sub-category id 11, not the row picked on the first level.
        assertTrue(Backend.last("/v1/chat/categories").body.contains("\"categoryIds\":[11]"));
    }

    @Test
    public void aStudentPicksFromTheCategoriesSheet() throws Exception {
        login();
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("IS_FROM_STUDENT", true);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        View sheet = sheet(activity, "CategoriesBottomSheet");
        LinearLayout rows = sheet.findViewById(R.id.llCategoryOptions);
        await(() -> rows.getChildCount() == 2);
        // Row index 1 is Commerce in the fixture, and it is sent as id 2.
        rows.getChildAt(1).performClick();
        sheet.findViewById(R.id.btnCategoriesContinue).performClick();
        assertEquals("Thank you, Commerce!", texts(confirmDialog()).get(0));
        assertTrue(Backend.last("/v1/chat/categories").body.contains("\"categoryIds\":[2]"));
    }

    /** Each sheet survives its screen being recreated (after a rotation, say): one sheet shows, and works. */
    @Test
    public void theSheetsOutliveARecreatedScreen() throws Exception {
        login();
        for (String tag : new String[] {"CategoriesBottomSheet", "OptionsBottomSheet"}) {
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                    .putExtra("IS_FROM_STUDENT", tag.equals("CategoriesBottomSheet"));
            org.robolectric.android.controller.ActivityController<CategoryActivity> controller =
                    Robolectric.buildActivity(CategoryActivity.class, intent).setup();
            // Waiting for the sheet before recreate makes sure it was added to the fragment
            // manager, so recreation has a sheet to restore.
            sheet(controller.get(), tag);
            CategoryActivity activity = controller.recreate().get();
            View sheet = sheet(activity, tag);
            LinearLayout rows = sheet.findViewById(R.id.llCategoryOptions);
            // Counting fragments with the tag checks that recreation did not leave a restored
            // sheet and a newly added one side by side.
            await(() -> rows.getChildCount() == 2 && activity.getSupportFragmentManager().getFragments().stream().filter(f -> tag.equals(f.getTag())).count() == 1);
            rows.getChildAt(1).performClick();
            sheet.findViewById(R.id.btnCategoriesContinue).performClick();
            assertEquals("Thank you, Commerce!", texts(confirmDialog()).get(0));
            // reset clears the list of shown dialogs, so the next round's confirmDialog cannot
            // pick up this round's dialog.
            ShadowDialog.reset();
        }
    }

    static Dialog confirmDialog() throws Exception {
        // Waits for a ConfirmDialog that is showing, then returns the first ConfirmDialog in the
        // list of shown dialogs.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof dialogs.ConfirmDialog && d.isShowing()));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof dialogs.ConfirmDialog).findFirst().get();
    }

    /** The dialog's shown texts, top to bottom. */
    static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks depth-first, parents before children, so texts come out in layout order; views not
     * shown and empty TextViews are skipped, which keeps the indexes used by the tests stable.
     */
    static void collect(View view, java.util.List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
    }
}
