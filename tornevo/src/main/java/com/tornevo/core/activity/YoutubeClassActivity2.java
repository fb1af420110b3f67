/*
 * Gives FragmentHostActivity the free-classes fragment. No arguments are set on the fragment here.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.YoutubeClassFragment;

/** An exam's free classes (YoutubeClassFragment), given the exam's "examid" and "examName". */
public class YoutubeClassActivity2 extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new YoutubeClassFragment();
    }
}
