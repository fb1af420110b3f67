/*
 * Acts as the owner supplier for lazily created view models: every invoke returns the same
 * fragment it was built with, whatever the kind.
 */
package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** The owner of a fragment's own view models (Kotlin's viewModels() default): the fragment itself. */
final class OwnerProducer implements Function0<Object> {
    private final Fragment fragment;
    private final int kind;

    OwnerProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
