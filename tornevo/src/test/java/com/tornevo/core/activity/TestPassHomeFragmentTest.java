/*
 * Opens the test-pass home inside MainActivity. show() does this through moveToNextFragment, then
 * runs the pending transaction so the fragment's view exists. One test expects the backend's image
 * slider, the categories fragment and the TEST_PASS_FLOW_ON preference. The other turns on the
 * card-type slider through the stored configuration and expects cards in place of the image
 * slider.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.github.islamkhsh.CardSliderViewPager;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TestPassHomeFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test-pass home in MainActivity: the backend's slider above the test series categories. */
@RunWith(RobolectricTestRunner.class)
public class TestPassHomeFragmentTest {
    @After
    public void tearDown() throws Exception {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        // The configuration is cached in a static field, so it is cleared here to stop one test's
        // configuration leaking into the next.
        AppConfig.cachedConfiguration = null;
    }

    private TestPassHomeFragment show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestPassHomeFragment home = new TestPassHomeFragment();
        activity.moveToNextFragment(home);
        // moveToNextFragment only schedules the change, so the transaction is run here to make
        // requireView work.
        activity.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    @Test
    public void showsTheSliderAndTheCategoriesAndTurnsTheTestPassFlowOn() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        TestPassHomeFragment home = show();
        SliderView slider = home.requireView().findViewById(R.id.slider);
        // The slider's first child is a ViewPager. It gets an adapter only once the slider reply
        // is handled, so the wait is on the adapter rather than on the view.
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        // The categories fragment is found by its tag, and its root view is itself a TextView
        // holding the heading.
        View categories = home.requireActivity().getSupportFragmentManager().findFragmentByTag("TestSeriesCategoriesFragment").requireView();
        assertEquals("Test Series", ((TextView) categories).getText().toString());
        // Opening this home turns the test-pass flow on as a stored preference.
        assertTrue(AppUtils.getPrefs(home.requireContext()).getBoolean("TEST_PASS_FLOW_ON", false));
    }

    @Test
    public void cardTypeSliderShowsTheCardsInsteadOfTheImageSlider() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        // The stored configuration sets CARD_TYPE_SLIDER to "1". Clearing the cache after the
        // commit makes AppConfig read this stored copy again.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{\"CARD_TYPE_SLIDER\":\"1\"},\"course\":{},\"filterKey\":{}}").commit();
        AppConfig.cachedConfiguration = null;
        TestPassHomeFragment home = show();
        CardSliderViewPager cards = home.requireView().findViewById(R.id.desktopMessagesCardViewPager);
        Wait.until(() -> cards.getAdapter() != null);

        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.headerBinding).getVisibility());
        // With cards on, the header is shown and the image slider is hidden.
        assertEquals(View.GONE, home.requireView().findViewById(R.id.slider).getVisibility());
    }
}
