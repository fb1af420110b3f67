/*
 * A single callback that is invoked after a profile change so the implementer can redraw.
 */
package com.tornevo.core.fragment;

/**
 * The home's greeting refresher: the home fragments set it (InitSettingsInterface), and the
 * profile screen calls it once the user's name has changed.
 */
public interface SettingsInterface {
    void onProfileUpdated();
}
