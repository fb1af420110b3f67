/*
 * Robolectric tests that walk into the tutor, student and parent homes. Each test starts Backend
 * with the "homes" data and follows the screens in the order the app starts them, building each
 * next activity from the intent the previous one started. started waits for and takes that intent,
 * and splashOfLoggedIn stores a logged-in user of a given type and returns the splash's next
 * intent. titles joins a bottom menu's titles for comparison. The later tests re-create activities
 * with ActivityController.recreate to check that an OTP result and an open payment sheet still
 * work afterwards.
 */
package co.valmera.app.ui.home;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.Gson;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadData;
import co.valmera.app.ui.common.deeplink.NotificationLandingActivity;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;
import config.AppConfig;

/** The role homes, reached the way the app reaches them, with their tabs from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomesTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test so that every activity built afterwards sends its requests to the
        // Backend server.
        AppConfig.baseUrl = Backend.start("homes");
    }

    /**
     * peekNextStartedActivity is polled without consuming the intent, then getNextStartedActivity
     * removes it from the queue, so a second call waits for the next start.
     */
    static Intent started(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder();
        // Each title gets a trailing space, and the last one is trimmed; three tabs give "Home
        // Batches Profile".
        for (int i = 0; i < menu.size(); i++) titles.append(menu.getItem(i).getTitle()).append(' ');
        return titles.toString().trim();
    }

    @Test
    public void tutorLoginOpensTheTutorHomeWithItsTabs() throws Exception {
        // Each step builds the next screen from the intent the previous one started, so the chain
        // splash, landing, login sheet, home follows the app's own navigation.
        Activity splash = Robolectric.buildActivity(KSplashActivity.class).setup().get();
        Activity landing = Robolectric.buildActivity(LoginLandingActivity.class, started(splash)).setup().get();
        landing.findViewById(R.id.btn_login).performClick();
        Activity sheet = Robolectric.buildActivity(LoginBottomSheetActivity.class, started(landing)).setup().get();
        // The sheet's fields exist only once it has loaded, hence the wait before typing the
        // number.
        await(() -> sheet.findViewById(R.id.et_credentials) != null);
        ((EditText) sheet.findViewById(R.id.et_credentials)).setText("9876543210");
        sheet.findViewById(R.id.btn_get_otp).performClick();
        // The OTP step counts as reached once tv_otp_sent_to shows the typed number.
        await(() -> sheet.findViewById(R.id.tv_otp_sent_to) != null
                && ((TextView) sheet.findViewById(R.id.tv_otp_sent_to)).getText().toString().contains("9876543210"));
        ((EditText) sheet.findViewById(R.id.et_otp)).setText("4321");
        sheet.findViewById(R.id.btn_verify).performClick();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(sheet)).setup().get();
        // The drawer's name comes from the login-details reply, apart from the tabs reply.
        await(() -> home.getBinding().bottomView.getMenu().size() == 3
                && "Ravi Kumar".contentEquals(home.getBinding().llCommonDrawer.tvName.getText()));

        assertEquals("Home Batches Profile", titles(home.getBinding().bottomView.getMenu()));
        // The pager holds one page per bottom tab.
        assertEquals(3, home.getPagerAdapter().getCount());
        assertEquals("Ravi Kumar", home.getBinding().llCommonDrawer.tvName.getText().toString());

        // The batches tab loads the tutor's batches when it is chosen.
        home.getBinding().bottomView.setSelectedItemId(1);
        // Tab index 1 is Batches; choosing it loads two rows, and the request's last query
        // parameter is type=0.
        await(() -> home.findViewById(R.id.rv_home_batches) != null
                && ((RecyclerView) home.findViewById(R.id.rv_home_batches)).getChildCount() == 2);
        // replaceAll drops everything up to and including the last ampersand, leaving only the
        // final query parameter.
        assertEquals("type=0", Backend.last("/v2/batches").query.replaceAll(".*&", ""));
    }

    @Test
    public void batchRequestPushOpensTheBatchOnItsStudentsTab() throws Exception {
        splashOfLoggedIn(1);
        String push = "{\"type\":\"batch_request\",\"batchCode\":\"chem12\"}";
        Activity landing = Robolectric.buildActivity(NotificationLandingActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NotificationLandingActivity.class).putExtra("param_json_object", push)).setup().get();
        // The landing screen hands the push on to HomeActivity, which in turn starts
        // BatchDetailsActivity with the batch code and the students tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(landing)).setup().get();
        Intent open = started(home);
        assertEquals(BatchDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("chem12", open.getStringExtra("PARAM_BATCH_CODE"));
        assertEquals(StudentsFragment.TAG, open.getStringExtra("param_open_tab"));
    }

    /**
     * In these tests type 1 leads to HomeActivity, 2 to StudentHomeActivity and 3 to
     * SearchStudentActivity. commit writes synchronously, so the splash built right after sees the
     * token.
     */
    static Intent splashOfLoggedIn(int userType) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "user-token").putInt("PREF_KEY_USER_TYPE", userType)
                .putString("PREF_KEY_ORG_DETAILS_JSON", "{\"name\": \"Valmera Academy\"}").commit();
        return started(Robolectric.buildActivity(KSplashActivity.class).setup().get());
    }

    @Test
    public void loggedInStudentOpensTheStudentHomeWithItsTabs() throws Exception {
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class, splashOfLoggedIn(2)).setup().get();
        await(() -> home.getBinding().bottomView.getMenu().size() == 3);

        assertEquals("Home Batches Profile", titles(home.getBinding().bottomView.getMenu()));
        assertEquals(3, home.getPagerAdapter().getCount());
    }

    @Test
    public void parentLinksAStudentThenOpensTheParentHome() throws Exception {
        SearchStudentActivity search = Robolectric.buildActivity(SearchStudentActivity.class, splashOfLoggedIn(3)).setup().get();
        // Typing "Asha" runs the search, and the Backend data gives one result.
        search.sv_search.setQuery("Asha", false);
        await(() -> search.rv_search_results.getAdapter().getItemCount() == 1);
        // Measure and layout create the view holder at position 0, which otherwise would not
        // exist.
        search.rv_search_results.measure(0, 0);
        search.rv_search_results.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = search.rv_search_results.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.layout_add_from_contacts).performClick();
        // The confirm dialog is a DialogFragment, so its Dialog exists only after the fragment has
        // been shown.
        await(() -> search.confirmDialog != null && search.confirmDialog.getDialog() != null);
        ((AlertDialog) search.confirmDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent verify = started(search);
        // The intent started after confirming is the OTP step; returning it with RESULT_OK and an
        // OTP token completes the link.
        shadowOf(search).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("param_otp_token", "otp-1"));

        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class, started(search)).setup().get();
        await(() -> home.getBinding().bottomView.getMenu().size() == 3);
        assertEquals("Home Batches Profile", titles(home.getBinding().bottomView.getMenu()));
        String body = Backend.last("/v1/parent/students/link").body;
        // The link request carries the picked student's id 21 and the OTP token from the result.
        assertEquals(true, body.contains("\"studentId\":21") && body.contains("\"otpToken\":\"otp-1\""));
    }

    /** The parent home's "new" badge sits on the tab the tabs reply flags as new. */
    @Test
    public void parentHomeMarksTheFlaggedTabNew() throws Exception {
        // The tabs reply flags Batches, the second of the three tabs, with isNew 1.
        Backend.reply("GET", "/v1/tabs", 200, "{\"message\": \"ok\", \"data\": {\"tabs\": [{\"name\": \"Home\", \"screen\": \"SCREEN_HOME\"},"
                + " {\"name\": \"Batches\", \"screen\": \"SCREEN_BATCHES\", \"isNew\": 1}, {\"name\": \"Profile\", \"screen\": \"SCREEN_PROFILE\"}]}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "user-token").putInt("PREF_KEY_USER_TYPE", 3)
                .putString("PREF_KEY_USER_LOGIN_DETAILS_JSON", "{\"user\": {\"id\": 9}, \"children\": []}").commit();
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        await(() -> home.getBinding().bottomView.getMenu().size() == 3);
        // The bottom view's first child holds the item views; index 1 is Batches, and its last
        // child view is taken as the badge.
        android.view.ViewGroup batches = (android.view.ViewGroup) ((android.view.ViewGroup) home.getBinding().bottomView.getChildAt(0)).getChildAt(1);
        assertEquals("NEW", ((TextView) batches.getChildAt(batches.getChildCount() - 1)).getText().toString());
    }

    /** The OTP result that reaches the search screen after the system re-created it still links the picked student. */
    @Test
    public void otpResultLinksTheStudentAfterTheSearchIsRecreated() throws Exception {
        ActivityController<SearchStudentActivity> controller = Robolectric.buildActivity(SearchStudentActivity.class, splashOfLoggedIn(3)).setup();
        SearchStudentActivity search = controller.get();
        search.sv_search.setQuery("Asha", false);
        await(() -> search.rv_search_results.getAdapter().getItemCount() == 1);
        search.rv_search_results.measure(0, 0);
        search.rv_search_results.layout(0, 0, 1080, 1920);
        search.rv_search_results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_add_from_contacts).performClick();
        await(() -> search.confirmDialog != null && search.confirmDialog.getDialog() != null);
        ((AlertDialog) search.confirmDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent verify = started(search);

        // recreate destroys the activity and builds a new one, so the result reaches an instance
        // whose fields are fresh; the pick has to come back from saved state for the link to carry
        // id 21.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("param_otp_token", "otp-1"));
        await(() -> Backend.last("/v1/parent/students/link") != null);
        assertTrue(Backend.last("/v1/parent/students/link").body.contains("\"studentId\":21"));
    }

    /** The payment methods sheet open when the student home is re-created comes back, and the method picked goes to the cart. */
    @Test
    public void paymentMethodsSheetComesBackAfterRecreationAndSendsThePick() throws Exception {
        ActivityController<StudentHomeActivity> controller = Robolectric.buildActivity(StudentHomeActivity.class, splashOfLoggedIn(2)).setup();
        await(() -> controller.get().getBinding().bottomView.getMenu().size() == 3);
        // showModal 1 with one method makes the student home show the sheet tagged
        // PaymentMethodBottomSheet.
        controller.get().handleGateways(new Gson().fromJson("{\"response\": {\"showModal\": 1, \"methods\": "
                + "[{\"gatewayCode\": \"gw1\", \"methodCode\": \"upi\", \"name\": \"UPI\"}]}}", GatewaysPayloadData.class));
        shadowOf(Looper.getMainLooper()).idle();

        // Idling before and after recreate lets the fragment transaction commit and the fragment
        // manager restore the sheet.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("PaymentMethodBottomSheet");
        ((ViewGroup) sheet.requireView()).getChildAt(0).performClick();
        await(() -> Backend.last("/v1/store/cart") != null);
        String body = Backend.last("/v1/store/cart").body;
        assertTrue(body, body.contains("\"gatewayCode\":\"gw1\"") && body.contains("\"methodCode\":\"upi\""));
    }
}
