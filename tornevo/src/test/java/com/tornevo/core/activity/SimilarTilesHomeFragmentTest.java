/*
 * Puts SimilarTilesHomeFragment into MainActivity's frame and checks what it builds. The greeting
 * comes from the stored user name, the image slider from the backend's "start" data set, and the
 * tile list from six fixed entries. The name is written to the default preferences after
 * MainActivity is set up but before the fragment is added, so the fragment reads it when its view
 * is created.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SimilarTilesHomeFragment;
import com.tornevo.core.utils.DeviceUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The similar-tiles home in MainActivity's frame: the signed-in user's greeting, the slider from the backend and its six tiles. */
@RunWith(RobolectricTestRunner.class)
public class SimilarTilesHomeFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // Cleared because MainActivity may set the shared login while it starts, and later tests
        // expect none.
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void greetsTheUserAndShowsTheSliderFromTheBackend() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stored as "rAVI", the name is shown as "Welcome Ravi !": the first letter upper case and
        // the rest lower case.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("name", "rAVI").commit();
        DeviceUtils.replaceFragment(activity, 2131362302, new SimilarTilesHomeFragment(), SimilarTilesHomeFragment.TAG);
        // Runs the queued replace at once, so the slider and tiles exist for the lookups below.
        activity.getSupportFragmentManager().executePendingTransactions();
        SliderView slider = activity.findViewById(R.id.slider);
        // The slider's first child is its ViewPager, whose adapter is set only once the slider
        // data has come back from the backend.
        Wait.until(() -> ((ViewPager) slider.getChildAt(0)).getAdapter() != null);

        // The "start" set supplies two slider images.
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertEquals("Welcome Ravi !", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        assertEquals(6, tiles.getAdapter().getItemCount());
        // Creating and binding a holder by hand reads tile 4 without depending on how many rows
        // have been laid out.
        RecyclerView.ViewHolder yoga = tiles.getAdapter().createViewHolder(tiles, 0);
        tiles.getAdapter().bindViewHolder(yoga, 4);
        assertEquals("Yoga", ((TextView) yoga.itemView.findViewById(R.id.tile_title)).getText().toString());
    }
}
