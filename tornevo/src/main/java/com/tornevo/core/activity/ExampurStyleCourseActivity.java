package com.tornevo.core.activity;

import android.os.Bundle;

/**
 * The PAID_COURSES tile in the Exampur style. Its screen, ExampurStyleCourseFragment (a tab per
 * course category), is not yet in the build; until it is, this shows the tile's title.
 */
public class ExampurStyleCourseActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }
}
