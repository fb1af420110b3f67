/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved view-model owner. Reading the Lazy
 * resolves the owner, and the owner's default factory is used when it has one; otherwise the
 * fragment's default factory is used.
 */
package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The view-model factory: the owner's default one, else the fragment's. */
final class LiveFactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;
    private final Lazy<?> owner;

    LiveFactoryProducer(Fragment fragment, Lazy<?> owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        Object value = owner.getValue();
        if (value instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory();
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
