/*
 * Hosts SelectChapterFragment in a plain BaseActivity that records the listener callbacks. The
 * fragment is built for subject 5 and batch 9 and loads chapters from the "leaderboard" script.
 * The test then drives selectorFragment's done callback twice: once with nothing selected and once
 * after selecting the second loaded chapter.
 */
package co.valmera.app.ui.tutor.createtest.selectchapter;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SelectChapterFragmentTest {
    /** A plain host in the create-test screen's place. */
    public static class Host extends BaseActivity implements SelectChapterFragment.OnChapterSelectionListener {
        /**
         * Each field holds the last value its callback delivered and stays null until that
         * callback runs.
         */
        ArrayList<NameId> loaded;
        Selectable selected;
        TestBaseModel updated;

        @Override public void onChapterSelected(Selectable chapter) { selected = chapter; }
        @Override public void onChaptersLoaded(ArrayList<NameId> chapterList) { loaded = chapterList; }
        @Override public void onTestChapterUpdated(TestBaseModel testBaseModel) { updated = testBaseModel; }
    }

    @Test
    public void loadsTheSubjectsChaptersAndHandsBackThePickedOne() throws Exception {
        AppConfig.baseUrl = Backend.start("leaderboard");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TestBaseModel test = new TestBaseModel();
        test.setSubjectId(5);
        test.setBatchId(9);
        // The two null arguments leave the fragment with only the test to work from.
        SelectChapterFragment fragment = SelectChapterFragment.newInstance(test, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Chapters are loaded asynchronously; the host's field is set once they arrive.
        await(() -> host.loaded != null);
        // Chapters are fetched by subject id in the path and batch id in the query.
        assertEquals("batchId=9", Backend.last("/v1/subjects/5/chapters").query);
        // Done with no chapter selected shows the toast and does not call onTestChapterUpdated.
        fragment.selectorFragment.doneCallback.onCallback();
        assertEquals("Select a chapter", ShadowToast.getTextOfLatestToast());
        assertNull(host.updated);

        // The second loaded chapter is Waves, id 43.
        fragment.selectorFragment.selectItem(host.loaded.get(1));
        fragment.selectorFragment.doneCallback.onCallback();
        assertEquals("Waves", host.selected.getItemName());
        assertEquals(43, host.updated.getChapterId());
        assertEquals("Waves", host.updated.getChapterName());
        // The passed test keeps chapterId 0, so the updated model is a different object from the
        // one given to newInstance.
        assertEquals(0, test.getChapterId());
    }
}
