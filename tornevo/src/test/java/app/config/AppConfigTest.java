/*
 * Robolectric tests of how AppConfig picks between built-in values and the stored server
 * configuration.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevo.core.Appx;
import com.tornevo.core.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** White-label flags keep their built-in values until the stored configuration is marked updated. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * commit writes synchronously, and clearing cachedConfiguration forces the next AppConfig read
     * to parse the new JSON instead of reusing a parsed copy.
     */
    private static void store(String json) {
        AppUtils.getPrefs(Appx.context).edit().putString("CONFIGURATION_MODEL", json).commit();
        AppConfig.cachedConfiguration = null;
    }

    @After
    public void tearDown() {
        // Clears the cache so the next test does not see this test's configuration.
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void serverValuesApplyOnlyOnceConfigurationIsUpdated() {
        String sections = "\"authentication\":{\"ADVANCE_PASSWORD_VALIDATION\":\"1\"},"
                + "\"basic\":{\"RAZORPAY_KEY\":\"rzp_server\"}";
        // With configurationUpdated "0" the server sections are ignored and the built-in values
        // are returned.
        store("{\"configurationUpdated\":\"0\"," + sections + "}");
        assertFalse(AppConfig.isAdvancePasswordValidationEnabled());
        assertEquals("RAZORPAY_KEY_PLACEHOLDER", AppConfig.getRazorpayKey());

        store("{\"configurationUpdated\":\"1\"," + sections + "}");
        assertTrue(AppConfig.isAdvancePasswordValidationEnabled());
        assertEquals("rzp_server", AppConfig.getRazorpayKey());
    }

    @Test
    public void emptyServerKeyKeepsBuiltInValue() {
        // An empty string from the server counts as unset, so the built-in key stays.
        store("{\"configurationUpdated\":\"1\",\"basic\":{\"RAZORPAY_KEY\":\"\"}}");
        assertEquals("RAZORPAY_KEY_PLACEHOLDER", AppConfig.getRazorpayKey());
    }
}
