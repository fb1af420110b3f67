/*
 * Supplies the host activity's default view-model factory each time it is invoked. requireActivity
 * throws IllegalStateException if the fragment is not attached at that moment.
 */
package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** The factory producer of an activity-scoped view model of a fragment: the host activity's default factory. */
public final class FeatureFlags implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    public FeatureFlags(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
