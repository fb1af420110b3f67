/*
 * Shows one course as a row of tabs above a ViewPager. Each tab is a title string in the fragments
 * list, and that title alone decides which child fragment its page gets. On view creation the
 * fragment reads the course, test and purchase arguments and collects the VOD course IDs. It then
 * builds the title list in one of two ways: from the per-course ordering that
 * AppUtils.buildTabOrdering returns, or from the paid course config flags, titles and positions
 * held in the final fields. The adapter reads that same list for its count and titles and asks
 * getFragment for pages, so getFragment must recognise every title the builders add.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MainTabsBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchasedTabOrderingClass;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import com.tornevo.core.viewmodel.LiveUpcomingViewModel;
import com.google.android.material.tabs.TabLayout;
import listeners.MarkCompletedView;
import listeners.UpcomingLiveView;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Receives live data through UpcomingLiveView and completion stats through MarkCompletedView. The
 * config fields below are read once, when the fragment instance is constructed, so later config
 * changes do not reach an existing instance.
 */
public class CompletePurchasedCourseFragment extends CustomFragment implements UpcomingLiveView, MarkCompletedView {
    
    private MainTabsBinding binding;
    private LiveUpcomingViewModel liveUpcomingViewModel;
    /**
     * Ordered tab titles shared by the builders, getFragment and the adapter; the index in this
     * list is the pager position.
     */
    private List<String> fragments;
    /**
     * Course taken from CourseViewModel. It may be null, which makes setTabsFromConfig false; it
     * is passed as is to buildTabOrdering.
     */
    private CourseModel selectedCourseModel;
    /**
     * Created once in initViewPagerAdapter and reattached on every rebuild by setAdapter.
     */
    private CourseViewPagerAdapter viewPagerAdapter;
    /**
     * VOD course IDs parsed from the course's comma list. Its size fixes how many VOD tabs are
     * appended, and getFragment maps the last tabs onto it by index.
     */
    private final List<String> vodList = new ArrayList<>();
    /**
     * Per-course ordering used by populateFragments; setLiveModel calls setRecorded on it, so it
     * has to exist before that callback runs.
     */
    private PurchasedTabOrderingClass tabOrderingClass;
    /**
     * Raw argument strings. isPurchased is compared to "1" and "0", and a testID that is empty or
     * "0" hides the config test tab.
     */
    private String courseID, testID, isPurchased;
    private Activity activity;
    private AppConfig configHelper = AppConfig.INSTANCE;

