/*
 * Opens the language screen, taps its second row and checks that the choice is written to
 * LocalePreferences as a language and a country, and that the screen then finishes.
 */
package co.valmera.app.ui.common.settings.lanuage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lg.LocalePreferences;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    @Test
    public void tappingALanguageStoresItAndCloses() {
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeLanguageActivity.class)).setup().get();

        // Index 1 is the second child of the recycler. The text assertion makes sure the row
        // really is Hindi before the click result is trusted.
        TextView hindi = (TextView) activity.binding.recyclerView.getChildAt(1);
        assertEquals("Hindi", hindi.getText().toString());
        hindi.performClick();

        LocalePreferences prefs = new LocalePreferences(activity);
        assertEquals("hi", prefs.getLanguage());
        assertEquals("IN", prefs.getCountry());
        assertTrue(activity.isFinishing());
    }
}
