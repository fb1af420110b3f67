/*
 * Shows a centred text view holding the screen's title, which also becomes the activity title.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Base of the screens the first commit names (and starts with a title) but does not hold: the
 * screen shows its title and nothing more.
 */
public abstract class TitleScreenActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String title = getIntent().getStringExtra("title");
        // Without a "title" extra, the class name stands in with every "Activity" removed, so
        // TeachersActivity shows "Teachers".
        if (title == null) {
            title = getClass().getSimpleName().replace("Activity", "");
        }
        setTitle(title);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(title);
        setContentView(view);
    }
}