    /**
     * Each flag treats "1" as on and any other value, including null, as off. The literal after
     * the colon is the value used before the configuration has been updated.
     */
    private final Boolean vodCourses = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCourse().getVOD_COURSES()) : false;
    private final Boolean showRequestFormInMyCourses = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCourse().getSHOW_REQUEST_FORM_IN_MY_COURSES()) : false;

    private final Boolean configPaidCourseTabs = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCourse().getCONFIG_PAID_COURSE_TABS()) : false;
    /**
     * Unlike most flags, an empty configured value here still counts as on, because the emptiness
     * check falls through to true.
     */
    private final Boolean pcLiveUpcoming = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_UPCOMING()) ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_UPCOMING()) : true;
    /**
     * Titles serve both as tab labels and as keys in getFragment, so two enabled tabs must not
     * share a title. A duplicate matches the earlier branch there, and addFragment only moves its
     * first copy.
     */
    private final String pcLiveUpcomingTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_UPCOMING_TITLE() : "Live";
    private final Boolean pcRecorded = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED()) : true;
    private final String pcRecordedTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_TITLE() : "Content";
    private final Boolean pcRecordedUpcoming = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_UPCOMING()) : false;
    private final String pcRecordedUpcomingTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_UPCOMING_TITLE() : "Recorded Upcoming";
    private final Boolean pcTest = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_TEST()) : true;
    private final String pcTestTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_TEST_TITLE() : "Test";
    private final String pcTelegramTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_TELEGRAM_TITLE() : "Telegram";
    private final String pcDemoTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_DEMO_TITLE() : "Demo";
    private final String pcAllDoubtsTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_ALL_DOUBTS_TITLE() : "Forum";
    private final String pcMyDoubtsTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_MY_DOUBTS_TITLE() : "My Forum";
    private final String pcFeedTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_FEED_TITLE() : "Feed";
    private final String pcOnlyUpcomingTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_ONLY_UPCOMING_TITLE() : "Timetable";

    private final String pcLiveDoubtsTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_DOUBTS_TITLE() : "Live Doubts";
    private final String pcVideoDoubtsTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_VIDEO_DOUBTS_TITLE() : "Video Doubts";

    private final String pcQuizTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getPaidCourse().getPC_QUIZ_TITLE() : "Quiz";

    /**
     * Falls back to "Groups" also when the configured title is empty, not only before the config
     * update.
     */
    private final String pcGroupsTitle = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_GROUPS_TITLE()) ? AppConfig.loadConfiguration().getPaidCourse().getPC_GROUPS_TITLE() : "Groups";

    private final Boolean pcTelegram = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_TELEGRAM()) : false;
    private final Boolean pcAllDoubts = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_ALL_DOUBTS()) : false;
    private final Boolean pcMyDoubts = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_MY_DOUBTS()) : false;
    private final Boolean pcDemo = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_DEMO()) : false;

    /**
     * Position fields are 0-based pager indexes, and -1 leaves the tab where the first pass put
     * it. A non-numeric value makes Integer.parseInt throw while the fragment is being
     * constructed.
     */
    private final int pcAllDoubtsPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_ALL_DOUBTS_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_ALL_DOUBTS_POSITION()) : -1;
    private final int pcMyDoubtsPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_MY_DOUBTS_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_MY_DOUBTS_POSITION()) : -1;
    private final int pcDemoPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_DEMO_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_DEMO_POSITION()) : -1;
    private final int pcFeedPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_FEED_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_FEED_POSITION()) : -1;

    private final int pcLiveDoubtsPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_DOUBTS_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_DOUBTS_POSITION()) : -1;

    private final int pcQuizPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_QUIZ_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_QUIZ_POSITION()) : -1;

    private final Boolean pcOnlyUpcoming = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_ONLY_UPCOMING()) : false;
    private final int pcOnlyUpcomingPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_ONLY_UPCOMING_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_ONLY_UPCOMING_POSITION()) : -1;

    private final String vodTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getCourse().getVOD_TITLE() : "VOD";
    private final String recordedTabName = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getCourse().getRECORDED_TAB_NAME() : "Content";
    /**
     * Used both as a tab title and as a getFragment key in build mode.
     */
    private final String liveTabName = AppConfig.getLiveTabName();
    private final String testTabName = AppConfig.getTestTabName();
    private final Boolean pcFeed = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_FEED()) : false;
    private final Boolean pcLiveDoubts = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_DOUBTS()) : false;
    private final Boolean pcVideoDoubts = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_VIDEO_DOUBTS()) : false;
    private final Boolean pcQuiz = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_QUIZ()) : false;
    /**
     * Live, recorded and test get real defaults (1, 0 and 2) when their position is empty. With
     * only these three enabled, [Live, Content, Test] ends up as [Content, Live, Test] after the
     * moves.
     */
    private final int pcLiveUpcomingPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_UPCOMING_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_LIVE_UPCOMING_POSITION()) : 1;
    private final int pcRecordedPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_POSITION()) : 0;
    private final int pcRecordedUpcomingPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_UPCOMING_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_RECORDED_UPCOMING_POSITION()) : -1;
    private final int pcTestPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_TEST_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_TEST_POSITION()) : 2;
    private final int pcTelegramPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_TELEGRAM_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_TELEGRAM_POSITION()) : -1;
    private final Boolean pcGroups = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_GROUPS()) : false;
    private final int pcGroupsPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_GROUPS_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_GROUPS_POSITION()) : -1;
    /**
     * Read only when VOD courses are off: on puts the recorded tab before the live tab, off puts
     * it after the test tab.
     */
    private final Boolean recordedFirstInFolder = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCourse().getRECORDED_FIRST_IN_FOLDER()) : true;

    /**
     * When on, setAdapter hands the tab layout and this type to DeviceUtils.applyCustomTabLayout
     * after the tabs exist.
     */
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    /**
     * As with pcLiveUpcoming the emptiness check is explicit, but here an empty value means off.
     */
    private final Boolean pcDoubtBuddy = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_DOUBT_BUDDY()) ? "1".equals(AppConfig.loadConfiguration().getPaidCourse().getPC_DOUBT_BUDDY()) : false;
    private final String pcDoubtBuddyTitle = AppConfig.getPaidCourseDoubtBuddyTitle();
    private final int pcDoubtBuddyPosition = AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().getPaidCourse().getPC_DOUBT_BUDDY_POSITION()) ? Integer.parseInt(AppConfig.loadConfiguration().getPaidCourse().getPC_DOUBT_BUDDY_POSITION()) : -1;

    // Moves an enabled tab to its configured position, or to the end when the position is past the list
    private void addFragment(boolean check, int position, String title) {
        // Example: for [Live, Content, Test] with Test at 0, removal gives [Live, Content] and
        // insertion gives [Test, Live, Content]. With Test at 5 the shortened size 2 is below 5,
        // so Test is appended. A position equal to the shortened size also lands last, through
        // add(index).
        if (check && position > -1) {
            // remove drops only the first matching title.
            fragments.remove(title);
            if (fragments.size() < position) fragments.add(title);
            else fragments.add(position, title);
        }
    }

    // VOD tabs are always the last entries of the tab list
    private boolean checkConditionForVOD(int position) {
        // Example: with 5 tabs and 2 VOD IDs, positions 3 and 4 give 5-3=2 and 5-4=1, both within
        // 2, so they count as VOD tabs; position 2 gives 3 and does not.
        if (vodList.isEmpty()) return false;
        else return ((fragments.size() - position) <= vodList.size());
    }

    private String getCourseIDForVOD(int position) {
        // Maps a pager position to a vodList index counted back from the end of the tab list. With
        // 5 tabs and 2 IDs, position 3 gives 2+3-5=0 and position 4 gives 1. Callers check
        // checkConditionForVOD first; otherwise the index can be negative.
        return vodList.get((vodList.size() + position) - fragments.size());
    }

    /**
     * Builds tabOrderingClass, fills the tab list and attaches the adapter. It needs vodList, the
     * course model and the arguments already set, as onViewCreated arranges.
     */
    private void getTabOrderingFromBuild() {
        // The result here is discarded; the branch below calls it again to choose the builder.
        setTabsFromConfig();
        ErrorLogger.log();

        if(selectedCourseModel!=null && !AppUtils.isStringEmpty(selectedCourseModel.getEnableTabsControl())){
            selectedCourseModel.getEnableTabsControl();
            ErrorLogger.log();
        }

        // Built in both modes, because setLiveModel calls setRecorded on it in either mode.
        tabOrderingClass = AppUtils.buildTabOrdering(selectedCourseModel,testID, isPurchased);
        // If the fragment is no longer added, the builders, which read activity resources, are
        // skipped and only the wait dialog is closed. Otherwise the chosen builder closes it.
        if(isAdded()) {
            if (setTabsFromConfig()) populateFragmentsFromConfig();
            else populateFragments();

            // Runs after the list is filled, since the adapter reads its count and titles from it.
            setAdapter();

        }
        else{
            dismissPleaseWaitDialog();
        }
    }

    private void initViewPagerAdapter() {
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        viewPagerAdapter = new CourseViewPagerAdapter(this, getChildFragmentManager());
        // The page-change listener moves the selected tab on a swipe and the tab listener moves
        // the pager on a tap, keeping both in step.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));
    }

    private boolean isLiveAndUpcomingDataEmpty(UpcomingLiveModel model) {
        // True only when both lists are empty according to AppUtils.isListEmpty; the model itself
        // must be non-null.
        return AppUtils.isListEmpty(model.getLive()) && AppUtils.isListEmpty(model.getUpcoming());
    }

    private void onRequestFormClick(View v) {
        openRequestForm();
    }

    private void openRequestForm() {
        // Replaces the activity's frameLayout container with a request form for this course, under
        // the same "courseid" key the tab bundles use.
        Fragment fragment = new RequestFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseID);
        fragment.setArguments(bundle);
        DeviceUtils.replaceFragment(activity, R.id.frameLayout, fragment, "RequestFormFragment");
    }

    @Override
    public void markedAsCompleted(Map<String, Integer> courseStats) {
        // Passes the stats from the MarkCompletedView callback to AppUtils.showMarkedAsCompleted
        // on the host activity.
        AppUtils.showMarkedAsCompleted(activity, false, courseStats, 0);
    }

    private void populateFragments() {
        // Build-mode list. It starts a new list on each call, so repeated calls from setLiveModel
        // replace the list rather than grow it.
        fragments = new ArrayList<>();
        // With VOD courses on, the recorded tab always follows live and test, and the VOD tabs go
        // either right after Demo or at the very end.
        if (vodCourses) {
            if (tabOrderingClass.getDemoAsFirst()) fragments.add("Demo");
            if (tabOrderingClass.getVodAsFirst()) {
                // VOD tabs are numbered from 1: with two IDs and the title "VOD" they read "VOD 1"
                // and "VOD 2".
                for (int i = 1; i <= vodList.size(); i++) fragments.add(vodTitle + " " + i);
            }

            if (tabOrderingClass.getLiveAndUpcoming()) fragments.add(liveTabName);
            if (tabOrderingClass.getTest()) fragments.add(testTabName);
            if (tabOrderingClass.getRecorded()) {
                vodList.isEmpty();
                fragments.add(recordedTabName);
            }

            // "All", "Timetable" and "Demo" are literal keys that getFragment also matches
            // literally, so changing one needs the same change there.
            if (tabOrderingClass.getRecordedUpcoming()) fragments.add("All");
            if (tabOrderingClass.getOnlyUpcoming()) fragments.add("Timetable");
            if (tabOrderingClass.getTelegram()) fragments.add(activity.getResources().getString(R.string.telegram));
            if (tabOrderingClass.getAllDoubts()) fragments.add(AppUtils.getStringRes(R.string.forum));
            if (tabOrderingClass.getMyDoubts()) fragments.add(AppUtils.getStringRes(R.string.my_forum));
            if (tabOrderingClass.getFeed()) fragments.add(activity.getResources().getString(R.string.feed));
            if (tabOrderingClass.getLiveDoubts()) fragments.add(activity.getResources().getString(R.string.live_doubts));
            if (tabOrderingClass.getVideoDoubts()) fragments.add(activity.getResources().getString(R.string.video_doubts));
            if (tabOrderingClass.getQuiz()) fragments.add(activity.getResources().getString(R.string.quiz));
            if (tabOrderingClass.getGroups()) fragments.add(pcGroupsTitle);

            if(tabOrderingClass.getDoubtBuddy()){
                fragments.add(pcDoubtBuddyTitle);
            }

            // Appended last so the VOD entries fill the tail that checkConditionForVOD and
            // getCourseIDForVOD read from.
            if (!tabOrderingClass.getVodAsFirst())
                for (int i = 1; i <= vodList.size(); i++) fragments.add(vodTitle + " " + i);
        } else {
            if (tabOrderingClass.getDemoAsFirst()) fragments.add("Demo");
            // recordedFirstInFolder picks one of the two recorded slots, so the recorded tab is
            // added at most once in this branch.
            if (tabOrderingClass.getRecorded() && recordedFirstInFolder)
                fragments.add(recordedTabName);

            if (tabOrderingClass.getLiveAndUpcoming()) fragments.add(liveTabName);
            if (tabOrderingClass.getTest()) fragments.add(testTabName);
            if (tabOrderingClass.getRecorded() && !recordedFirstInFolder)
                fragments.add(recordedTabName);

            if (tabOrderingClass.getRecordedUpcoming()) fragments.add("All");
            if (tabOrderingClass.getOnlyUpcoming()) fragments.add("Timetable");
            if (tabOrderingClass.getTelegram()) fragments.add(activity.getResources().getString(R.string.telegram));
            if (tabOrderingClass.getAllDoubts()) fragments.add(AppUtils.getStringRes(R.string.forum));
            if (tabOrderingClass.getMyDoubts()) fragments.add(AppUtils.getStringRes(R.string.my_forum));
            if (tabOrderingClass.getFeed()) fragments.add(activity.getResources().getString(R.string.feed));
            if (tabOrderingClass.getLiveDoubts()) fragments.add(activity.getResources().getString(R.string.live_doubts));
            if (tabOrderingClass.getVideoDoubts()) fragments.add(activity.getResources().getString(R.string.video_doubts));
            if (tabOrderingClass.getQuiz()) fragments.add(activity.getResources().getString(R.string.quiz));
            if (tabOrderingClass.getGroups()) fragments.add(pcGroupsTitle);

            if(tabOrderingClass.getDoubtBuddy()){
                fragments.add(pcDoubtBuddyTitle);
            }
        }
        // Closes the wait dialog opened in onViewCreated.
        dismissPleaseWaitDialog();
    }

    /**
     * Config-mode list, built in two passes. First every enabled tab is appended in a fixed order.
     * Then addFragment moves each tab with a position above -1 to that index, in call order. Later
     * moves shift earlier ones: recorded at 0 followed by test at 0 leaves test first and recorded
     * second. This method appends to the current list rather than starting a new one.
     */
    private void populateFragmentsFromConfig() {
        if(pcLiveUpcoming) fragments.add(pcLiveUpcomingTitle);
        if(pcRecorded) fragments.add(pcRecordedTitle);
        if(pcRecordedUpcoming) fragments.add(pcRecordedUpcomingTitle);
        // The test tab needs a non-empty testID other than "0". Telegram and both doubt tabs need
        // a signed-in user with isPurchased "1", and demo appears only when isPurchased is "0".
        if(pcTest && !AppUtils.isStringEmpty(testID) && !testID.equals("0")) fragments.add(pcTestTitle);

        if(pcTelegram && !AppUtils.isGuest() && "1".equals(isPurchased)) fragments.add(pcTelegramTitle);
        if(pcAllDoubts && !AppUtils.isGuest() && "1".equals(isPurchased)) fragments.add(pcAllDoubtsTitle);
        if(pcMyDoubts && !AppUtils.isGuest() && "1".equals(isPurchased)) fragments.add(pcMyDoubtsTitle);
        if(pcDemo && "0".equals(isPurchased)) fragments.add(pcDemoTitle);

        // These tabs depend only on their config flags.
        if(pcFeed) fragments.add(pcFeedTitle);
        if(pcLiveDoubts) fragments.add(pcLiveDoubtsTitle);
        if(pcVideoDoubts) fragments.add(pcVideoDoubtsTitle);
        if(pcQuiz) fragments.add(pcQuizTitle);
        if(pcOnlyUpcoming) fragments.add(pcOnlyUpcomingTitle);
        if(pcGroups) fragments.add(pcGroupsTitle);
        if(pcDoubtBuddy) fragments.add(pcDoubtBuddyTitle);
        fragments.toString();
        ErrorLogger.log();

        // Each call repeats its first-pass condition, so only tabs already in the list are moved.
        // The video doubts tab has no call here and keeps its first-pass slot.
        addFragment(pcLiveUpcoming, pcLiveUpcomingPosition, pcLiveUpcomingTitle);
        addFragment(pcRecorded, pcRecordedPosition, pcRecordedTitle);
        addFragment(pcRecordedUpcoming, pcRecordedUpcomingPosition, pcRecordedUpcomingTitle);
        addFragment((pcTest && !AppUtils.isStringEmpty(testID) && !testID.equals("0")), pcTestPosition, pcTestTitle);
        addFragment((pcTelegram && !AppUtils.isGuest() && "1".equals(isPurchased)), pcTelegramPosition, pcTelegramTitle);
        addFragment((pcAllDoubts && !AppUtils.isGuest() && "1".equals(isPurchased)), pcAllDoubtsPosition, pcAllDoubtsTitle);
        addFragment((pcMyDoubts && !AppUtils.isGuest() && "1".equals(isPurchased)), pcMyDoubtsPosition, pcMyDoubtsTitle);
        addFragment((pcDemo && "0".equals(isPurchased)), pcDemoPosition, pcDemoTitle);
        addFragment(pcFeed, pcFeedPosition, pcFeedTitle);
        addFragment(pcLiveDoubts, pcLiveDoubtsPosition, pcLiveDoubtsTitle);
        addFragment(pcQuiz, pcQuizPosition, pcQuizTitle);
        addFragment(pcOnlyUpcoming, pcOnlyUpcomingPosition, pcOnlyUpcomingTitle);
        addFragment(pcGroups, pcGroupsPosition, pcGroupsTitle);
        addFragment(pcDoubtBuddy, pcDoubtBuddyPosition, pcDoubtBuddyTitle);
        fragments.toString();
        ErrorLogger.log();

        // VOD tabs are added after all moves so they stay at the end, where getFragment looks for
        // them.
        if (vodCourses)
            for (int i = 1; i <= vodList.size(); i++) fragments.add(vodTitle + " " + i);
        dismissPleaseWaitDialog();
    }

    /**
     * Attaches the adapter and styles the tab strip from the page count; it runs again on each
     * rebuild.
     */
    private void setAdapter() {
        ErrorLogger.log();
        binding.viewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.getCount();
        ErrorLogger.log();

        // More than 4 pages switch to scrollable tabs. The minimum width becomes the sum of the
        // widths of the TabLayout's direct children, each measured unconstrained with measure(0,
        // 0).
        if (viewPagerAdapter.getCount() > 4) {
            int pxSize = 0;
            TabLayout tab = binding.tabLayout;
            for(int i =0; i<tab.getChildCount(); i++) {
                View v = tab.getChildAt(i);
                v.measure(0, 0);
                int width = v.getMeasuredWidth(); 
                pxSize += width;
            }
            tab.setMinimumWidth(pxSize);

            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Fill gravity applies in both modes.
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps every other page alive: 5 pages give a limit of 4. With 0 or 1 page the limit is
        // 1, the lowest value ViewPager accepts.
        int offSet = (viewPagerAdapter.getCount() > 1) ? (viewPagerAdapter.getCount() - 1) : 1;
        binding.viewPager.setOffscreenPageLimit(offSet);

        // Creates one tab per page from getPageTitle, so it must run after the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Applied after setupWithViewPager, which recreates the tabs and would discard earlier
        // changes.
        if(enableCustomTabLayout){
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
        }
    }

    private boolean setTabsFromConfig(){
        // Config mode applies only when a course is selected, its tab control value is exactly
        // "0", and the config's paid course tabs flag is on. Any other value, an empty value or no
        // course at all selects the build ordering.
        if(selectedCourseModel!=null && !AppUtils.isStringEmpty(selectedCourseModel.getEnableTabsControl())){
            if(selectedCourseModel.getEnableTabsControl().equals("0")){
                return configPaidCourseTabs;
            }
        }

        return false;
    }

    @Override
    public void noData(boolean error) {
        // Always closes the wait dialog. An error swaps the tabs, pager and request button for
        // relativeLayout; without an error the view is left as it is.
        dismissPleaseWaitDialog();
        if (error) {
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater and container are not used.
        binding = MainTabsBinding.inflate(getLayoutInflater());
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the activity for resource lookups and navigation. getArguments must be non-null,
        // since the three reads below dereference it.
        sharedPreferences = AppUtils.getPreferences(activity = getActivity());
        fragments = new ArrayList<>();
        courseID = getArguments().getString("courseid");
        testID = getArguments().getString("testid");
        isPurchased = getArguments().getString("isPurchased");
        // All three ViewModels are obtained with this fragment as owner.
        CourseViewModel model = new ViewModelProvider(this).get(CourseViewModel.class);
        FolderCourseViewModel viewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        liveUpcomingViewModel = new ViewModelProvider(this).get(LiveUpcomingViewModel.class);
        // The adapter exists before the tabs are built but is only attached in setAdapter.
        initViewPagerAdapter();
        selectedCourseModel = model.getSelectedCourseModel();
        // This fragment is passed as the MarkCompletedView for this optional completion request.
        if(AppConfig.isVideoMarkAsComplete())
            viewModel.getVideoMarkAsCompletion(this, selectedCourseModel, false);
        if(vodCourses) {
            if (selectedCourseModel != null && !AppUtils.isStringEmpty(selectedCourseModel.getVodCourses())) {
                // Splits on commas and the whitespace around them, so "12, 34" yields 12 and 34.
                // Entries AppUtils.isStringEmpty rejects are skipped. vodList is final and is only
                // appended to here.
                List<String> Ids = Arrays.asList(model.getSelectedCourseModel().getVodCourses().split("\\s*,\\s*"));
                if (!AppUtils.isListEmpty(Ids)) {
                    for (String ID : Ids) {
                        if (!AppUtils.isStringEmpty(ID)) vodList.add(ID);
                    }
                }
            }
            vodList.toString();
            ErrorLogger.log();
        }

        // Closed later by a builder, or by the not-added branch of getTabOrderingFromBuild.
        showPleaseWaitDialog();

        // Runs after vodList is filled, since both builders read its size.
        getTabOrderingFromBuild();

        // The request form button is shown only when the config flag is on; a tap opens
        // openRequestForm.
        if(showRequestFormInMyCourses) binding.actionButton.setVisibility(View.VISIBLE);
        else binding.actionButton.setVisibility(View.GONE);

        binding.actionButton.setOnClickListener(this::onRequestFormClick);

        binding.secondActionButton.setVisibility(View.GONE);
    }

    public void redirect() {
        if (!AppUtils.isStringEmpty("") && fragments.contains("")) {
            binding.viewPager.setCurrentItem(fragments.indexOf(""));
        }
    }

    public Fragment getFragment(int position) {
        // Every page gets course ID, test ID, purchase flag and isFolderCourse false. VOD
        // positions are checked first; config titles are matched in config mode, fixed titles in
        // build mode. A title that matches nothing falls back to LiveUpcomingCourseFragment.
        String tab = fragments.get(position); Bundle bundle = new Bundle();
        bundle.putString("courseid", courseID);
        bundle.putString("testid", testID);
        bundle.putString("isPurchased", isPurchased);
        bundle.putBoolean("isFolderCourse", false);

        // Overwrites the same "courseid" key, so a VOD page opens the VOD course rather than the
        // parent course.
        if (vodCourses && checkConditionForVOD(position)) {
            String vodCourseID = getCourseIDForVOD(position);
            bundle.putString("courseid", vodCourseID);
            Fragment fragment = new StudyMyCourseFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        // Uses the same test as the builders, so titles are matched against the set the list was
        // built from.
        if(setTabsFromConfig()){
            if (tab.equals(pcRecordedTitle)) {
                Fragment fragment = new StudyMyCourseFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (tab.equals(pcRecordedUpcomingTitle)) {
                Fragment fragment = new RecordedUpcomingFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (tab.equals(pcLiveUpcomingTitle)) {
                Fragment fragment = new LiveUpcomingCourseFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (tab.equals(pcTelegramTitle)) {
                Fragment fragment = new TelegramFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (tab.equals(pcDemoTitle)) {
                Fragment fragment = new DemoFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (tab.equals(pcTestTitle)) {
                Fragment fragment = new CourseTestSeriesFragment();
                fragment.setArguments(bundle);
                return fragment;
            }else if (tab.equals(pcAllDoubtsTitle)) {
                // The two doubt pages differ only in the first newInstance flag: false for all
                // doubts, true for the user's own.
                Fragment doubtFragment = new DoubtFragment().newInstance(false, true, false, courseID);
                doubtFragment.setArguments(bundle);
                return doubtFragment;
            } else if (tab.equals(pcMyDoubtsTitle)) {
                Fragment myDoubtFragment = new DoubtFragment().newInstance(true, true, false, courseID);
                myDoubtFragment.setArguments(bundle);
                return myDoubtFragment;
            } else if (tab.equals(pcFeedTitle)) {
                Fragment fragment = new FeedFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (tab.equals(pcOnlyUpcomingTitle)) {
                Fragment fragment = new UpcomingSectionOnlineCourseFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            else if (tab.equals(pcLiveDoubtsTitle)) {
                Fragment fragment = new CourseLiveDoubtsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            else if (tab.equals(pcVideoDoubtsTitle)) {
                Fragment fragment = new VideoDoubtFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            else if (tab.equals(pcQuizTitle)) {
                Fragment fragment = new CourseQuizFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            else if (tab.equals(pcGroupsTitle)) {
                Fragment fragment = new FolderCourseChatRoomsFragment().newInstance(false);
                fragment.setArguments(bundle);
                return fragment;
            }else if (tab.equals(pcDoubtBuddyTitle)) {
                Fragment fragment = new DoubtBuddyFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            else {
                // Unmatched titles, such as the video doubts title when it equals none above, land
                // here.
                Fragment fragment = new LiveUpcomingCourseFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        // Build-mode keys mirror populateFragments: the recorded, live and test names come from
        // fields, the rest from literals and string resources.
        if (tab.equals(recordedTabName)) {
            Fragment fragment = new StudyMyCourseFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (tab.equals("All")) {
            Fragment fragment = new RecordedUpcomingFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (tab.equals(liveTabName)) {
            Fragment fragment = new LiveUpcomingCourseFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (tab.equals(AppUtils.getStringRes(R.string.telegram))) {
            Fragment fragment = new TelegramFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (tab.equals("Demo")) {
            Fragment fragment = new DemoFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (tab.equals(testTabName)) {
            Fragment fragment = new CourseTestSeriesFragment();
            fragment.setArguments(bundle);
            return fragment;
        }else if (tab.equals(AppUtils.getStringRes(R.string.forum))) {
            Fragment doubtFragment = new DoubtFragment().newInstance(false, true, false, courseID);
            doubtFragment.setArguments(bundle);
            return doubtFragment;
        } else if (tab.equals(AppUtils.getStringRes(R.string.my_forum))) {
            Fragment myDoubtFragment = new DoubtFragment().newInstance(true, true, false, courseID);
            myDoubtFragment.setArguments(bundle);
            return myDoubtFragment;
        } else if (tab.equals(AppUtils.getStringRes(R.string.feed))) {
            Fragment fragment = new FeedFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        else if (tab.equals("Timetable")) {
            Fragment fragment = new UpcomingSectionOnlineCourseFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        else if (tab.equals(AppUtils.getStringRes(R.string.live_doubts))) {
            Fragment fragment = new CourseLiveDoubtsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        else if (tab.equals(AppUtils.getStringRes(R.string.video_doubts))) {
            Fragment fragment = new VideoDoubtFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        else if (tab.equals(AppUtils.getStringRes(R.string.quiz))) {
            Fragment fragment = new CourseQuizFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        else if (tab.equals(pcGroupsTitle)) {
            Fragment fragment = new FolderCourseChatRoomsFragment().newInstance(false);
            fragment.setArguments(bundle);
            return fragment;
        }else if (tab.equals(pcDoubtBuddyTitle)) {
            Fragment fragment = new DoubtBuddyFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        else {
            // Fallback for any build-mode title not matched above.
            Fragment fragment = new LiveUpcomingCourseFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void setPreviousLive(List<AllRecordModel> recordList) {
    }

    @Override
    public void setLiveModel(UpcomingLiveModel liveModel) {
        isLiveAndUpcomingDataEmpty(liveModel);
        ErrorLogger.log();
        tabOrderingClass.setRecorded(isLiveAndUpcomingDataEmpty(liveModel));

        if(setTabsFromConfig()) populateFragmentsFromConfig();
        else populateFragments();
        setAdapter();

    }


    /** The course's pages: a tab a title of the tab list, each page the fragment getFragment gives it. */
    static class CourseViewPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        /**
         * Reads host.fragments on every call, so the count and titles follow the host's current
         * list.
         */
        private final CompletePurchasedCourseFragment host;

        CourseViewPagerAdapter(CompletePurchasedCourseFragment host, androidx.fragment.app.FragmentManager manager) {
            // Only the visible page is resumed; the other pages kept by the offscreen limit stay
            // at most started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.host = host;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh page each time the pager asks; nothing is cached here.
            return host.getFragment(position);
        }

        @Override
        public int getCount() {
            // Reports 0 pages while the list is null.
            return host.fragments == null ? 0 : host.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the list entry itself, so the tab label and the getFragment key are the
            // same string.
            return host.fragments.get(position);
        }
    }
}
