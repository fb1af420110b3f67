/*
 * Three study-related flows run against a fresh study-materials backend started before each test.
 * A course selected through CourseViewModel with bookCompulsory set opens a book order whose
 * pincode check reaches verify_pincode. A teacher's store tab lists products fetched by
 * teacher_id. NewCombinedStudyFragment, put into MainActivity's frame, pages Notes and E-Books by
 * tab. Teardown waits for replies, then clears the base url and the shared login.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewCombinedStudyFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A course with a compulsory book opens its book order; a teacher's store tab lists the teacher's products; the tabbed study screen pages its notes and e-books. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
    @Before
    public void setUp() {
        ApiClient.setBaseUrl(Backend.start("study-materials"));
    }

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void buyingACourseWithACompulsoryBookOpensItsBookOrder() throws Exception {
        // The course is selected through a separate CourseViewModel before the activity exists, so
        // the activity must read the same selection. bookCompulsory "1" with isPaid "0" is the
        // case that leads to the book order.
        new CourseViewModel(RuntimeEnvironment.getApplication()).setSelectedCourse(new Gson().fromJson(
                "{\"id\":\"11\",\"courseName\":\"SSC CGL Pro\",\"price\":\"999\",\"isPaid\":\"0\",\"courseDemoPdf\":\"\",\"courseDemoVideo\":\"\",\"bookCompulsory\":\"1\",\"bookModel\":{\"title\":\"Guide\",\"price\":\"200\"}}", CourseModel.class));
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)).setup().get();
        // Idles the main looper so the activity's pending callbacks, including reading the
        // selected course, run before the click.
        ShadowLooper.idleMainLooper();
        // Clicking the content layout starts the purchase. The book order arrives through a
        // fragment transaction, which is then run at once so its fields can be found.
        activity.findViewById(R.id.fit_app_course_detail_content_layout).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ((EditText) activity.findViewById(R.id.book_order_pincode)).setText("110001");
        activity.findViewById(R.id.book_order_verify_pincode).performClick();
        TextView message = activity.findViewById(R.id.book_order_pincode_message);
        // The pincode reply comes back asynchronously, so the test waits until the message has
        // text.
        Wait.until(() -> message.getText().length() > 0);
        assertEquals("Delivery available", message.getText().toString());
        assertEquals("pincode=110001", Backend.last("/get/verify_pincode").query);
    }

    @Test
    public void teacherStoreTabListsTheTeachersProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", "7");
        // The teacher id travels as the "id" extra and comes back as teacher_id=7 on the product
        // request.
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 2 is the store tab; selecting it starts the product request.
        tabs.getTabAt(2).select();
        RecyclerView store = activity.findViewById(R.id.teacherStoreRecycler);
        Wait.until(() -> store.getChildCount() > 0);
        // Rows keep the title in android.R.id.text1.
        assertEquals("Teacher notes book", ((TextView) store.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("teacher_id=7", Backend.last("/get/product_by_teacher_id").query);
    }

    @Test
    public void tabbedStudyScreenPagesNotesAndEBooks() throws Exception {
        // Nothing in the tree starts NewCombinedStudyFragment: it is shown in MainActivity's frame.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // moveToNextFragment puts the fragment into MainActivity's frame. The following
        // executePendingTransactions makes its tabs findable at once.
        activity.moveToNextFragment(new NewCombinedStudyFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        TabLayout tabs = activity.findViewById(R.id.zone_tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Notes", tabs.getTabAt(0).getText().toString());
        assertEquals("E-Books", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ViewPager pager = activity.findViewById(R.id.subscription_courses_view_pager);
        // Selecting tab 1 moves the pager straight to page 1.
        assertEquals(1, pager.getCurrentItem());
        // The regex accepts type=2 only as a whole parameter, ending the query or followed by &,
        // so type=20 does not match; every sent request is searched, not just the last.
        Wait.until(() -> Backend.sent().stream().anyMatch(r -> r.path.equals("/get/studymaterialbytype") && r.query != null && r.query.matches(".*type=2(&.*)?")));
        RecyclerView notes = activity.findViewById(R.id.recycler_view);
        // More than one row is needed because row 1 is read.
        Wait.until(() -> notes.getChildCount() > 1);
        assertEquals("Chemistry e-book", ((TextView) notes.getChildAt(1)).getText().toString());
    }
}
