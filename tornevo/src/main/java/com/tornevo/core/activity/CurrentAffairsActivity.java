/*
 * Hosts CurrentAffairsFragment inside this screen's own layout, and FragmentHostActivity handles
 * the title and the arguments.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CurrentAffairsFragment;

/**
 * The current-affairs tile: CurrentAffairsFragment (its tabs as the configuration names them) under
 * the tile's title, in the Container that the quiz tab opens its quizzes in.
 */
public class CurrentAffairsActivity extends FragmentHostActivity {
    /**
     * FragmentHostActivity.onCreate calls this on every creation, recreation included, so the
     * layout exists before a fragment is added or restored into Container.
     */
    @Override
    protected int containerId() {
        setContentView(R.layout.activity_current_affairs);
        return R.id.Container;
    }

    @Override
    protected Fragment createFragment() {
        return new CurrentAffairsFragment(getIntent().getStringExtra("title"));
    }
}
