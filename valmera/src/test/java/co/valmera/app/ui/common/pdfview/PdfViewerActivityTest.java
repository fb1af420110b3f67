/*
 * Opens PdfViewerActivity with a document URL, name and description in the intent. An image URL
 * shows the image view with the name as the toolbar title and the description text, and hides the
 * PDF progress layout. A PDF that the fixture server answers with 404 gives a "Server error: 404"
 * toast, while the progress layout stays visible and the activity stays open.
 */
package co.valmera.app.ui.common.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    /**
     * Every test uses the same name and description; only the URL differs between them.
     */
    private static PdfViewerActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("PARAM_DOC_URL", url).putExtra("PARAM_DOC_NAME", "Notes")
                .putExtra("PARAM_DOC_DESCRIPTION", "Chapter one");
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
    }

    @Test
    public void anImageDocumentShowsWithItsNameAndDescription() {
        // Nothing listens on port 1, but the assertions only read the view state chosen for an
        // image URL right after setup.
        PdfViewerActivity activity = start("http://127.0.0.1:1/notes.png");
        assertEquals("Notes", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Chapter one", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_doc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pdf_pb).getVisibility());
    }

    @Test
    public void aPdfThatCannotBeFetchedToastsAndStaysOpen() throws Exception {
        String base = Backend.start("tests-common");
        PdfViewerActivity activity = start(base + "files/missing.pdf");
        // Polls up to 1200 times at 50 ms, about a minute, idling the main looper so that the
        // toast posted after the failed fetch can appear.
        for (int i = 0; i < 1200 && !"Server error: 404".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Confirms that the request really reached the fixture server at the missing file's path.
        assertEquals("/files/missing.pdf", Backend.last("/files/missing.pdf").path);
        assertEquals("Server error: 404", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pdf_pb).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
