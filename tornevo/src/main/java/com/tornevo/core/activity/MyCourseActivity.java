package com.tornevo.core.activity;

import android.os.Bundle;

/**
 * A purchased course ("courseid", "testid", "isPurchased"). Its screen, MyCourseFragment, is not
 * yet in the build; until it is, this shows the screen's title.
 */
public class MyCourseActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }
}
