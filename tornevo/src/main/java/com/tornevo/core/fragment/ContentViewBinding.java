/*
 * Supplies CreationExtras for a ViewModel lookup on demand: the Lazy owner is resolved only when
 * invoked, and the result is the owner's default creation extras, or the empty extras when the
 * owner has no default factory.
 */
package com.tornevo.core.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The creation extras of the lazily given owner, or none. */
final class ContentViewBinding implements Function0<CreationExtras> {
    private final Lazy<?> owner;

    ContentViewBinding(Lazy<?> owner) {
        this.owner = owner;
    }

    @Override
    public CreationExtras invoke() {
        Object value = owner.getValue();
        if (value instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
