/*
 * Wraps one of two lookups on the fragment's host activity as a Kotlin no-argument function, so
 * Java code can pass it where the view-model API expects a producer.
 */
package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The producers of an activity-scoped view model of a fragment (Kotlin's activityViewModels()):
 * kind 0 gives the host activity's view-model store, kind 1 its default creation extras.
 */
public final class ViewModelFactoryLambda implements Function0<Object> {
    private final Fragment fragment;
    private final int kind;

    public ViewModelFactoryLambda(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Resolved at each call rather than at construction, so the fragment must be attached
        // then; requireActivity throws otherwise.
        return kind == 0
                ? fragment.requireActivity().getViewModelStore()
                : fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
