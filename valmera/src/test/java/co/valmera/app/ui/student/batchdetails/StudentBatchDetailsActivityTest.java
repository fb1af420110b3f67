/*
 * Opens the student batch screen with an explicit intent carrying PARAM_BATCH_CODE, the same extra
 * the student home's batches tab passes, and checks the tabs built from the "student-batch"
 * replies. build() calls Backend.start again and stores a student session each time, and open()
 * only runs setup() on its controller. Codes PHY11 and CHE12 get different tab settings from those
 * replies, and a null code makes the screen close.
 */
package co.valmera.app.ui.student.batchdetails;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adapters.BatchPagerAdapter;
import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StudentBatchDetailsActivityTest {
    static StudentBatchDetailsActivity open(String batchCode) {
        return build(batchCode).setup().get();
    }

    /**
     * Returns the controller before setup so a test can drive lifecycle steps such as recreate()
     * itself.
     */
    static ActivityController<StudentBatchDetailsActivity> build(String batchCode) {
        AppConfig.baseUrl = Backend.start("student-batch");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        // As the student home's batches tab opens a batch.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity").putExtra("PARAM_BATCH_CODE", batchCode);
        // The intent names the activity by its class-name string, matching how the home tab's
        // launch is set up.
        return Robolectric.buildActivity(StudentBatchDetailsActivity.class, intent);
    }

    @Test
    public void studentSeesTheBatchWithItsTabsInTheirOrder() throws Exception {
        StudentBatchDetailsActivity screen = open("PHY11");
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The pager gets its adapter after the batch reply arrives, so the adapter is awaited
        // before any count or title is read.
        await(() -> pager.getAdapter() != null);
        assertEquals("Class 11 Physics", ((TextView) screen.findViewById(R.id.batchName)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        // Page titles follow the order the tab settings give: for PHY11, Attendance is at index 1
        // and Announcements at index 2.
        assertEquals("Attendance", pager.getAdapter().getPageTitle(1));
        assertEquals("Announcements", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void withoutTabSettingsTheFixedTabsShowAndWithoutACodeTheScreenCloses() throws Exception {
        ViewPager pager = open("CHE12").findViewById(R.id.viewPager);
        // The tests tab has no data here: its error toast must come before the toast asserted below.
        await(() -> pager.getAdapter() != null && RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Without tab settings for CHE12, the seven fixed tabs appear, with LIVE last at index 6.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("LIVE", pager.getAdapter().getPageTitle(6));

        // open(null) puts a null PARAM_BATCH_CODE extra. The screen finishes and shows the
        // error_in_displaying_batch toast.
        StudentBatchDetailsActivity none = open(null);
        assertEquals(true, none.isFinishing());
        // A late reply of the first batch's tabs may toast after it: the toast is looked for, not taken as the latest.
        assertEquals(true, org.robolectric.shadows.ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.error_in_displaying_batch)));
    }

    /** The overview's class timings are still shown after the screen is recreated (a rotation). */
    @Test
    public void theOverviewKeepsItsTimingsWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept so recreate() can tear the activity down and build a new one, as
        // happens on rotation.
        ActivityController<StudentBatchDetailsActivity> screen = build("PHY11").setup();
        ViewPager first = screen.get().findViewById(R.id.viewPager);
        await(() -> first.getAdapter() != null);
        ViewPager pager = screen.recreate().get().findViewById(R.id.viewPager);
        // After recreate(), the overview fragment's view may come later than the adapter, so
        // getItem(0).getView() is awaited too.
        await(() -> pager.getAdapter() != null && ((BatchPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        ViewGroup overview = (ViewGroup) ((BatchPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Child 2 of the overview's root holds the timing line: the subject, then start and end
        // time.
        assertEquals("Mechanics 10:00 - 11:00", ((TextView) overview.getChildAt(2)).getText().toString());
    }
}
