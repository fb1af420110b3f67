/*
 * Builds MainActivity under Robolectric, places NewUIHomeFragment in its frame with testimonials
 * switched on through a stored configuration, and checks that the Backend's testimonials fill the
 * pager and that three taps each start the expected activity. The configuration is written to
 * preferences and the static AppConfig cache is cleared, so the fragment reads the stored copy.
 * tearDown clears the cache and the base URL again so no later test inherits them.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.github.islamkhsh.CardSliderViewPager;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewUIHomeFragment;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NewUIHomeFragment in MainActivity's frame, testimonials on (old UI): the backend's approved testimonials, and its button opens the testimonials; its bell (kind 18 of HomeClickListener) opens the notifications, its test-pass card (kind 0 of FragmentClickListener3) the test pass. */
@RunWith(RobolectricTestRunner.class)
public class NewUIHomeFragmentTest {
    @After
    public void tearDown() throws Exception {
        // Pending replies are awaited first, while this test's Backend is still the base URL; only
        // then are the statics reset.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void showsTheApprovedTestimonialsAndItsButtonOpensThem() throws Exception {
        ApiClient.setBaseUrl(Backend.start("testimonials"));
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\","
                + "\"basic\":{\"SHOW_TESTIMONIALS\":\"1\",\"TESTIMONIAL_DISPLAY\":\"1\",\"TESTIMONIAL_NEW_UI\":\"0\"},\"course\":{},\"filterKey\":{}}").commit();
        // Clearing the cache after the commit makes the stored JSON, with TESTIMONIAL_NEW_UI at 0,
        // the configuration the fragment sees; a cache left over from another test would take its
        // place.
        AppConfig.cachedConfiguration = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewUIHomeFragment home = new NewUIHomeFragment();
        activity.moveToNextFragment(home);
        // Runs the replace now, so requireView has a view on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        View root = home.requireView();
        CardSliderViewPager pager = root.findViewById(R.id.testimonials_pager);
        // The pager gets its adapter only once the testimonials reply has been handled, so the
        // count is read after this wait.
        Wait.until(() -> pager.getAdapter() != null);

        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.testimonials_old_ui).getVisibility());
        root.findViewById(R.id.testimonials_button).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
        // the activity started by the click just before it.
        assertEquals(TestimonialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.image_view2).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.tv_subscription).performClick();
        assertEquals(TestPassNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
