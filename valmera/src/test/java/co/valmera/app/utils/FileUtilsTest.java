package co.valmera.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** A saved file opens in another app through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void aSavedFileOpensAsContentOfTheAppsProvider() throws Exception {
        // each test has its own folders, while the provider keeps the roots of the first test that used it
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notes.pdf");
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileUtils.openFile(activity, file);
        assertEquals("content://co.valmera.pias.provider/external_files/Download/notes.pdf",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("content", FileUtils.getViewIntent(activity, file).getData().getScheme());
    }
}
