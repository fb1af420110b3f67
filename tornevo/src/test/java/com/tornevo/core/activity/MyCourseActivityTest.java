/*
 * Drives MyCourseActivity against the "bought-course" backend through open, which passes course
 * 42, test 7 and an isPurchased flag. The course fragment in frameLayout holds the tab pages as
 * child fragments. tabs reads the tab titles and rows reads a page's list, and both join their
 * texts with '|', so a whole list is compared in one assertion. Pages fill asynchronously, so each
 * test waits for the page it needs to show rows. Some tests first seed preferences, such as a
 * stored configuration or a selected course, or set the Vimeo player URL property. tearDown clears
 * these process-wide values.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.fragment.DemoFragment;
import com.tornevo.core.fragment.FolderCourseChatRoomsFragment;
import com.tornevo.core.fragment.LiveUpcomingCourseFragment;
import com.tornevo.core.fragment.StudyMyCourseFragment;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A bought course opens with a tab a kind of content, each tab listing its part from the backend;
 * a course not bought shows its demo, whose free Vimeo video opens in the streaming screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    /**
     * The cached configuration and the system property are process-wide. Leaving them set would
     * carry one test's configuration and player URL into the next.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
        System.clearProperty(VimeoVideoViewModel.PLAYER_URL_PROPERTY);
    }

    /**
     * isPurchased is sent as the string "1" or "0". Preferences a test needs must be written
     * before calling this, because the activity is fully set up before it returns.
     */
    private MyCourseActivity open(String isPurchased) {
        ApiClient.setBaseUrl(Backend.start("bought-course"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class)
                .putExtra("courseid", "42").putExtra("testid", "7").putExtra("isPurchased", isPurchased);
        return Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
    }

    /**
     * Every title ends in '|', so three tabs read "Content|Live|Tests|" and a layout with no tabs
     * reads "".
     */
    private static String tabs(MyCourseActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.mainTabsTabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) titles.append(tabLayout.getTabAt(i).getText()).append('|');
        return titles.toString();
    }

    /** The rows of the first list that the tab's page shows ("" while it has none). */
    private static String rows(MyCourseActivity activity, Class<?> tab, int listId) {
        // Pages are matched by exact class rather than instanceof, and only pages whose view
        // exists are read. The rows of every matching page are concatenated.
        Fragment course = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        StringBuilder text = new StringBuilder();
        for (Fragment page : course.getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getClass() == tab && page.getView() != null ? page.getView().findViewById(listId) : null;
            // Only laid-out children are read, so rows beyond the measured area are not included.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A row that is itself a TextView is read directly. Otherwise its rowTitle view is
                // read.
                text.append(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.rowTitle))).getText()).append('|');
            }
        }
        return text.toString();
    }

    @Test
    public void opensWithItsTabsAndTheContentTabListsTheSubjects() throws Exception {
        MyCourseActivity activity = open("1");
        Wait.until(() -> !rows(activity, StudyMyCourseFragment.class, R.id.refreshDetailRecyclerView).isEmpty());

        assertEquals("Content|Live|Tests|", tabs(activity));
        // The pattern keeps the courseid value up to the next '&'. "42" shows that the intent's
        // course id reached the subjects request.
        assertEquals("42", Backend.last("/get/allsubjectfrmlivecourseclass").query.replaceAll(".*courseid=([^&]*).*", "$1"));
        assertEquals("Algebra|Geometry|", rows(activity, StudyMyCourseFragment.class, R.id.refreshDetailRecyclerView));
    }

    @Test
    public void theLiveTabListsTheLiveAndUpcomingClasses() throws Exception {
        MyCourseActivity activity = open("1");
        ((ViewPager) activity.findViewById(R.id.mainTabsViewPager)).setCurrentItem(1);
        // After moving to page 1, the wait is on the upcoming list. The live list is asserted
        // after it.
        Wait.until(() -> !rows(activity, LiveUpcomingCourseFragment.class, R.id.live_upcoming_course_recycler_view3).isEmpty());

        assertEquals("Live: fractions|", rows(activity, LiveUpcomingCourseFragment.class, R.id.live_upcoming_course_recycler_view));
        assertEquals("Next: decimals|", rows(activity, LiveUpcomingCourseFragment.class, R.id.live_upcoming_course_recycler_view3));
    }

    @Test
    public void aCourseNotBoughtShowsItsDemoFirstWithTheFreeContent() throws Exception {
        MyCourseActivity activity = open("0");
        Wait.until(() -> !rows(activity, DemoFragment.class, R.id.recyclerView).isEmpty());

        // A course not bought gets its Demo tab ahead of the three usual ones.
        assertEquals("Demo|Content|Live|Tests|", tabs(activity));
        assertEquals("Free: ratios|", rows(activity, DemoFragment.class, R.id.recyclerView));
    }

    @Test
    public void aFreeVimeoVideoOfTheDemoOpensInTheStreamingScreen() throws Exception {
        MyCourseActivity activity = open("0");
        // The property is set after open but before the demo row is clicked. It points the player
        // URL at the backend's vimeo route.
        System.setProperty(VimeoVideoViewModel.PLAYER_URL_PROPERTY, Backend.url() + "vimeo");
        Wait.until(() -> !rows(activity, DemoFragment.class, R.id.recyclerView).isEmpty());
        Fragment course = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Clicks the first row in the list of each DemoFragment page.
        for (Fragment page : course.getChildFragmentManager().getFragments())
            if (page instanceof DemoFragment) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // return it below.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(StreamingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The chosen video is read back from the JSON stored under SELECTED_RECORD_VIDEO, and its
        // current URL is compared.
        assertEquals("https://cdn.example/5521-360.mp4", new com.google.gson.Gson().fromJson(com.tornevo.core.utils.AppUtils.getPrefs(activity)
                .getString("SELECTED_RECORD_VIDEO", null), com.tornevo.core.model.AllRecordModel.class).getCurrentUrl());
    }

    @Test
    public void theConfigurationOrdersTheTabsAndTheGroupsTabListsTheChatRooms() throws Exception {
        // The stored configuration enables paid-course tabs for Live, Content and Groups, puts
        // Groups at position 0 and sets no tests tab. The selected course has enableTabsControl
        // "0" and slug "algebra". The expected result is "Groups|Content|Live|".
        com.tornevo.core.utils.AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"basic\":{},\"filterKey\":{},\"course\":{\"CONFIG_PAID_COURSE_TABS\":\"1\"},"
                        + "\"paidCourse\":{\"PC_LIVE_UPCOMING\":\"1\",\"PC_LIVE_UPCOMING_TITLE\":\"Live\",\"PC_RECORDED\":\"1\","
                        + "\"PC_RECORDED_TITLE\":\"Content\",\"PC_GROUPS\":\"1\",\"PC_GROUPS_TITLE\":\"Groups\",\"PC_GROUPS_POSITION\":\"0\"}}")
                .putString("SELECTED_COURSE", "{\"id\":\"42\",\"enableTabsControl\":\"0\",\"courseSlug\":\"algebra\"}").commit();
        // Clearing the cache after the write means no cached configuration is held ahead of the
        // one just stored.
        AppConfig.cachedConfiguration = null;
        MyCourseActivity activity = open("1");
        Wait.until(() -> !rows(activity, FolderCourseChatRoomsFragment.class, R.id.recycler_view).isEmpty());

        assertEquals("Groups|Content|Live|", tabs(activity));
        assertEquals("General|Maths doubts|", rows(activity, FolderCourseChatRoomsFragment.class, R.id.recycler_view));
        // COURSE_GROUP_CHAT holds a JSON array with one room entry, which contains the course slug
        // "algebra".
        assertEquals("[\"com.example.app-algebra-room-2\"]", com.tornevo.core.utils.AppUtils.getPrefs(activity).getString("COURSE_GROUP_CHAT", null));
    }

    @Test
    public void aSubjectWithOneTopicAndNoConceptsOpensItsRecordedClasses() throws Exception {
        MyCourseActivity activity = open("1");
        Wait.until(() -> !rows(activity, StudyMyCourseFragment.class, R.id.refreshDetailRecyclerView).isEmpty());
        Fragment course = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Clicks the first subject, which the backend gives one topic and no concepts.
        for (Fragment page : course.getChildFragmentManager().getFragments())
            if (page instanceof StudyMyCourseFragment) ((RecyclerView) page.getView().findViewById(R.id.refreshDetailRecyclerView)).getChildAt(0).performClick();
        // Both the concepts request and a started activity must appear before the intent is read.
        Wait.until(() -> Backend.last("/get/allconceptfrmlivecourseclass") != null && shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaidCourseRecordActivity.class.getName(), next.getComponent().getClassName());
        // The three extras are joined with '/', so course 42, subject 3 and topic 9 are checked in
        // one comparison.
        assertEquals("42/3/9", next.getStringExtra("courseid") + "/" + next.getStringExtra("subjectid") + "/" + next.getStringExtra("topicid"));
    }
}
