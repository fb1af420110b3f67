/*
 * Launches the build info activity under Robolectric and checks that its version text view shows
 * one fixed version string.
 */
package co.valmera.app.ui.common.buildinfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.valmera.app.R;
import co.valmera.app.ValmeraBuildInfo;

/** The build info screen (opened from the settings' version row) makes its view model and shows the build. */
@RunWith(RobolectricTestRunner.class)
public class ValmeraBuildInfoTest {
    @Test
    public void showsTheBuildVersion() {
        ValmeraBuildInfo info = Robolectric.buildActivity(ValmeraBuildInfo.class).setup().get();
        // setup() runs create, start and resume first, so the view exists when it is read; the
        // check is exact text, so any change to the shown version breaks it.
        assertEquals("1.4.77.3", ((TextView) info.findViewById(R.id.tvBuildVersionName)).getText().toString());
    }
}
