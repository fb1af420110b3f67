/*
 * Hosts the YouTube-linking fragment and forwards a fetched token to it through hitApiForYoutube.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.YoutubeMembership;

/** Linking the user's YouTube channel (YoutubeMembership); a token fetched for the signed-in account lists its channels. */
public class YoutubeMembershipActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new YoutubeMembership();
    }

    /**
     * Expects that fragment to be the one in the host's container, since it is cast to
     * YoutubeMembership.
     */
    public void hitApiForYoutube(String token) {
        ((YoutubeMembership) getSupportFragmentManager().findFragmentById(containerId())).hitApiForYoutube(token);
    }
}
