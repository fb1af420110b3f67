/*
 * Opens MyCourseActivity for course 42 on the "course-tab-quiz" fixture, with the configuration,
 * the selected course and user id "5" stored in preferences first. open splices extra paidCourse
 * keys into the configuration JSON, so each test turns on one more tab: recorded-and-upcoming, the
 * Telegram links, or none when the request form is tested. AppConfig caches the parsed
 * configuration, so cachedConfiguration is cleared right after the write and again in teardown;
 * LoginManager.shared is cleared for the same reason so the stored user id is read afresh.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A bought course's tabs that the configuration turns on (recorded and upcoming, Telegram) and its request form. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabJobsTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
        LoginManager.shared = null;
    }

    /**
     * tab must begin with a comma because it is appended after PC_LIVE_UPCOMING_TITLE inside the
     * paidCourse object; "" leaves only the live tab, and a missing comma would make the stored
     * JSON invalid.
     */
    private MyCourseActivity open(String tab) {
        ApiClient.setBaseUrl(Backend.start("course-tab-quiz"));
        // Cleared before the user id is written so the next LoginManager is created after it and
        // sees "5".
        LoginManager.shared = null;
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userid", "5").commit();
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"basic\":{},\"filterKey\":{},\"course\":{\"CONFIG_PAID_COURSE_TABS\":\"1\",\"SHOW_REQUEST_FORM_IN_MY_COURSES\":\"1\"},"
                        + "\"paidCourse\":{\"PC_LIVE_UPCOMING\":\"1\",\"PC_LIVE_UPCOMING_TITLE\":\"Live\"" + tab + "}}")
                .putString("SELECTED_COURSE", "{\"id\":\"42\",\"enableTabsControl\":\"0\",\"courseSlug\":\"algebra\"}").commit();
        // Cleared after the new configuration is committed, so the activity parses these keys and
        // not a cached set.
        AppConfig.cachedConfiguration = null;
        // All extras are strings, including isPurchased "1", which opens the course as bought.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class)
                .putExtra("courseid", "42").putExtra("testid", "7").putExtra("isPurchased", "1");
        return Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
    }

    /**
     * Joins each row's text with '|' after it; returns "" when the list is not in the layout yet
     * or has no rows, which the waits rely on, and throws ClassCastException if a row is not a
     * TextView.
     */
    private static String rows(MyCourseActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        StringBuilder text = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) text.append(((TextView) list.getChildAt(i)).getText()).append('|');
        return text.toString();
    }

    @Test
    public void theRecordedAndUpcomingTabListsBoth() throws Exception {
        // Position "0" puts the recorded-and-upcoming tab first so its lists are created without
        // switching tabs.
        MyCourseActivity activity = open(",\"PC_RECORDED_UPCOMING\":\"1\",\"PC_RECORDED_UPCOMING_TITLE\":\"All\",\"PC_RECORDED_UPCOMING_POSITION\":\"0\"");
        Wait.until(() -> !rows(activity, R.id.upcomingRecycler).isEmpty() && !rows(activity, R.id.recordRecycler).isEmpty());

        assertTrue(Backend.last("/get/recorded_upcoming_course_classv2").query.contains("courseid=42"));
        // One row each, hence the single trailing bar.
        assertEquals("Algebra recap|", rows(activity, R.id.recordRecycler));
        assertEquals("Geometry next|", rows(activity, R.id.upcomingRecycler));
    }

    @Test
    public void theTelegramTabListsTheCoursesLinksAndOpensOne() throws Exception {
        // Position "0" again makes the links tab the one shown, so its rv list is laid out.
        MyCourseActivity activity = open(",\"PC_TELEGRAM\":\"1\",\"PC_TELEGRAM_TITLE\":\"Telegram\",\"PC_TELEGRAM_POSITION\":\"0\"");
        Wait.until(() -> !rows(activity, R.id.rv).isEmpty());

        assertTrue(Backend.last("/get/telegram").query.contains("course_id=42"));
        ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Tapping a link starts an ACTION_VIEW Intent carrying the fixture's group link.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/group", opened.getDataString());
    }

    @Test
    public void theRequestFormSendsTheRequestForTheCourse() throws Exception {
        MyCourseActivity activity = open("");
        // The course's tab pager appears only after the course screen is shown inside frameLayout.
        Wait.until(() -> activity.findViewById(R.id.mainTabsViewPager) != null);
        com.tornevo.core.fragment.CompletePurchasedCourseFragment course = (com.tornevo.core.fragment.CompletePurchasedCourseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // isShown needs the button and all its ancestors visible, so this waits until the action
        // button can really be tapped.
        Wait.until(() -> course.getView().findViewById(R.id.mainTabsActionButton) != null && course.getView().findViewById(R.id.mainTabsActionButton).isShown());
        course.getView().findViewById(R.id.mainTabsActionButton).performClick();
        // Runs the form fragment's transaction now so its EditTexts exist for findViewById.
        activity.getSupportFragmentManager().executePendingTransactions();
        ((EditText) activity.findViewById(R.id.request_exam)).setText("SSC");
        ((EditText) activity.findViewById(R.id.request_subject)).setText("Maths");
        ((EditText) activity.findViewById(R.id.request_topic)).setText("Algebra");
        ((EditText) activity.findViewById(R.id.request_comment)).setText("Once more please");
        activity.findViewById(R.id.request_submit).performClick();
        // The toast is the sign that the form's reply was handled, so the posted body is read only
        // afterwards.
        Wait.until(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));

        String body = Backend.last("/post/revisionclass").body;
        // The JSON body must hold the quoted course id "42", exam, topic, comment and user id "5";
        // the subject is not checked.
        assertTrue(body, body.contains("\"42\"") && body.contains("\"SSC\"") && body.contains("\"Algebra\"") && body.contains("\"Once more please\"") && body.contains("\"5\""));
    }
}
