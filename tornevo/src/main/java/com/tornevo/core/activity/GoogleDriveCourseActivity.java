/*
 * Sets its layout and places GoogleDriveCourseFragment in cardItemCardView, titled from the
 * intent.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.GoogleDriveCourseFragment;

/**
 * The Google Drive courses tile: the drive course categories (GoogleDriveCourseFragment); a
 * category's courses replace them in the same frame.
 */
public class GoogleDriveCourseActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        setContentView(R.layout.activity_google_drive_course);
        // Added only on first creation, since the fragment manager restores it after recreation.
        // commitNow attaches it before onCreate returns.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.cardItemCardView, new GoogleDriveCourseFragment()).commitNow();
        }
    }
}
