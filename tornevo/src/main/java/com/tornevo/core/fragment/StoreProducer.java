/*
 * A Kotlin Function0 that returns the ViewModelStore of whatever owner the Lazy resolves to.
 * Reading the Lazy inside invoke delays creating the owner until the store is first asked for.
 */
package com.tornevo.core.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The view-model store of the lazily given owner. */
final class StoreProducer implements Function0<ViewModelStore> {
    private final Lazy<?> owner;
    private final int kind;

    StoreProducer(Lazy<?> owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public ViewModelStore invoke() {
        // The value is cast to ViewModelStoreOwner, so a Lazy holding any other type fails here,
        // when invoke runs.
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
