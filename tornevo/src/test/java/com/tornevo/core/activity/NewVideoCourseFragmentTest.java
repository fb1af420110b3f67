/*
 * Checks that NewVideoCourseFragment turns the downloads held by the activity's
 * NewDownloadViewModel into one row per course, and that tapping a row replaces the main frame
 * with NewDownloadFragment. The fragment is first shown with no downloads, where the empty footer
 * shows. Then the view model is filled and a fresh instance is shown, so the list is built from
 * the filled data. The view model is scoped to the activity, so both instances share it.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewDownloadFragment;
import com.tornevo.core.fragment.NewVideoCourseFragment;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The courses with downloads: one row per course over the video and file lists; a row opens that course's downloads. */
@RunWith(RobolectricTestRunner.class)
public class NewVideoCourseFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    /**
     * Sets only id, course and link; the course id is what the rows in this test are grouped by.
     */
    private static NewDownloadModel download(String id, String courseId) {
        NewDownloadModel model = new NewDownloadModel();
        model.setId(id);
        model.setCourseId(courseId);
        model.setDownloadLink("http://localhost/files/" + id);
        return model;
    }

    private static NewVideoCourseFragment show(MainActivity activity) {
        NewVideoCourseFragment screen = NewVideoCourseFragment.newInstance();
        activity.moveToNextFragment(screen);
        activity.getSupportFragmentManager().executePendingTransactions();
        return screen;
    }

    @Test
    public void listsEachCourseOnceAndOpensItsDownloads() throws Exception {
        ApiClient.setBaseUrl(Backend.start("dl"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, show(activity).requireView().findViewById(R.id.refreshDetailFooter).getVisibility());

        // Four downloads over two courses: c1 has two videos and one file, c2 has one file, so the
        // list must show two rows, not four.
        NewDownloadViewModel downloads = new ViewModelProvider(activity).get(NewDownloadViewModel.class);
        downloads.addToDownloadList(download("1", "c1"), "VIDEO_DOWNLOAD_LIST");
        downloads.addToDownloadList(download("2", "c1"), "VIDEO_DOWNLOAD_LIST");
        downloads.addToDownloadList(download("3", "c1"), "PDF_DOWNLOAD_LIST");
        downloads.addToDownloadList(download("4", "c2"), "PDF_DOWNLOAD_LIST");
        View view = show(activity).requireView();
        assertEquals(View.GONE, view.findViewById(R.id.refreshDetailFooter).getVisibility());
        RecyclerView list = view.findViewById(R.id.new_video_course_recycler_view);
        // Measuring and laying out the RecyclerView makes it create child views; without this,
        // getChildAt finds nothing to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Rows are matched by the course id shown in text1, so the test does not depend on
            // adapter order.
            if ("c1".equals(((TextView) child.findViewById(android.R.id.text1)).getText().toString())) row = child;
        }
        row.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The click's fragment change is committed, then the main looper is idled so posted work
        // runs before the frame is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof NewDownloadFragment);
    }
}
