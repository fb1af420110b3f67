/*
 * Starts the study material activity as the categorized-books tile against the "courses-store"
 * fixture, which setUp starts before each test so a test can override a reply before launching.
 * The main test clicks from a category to a subcategory to the store and checks the URL-encoded
 * query at each step. The failure test makes the category request return 500 and expects the list
 * hidden and the footer shown. row waits for a list row before returning it.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The categorized-books tile (home tile 37) lists the backend's book categories, a category its
 * subcategories, a subcategory the store's books of both; without categories it shows the empty footer.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorizedBooksTest {
    @Before
    public void setUp() {
        // Runs before each test, so the 500 reply set in the failure test replaces the fixture's
        // category reply before the tile starts.
        ApiClient.setBaseUrl(Backend.start("courses-store"));
    }

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    private static Activity startTile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyMaterialActivity.class)
                .putExtra("isBook", true).putExtra("categorizedBook", true).putExtra("onlyBook", false);
        return Robolectric.buildActivity(StudyMaterialActivity.class, intent).setup().get();
    }

    @Test
    public void leadsFromCategoriesToTheStore() throws Exception {
        Activity activity = startTile();
        assertEquals("Exam guides", row(activity, 1).getText().toString());
        // The footer stays hidden while categories load successfully.
        assertEquals(View.GONE, activity.findViewById(R.id.refreshDetailFooter).getVisibility());
        assertNotNull(Backend.last("/get/getallproductcategory"));
        row(activity, 0).performClick();
        Wait.until(() -> Backend.last("/get/getallproductsubcatbycat") != null);
        // The category name goes into the query URL-encoded, with its space written as %20.
        assertEquals("category=School%20books", Backend.last("/get/getallproductsubcatbycat").query);
        // Row 1 still shows a category until the subcategories replace it, so the test waits for
        // the new text.
        Wait.until(() -> "Class 12".equals(row(activity, 1).getText().toString()));
        row(activity, 1).performClick();
        // The store list only exists after the subcategory click has moved to the store view.
        Wait.until(() -> activity.findViewById(R.id.store_item_list) != null);
        RecyclerView store = activity.findViewById(R.id.store_item_list);
        Wait.until(() -> store.getChildCount() > 0);
        assertEquals("Class 12 physics", ((TextView) store.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("category=School%20books&subcategory=Class%2012", Backend.last("/get/getallproductbycatandsubcat").query);
    }

    /**
     * Waits until the list has more than i rows and returns row i as a TextView. The
     * InterruptedException is rethrown as an AssertionError because row is also called inside a
     * Wait.until lambda, which cannot throw a checked exception.
     */
    private static TextView row(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.sub_category_book_recycler_view);
        try {
            Wait.until(() -> list.getChildCount() > i);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (TextView) list.getChildAt(i);
    }

    @Test
    public void showsTheEmptyFooterWhenTheCategoriesFail() throws Exception {
        // The category request fails with 500 before the tile is started.
        Backend.reply("GET", "/get/getallproductcategory", 500, "{}");
        Activity activity = startTile();
        // On failure the category list is hidden, and the empty footer takes its place.
        Wait.until(() -> activity.findViewById(R.id.sub_category_book_recycler_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshDetailFooter).getVisibility());
    }
}
