/*
 * Reaches FolderNewCourseDetailActivity through DemoFragment. A course is stored in
 * FolderCourseViewModel, and DemoFragment is shown in MainActivity with courseid 77 and
 * isFolderCourse set. Its buy-now click produces the Intent used to build the activity against the
 * "fold" stub. The activity fetches the course again by id. The tests check the player swap, the
 * price, MRP and discount fields, and the chosen subscription stored in preferences.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.DemoFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A folder course's demo "buy now" opens FolderNewCourseDetailActivity: the picked course, fetched again by its id, whose YouTube demo takes the player's place. */
@RunWith(RobolectricTestRunner.class)
public class FolderNewCourseDetailActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * The JSON is left open, without its closing brace, so each test appends either "}" or extra
     * fields followed by "}".
     */
    private static final String COURSE = "{\"id\":\"77\",\"courseName\":\"Polity Folder Course\",\"price\":\"499\",\"isPaid\":\"0\",\"folderWiseCourse\":\"0\",\"priceKicker\":\"\",\"courseThumbnail\":\"\"";

    private FolderNewCourseDetailActivity openFromDemo(String course) {
        ApiClient.setBaseUrl(Backend.start("fold"));
        CourseModel picked = new com.google.gson.Gson().fromJson(course, CourseModel.class);
        new FolderCourseViewModel(RuntimeEnvironment.getApplication()).setSelectedCourse(picked);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DemoFragment demo = new DemoFragment();
        Bundle args = new Bundle();
        args.putString("courseid", "77");
        args.putBoolean("isFolderCourse", true);
        demo.setArguments(args);
        main.moveToNextFragment(demo);
        main.getSupportFragmentManager().executePendingTransactions();
        // Buy now starts the detail activity with the course id as extra "id"; that is asserted
        // before the Intent is reused.
        demo.requireView().findViewById(R.id.buyNowButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("77", intent.getStringExtra("id"));
        return Robolectric.buildActivity(FolderNewCourseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void demoBuyNowOpensTheFolderCourse() throws Exception {
        FolderNewCourseDetailActivity activity = openFromDemo(COURSE + "}");
        // The player container going gone is the sign that the refetched course has been applied,
        // so the test waits on it.
        Wait.until(() -> activity.findViewById(R.id.player_container).getVisibility() == android.view.View.GONE);

        assertEquals("id=77", Backend.last("/get/coursenew_by_idv2").query);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.player_container).getVisibility());
        assertEquals("Polity Folder Course", ((TextView) activity.findViewById(R.id.emptyText)).getText().toString());
    }

    @Test
    public void aCourseWithAnMrpShowsItsPriceStruckMrpAndDiscount() throws Exception {
        FolderNewCourseDetailActivity activity = openFromDemo(COURSE + ",\"mrp\":\"998\"}");
        Wait.until(() -> activity.findViewById(R.id.player_container).getVisibility() == android.view.View.GONE);

        // The binding's priceText, mrpText and discountText are the views pinned as price_text, priceText and nameText.
        assertEquals("\u20B9 499", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
        assertEquals("\u20B9 998", ((TextView) activity.findViewById(R.id.priceText)).getText().toString());
        // The discount is taken from price and MRP: (998 - 499) / 998 = 0.5, which shows as "50%
        // off".
        assertEquals("50% off", ((TextView) activity.findViewById(R.id.nameText)).getText().toString());
    }

    @Test
    public void buyingACourseWithSubscriptionsKeepsTheChosenOne() throws Exception {
        FolderNewCourseDetailActivity activity = openFromDemo(COURSE + ",\"subscriptions\":[{\"id\":\"s1\",\"name\":\"Yearly\",\"price\":\"399\"}]}");
        // With subscriptions present, buy now opens a bottom sheet. Its first child holds the
        // rows, and row 1 is the only subscription, "Yearly" (id s1).
        activity.findViewById(R.id.buy_now).performClick();
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        rows.getChildAt(1).performClick();

        // The chosen subscription is stored as JSON under COURSE_SELECTED_SUBSCRIPTION_MODEL, so
        // it is parsed back and compared by id.
        assertEquals("s1", new com.google.gson.Gson().fromJson(com.tornevo.core.utils.AppUtils.getPrefs(activity)
                .getString("COURSE_SELECTED_SUBSCRIPTION_MODEL", null), com.tornevo.core.model.CourseSubscriptionModel.class).getId());
        // The sheet is dismissed and the looper idled so its closing work runs before tearDown.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
