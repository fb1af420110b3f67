/*
 * Starts each study-material tile's activity against a fresh courses-store backend and checks the
 * list it shows and the request it made. The material kind is told apart by the type number in the
 * studymaterialbytype query. The helpers work together: start builds an activity from extras,
 * listIn finds a list when its id isn't used, and row waits for and reads one row. Further tests
 * cover the PDF list opening the viewer, the viewer fetching its url from the backend, and the
 * store listing products with its offline panel hidden.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** The study-material tiles list the backend's material of their kind; the PDF screen fetches its url; the store lists the products, with no offline message over them. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialAndStoreTest {
    @Before
    public void setUp() {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
    }

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Copies the given extras onto an explicit intent for the type and runs the full lifecycle
     * through setup.
     */
    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the list has more than i children, so index i exists. Rows are read as plain
     * TextViews.
     */
    private static String row(RecyclerView list, int i) throws InterruptedException {
        Wait.until(() -> list.getChildCount() > i);
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView. Otherwise it
     * returns the first one found among its children in order, or null when there is none.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eBooksTileListsEBooks() throws Exception {
        Activity activity = start(StudyMaterialActivity.class, new Intent().putExtra("isEBook", true).putExtra("title", "E-Books"));
        // The e-book list is found by searching the content view rather than by id.
        assertEquals("History e-book", row(listIn(activity.findViewById(android.R.id.content)), 1));
        // The replaceAll keeps the digits after type=, so "start=0&type=1" gives "1". A query
        // without type= comes back unchanged and fails the comparison.
        assertEquals("1", Backend.last("/get/studymaterialbytype").query.replaceAll(".*type=(\\d+).*", "$1"));
    }

    @Test
    public void studyMaterialTileShowsASectionTabEach() throws Exception {
        Activity activity = start(StudyMaterialActivity.class, new Intent().putExtra("title", "Study Material"));
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.my_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Notes", tabs.getTabAt(0).getText().toString());
        assertEquals("E-Books", tabs.getTabAt(1).getText().toString());
        // The tab's page and its list may be built after setup, so the test waits for the list
        // view to exist.
        Wait.until(() -> activity.findViewById(R.id.recycler_view) != null);
        assertEquals("History e-book", row(activity.findViewById(R.id.recycler_view), 1));
        // Searches every sent request, not only the last, because both tabs request material and
        // either may be sent last.
        java.util.function.BooleanSupplier eBooksAsked = () -> Backend.sent().stream()
                .anyMatch(r -> r.path.equals("/get/studymaterialbytype") && r.query != null && r.query.matches(".*type=2(&.*)?"));
        Wait.until(eBooksAsked);
        assertTrue(eBooksAsked.getAsBoolean());
    }

    @Test
    public void onlyBooksTileShowsTheStore() throws Exception {
        // With these extras, the started activity must show the store's product list rather than
        // study material.
        Activity activity = start(StudyMaterialActivity.class, new Intent().putExtra("isBook", true).putExtra("categorizedBook", false).putExtra("onlyBook", true));
        Wait.until(() -> activity.findViewById(R.id.store_item_list) != null);
        RecyclerView list = activity.findViewById(R.id.store_item_list);
        Wait.until(() -> list.getChildCount() > 0);
        assertEquals("Polity book", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The activity built is checked to be a StoreActivity, the class the product checkout
        // needs as its host.
        assertTrue("the product checkout pays through its host store", activity instanceof StoreActivity);
    }

    @Test
    public void notesTileListsNotes() throws Exception {
        Activity activity = start(NoteActivity.class, new Intent().putExtra("title", "Notes"));
        assertEquals("Geometry notes", row(activity.findViewById(R.id.free_course_bottom_recycler_view), 1));
        // The notes request asks for the first page with an empty category.
        assertEquals("start=0&category=", Backend.last("/get/notes_list").query);
    }

    @Test
    public void timeTableTileListsTimeTables() throws Exception {
        Activity activity = start(TableActivity.class, new Intent().putExtra("title", "Time table"));
        assertEquals("Polity e-book", row(activity.findViewById(R.id.refreshDetailRecyclerView), 0));
        // The time table screen asks for type 5.
        assertEquals("5", Backend.last("/get/studymaterialbytype").query.replaceAll(".*type=(\\d+).*", "$1"));
    }

    @Test
    public void externalBooksTileListsExternalBooks() throws Exception {
        Activity activity = start(ExternalBookActivity.class, new Intent().putExtra("title", "Books"));
        assertEquals("History e-book", row(activity.findViewById(R.id.external_book_list), 1));
        // The external books screen asks for type 4.
        assertEquals("4", Backend.last("/get/studymaterialbytype").query.replaceAll(".*type=(\\d+).*", "$1"));
    }

    @Test
    public void pdfNotesTileListsNotesAndOpensOne() throws Exception {
        Activity activity = start(PDFNotesDynamicActivity.class, new Intent().putExtra("title", "PDF notes"));
        RecyclerView list = activity.findViewById(R.id.rv_all_subjects);
        assertEquals("Economy PDF", row(list, 1));
        // Clicking row 1 starts PdfViewerActivity with that row's url in the "url" extra.
        list.getChildAt(1).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.invalid/economy.pdf", next.getStringExtra("url"));
    }

    @Test
    public void pdfViewerFetchesItsUrl() throws Exception {
        // Points the viewer at the local backend, so the backend's request log shows the file was
        // fetched.
        Activity activity = start(PdfViewerActivity.class, new Intent().putExtra("url", Backend.url() + "files/notes.pdf").putExtra("title", "Notes PDF"));
        Wait.until(() -> Backend.last("/files/notes.pdf") != null);
        assertNotNull(Backend.last("/files/notes.pdf"));
        // The "title" extra becomes the activity title.
        assertEquals("Notes PDF", activity.getTitle().toString());
    }

    @Test
    public void storeListsProducts() throws Exception {
        Activity activity = start(StoreActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.store_item_list);
        Wait.until(() -> list.getChildCount() > 1);
        assertEquals("Maths book", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // The first productlist request is checked, so the assertion holds even if later requests
        // for the list follow.
        assertEquals("start=0", Backend.sent().stream().filter(r -> r.path.equals("/get/productlist")).findFirst().get().query);
        // The products loaded, so the no-network panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.nonetworklayout).getVisibility());
    }
}
