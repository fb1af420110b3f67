/*
 * Adapts a Kotlin Function1 for the blog screen's observers: kind 0 casts the value to a List for
 * onCategoriesChanged, any other kind casts it to a String for onErrorChanged, and that handler's
 * Unit is returned.
 */
package com.tornevo.core.fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The blog screen's observers: kind 0 takes the categories, kind 1 an error message. */
public final class ObserverLambda implements Function1<Object, Unit> {
    private final BlogWithCategoriesFragment fragment;
    private final int kind;

    public ObserverLambda(BlogWithCategoriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        return kind == 0
                ? BlogWithCategoriesFragment.onCategoriesChanged(fragment, (List) value)
                : BlogWithCategoriesFragment.onErrorChanged(fragment, (String) value);
    }
}
