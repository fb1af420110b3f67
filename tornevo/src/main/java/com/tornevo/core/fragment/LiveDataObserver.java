/*
 * Adapts a Kotlin Function1 to LiveData's Observer so Kotlin-style callbacks can be registered;
 * each change, null included, goes straight to the function, and its result is dropped.
 */
package com.tornevo.core.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer handing each value to a function (Kotlin's Observer { ... } lambda). */
public final class LiveDataObserver implements Observer<Object> {
    private final Function1 function;
    private final int kind;

    public LiveDataObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
