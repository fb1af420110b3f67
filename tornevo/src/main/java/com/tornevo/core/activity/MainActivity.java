package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;

/**
 * The home host. Its container (main_frame, 2131362302) holds the home, MainHomeTabFragment,
 * which it shows once that fragment and the home fragments it builds are in the build; it
 * serves the calls its fragments make on it.
 */
public class MainActivity extends CustomAppCompatActivity {
    public static String FACEBOOK_URL = "";
    public static String FACEBOOK_PAGE_ID = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }

    /** Shows the given screen in the container, above the home, so back returns to it. */
    public void moveToNextFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** The YouTube membership badge: shown for a membership duration above 0. */
    public void setBadgeUi(int membershipDuration) {
        findViewById(R.id.membership_badge).setVisibility(membershipDuration > 0 ? View.VISIBLE : View.GONE);
    }
}
