/*
 * Subclasses supply the fragment and, if they wish, a container. onCreate sets the title, resolves
 * the container and adds the fragment once.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the screens that show one fragment: the intent's "title" as the title and the fragment,
 * given the intent's extras as its arguments, filling the content.
 */
public abstract class FragmentHostActivity extends CustomAppCompatActivity {

    /** The fragment this screen shows. */
    protected abstract Fragment createFragment();

    /** The view the fragment fills: the whole content unless the screen sets its own layout. */
    protected int containerId() {
        return android.R.id.content;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        // Called before the bundle check, so any layout that containerId installs also exists on
        // recreation.
        int container = containerId();
        if (bundle == null) {
            Fragment fragment = createFragment();
            // Arguments the fragment set for itself are kept and the intent's extras are added
            // over them; where a key is shared, the intent's value wins.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            if (getIntent().getExtras() != null) {
                args.putAll(getIntent().getExtras());
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(container, fragment).commitNow();
        }
    }
}
