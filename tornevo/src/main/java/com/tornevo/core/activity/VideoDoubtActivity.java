/*
 * Gives FragmentHostActivity the video-doubt fragment to show; the rest of the screen comes from
 * that host.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.VideoDoubtFragment;

/** The video doubts tile (VideoDoubtFragment): a picture of the question, then the live doubts screen. */
public class VideoDoubtActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new VideoDoubtFragment();
    }
}
