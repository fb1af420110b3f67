/*
 * Applies a deferred change to a view binding. For kind 29 it puts the given string into the title
 * text and swaps the loading layout for the link layout.
 */
package com.tornevo.core.fragment;

import android.view.View;

import databinding.CourseLinkBinding;

/**
 * A view change posted to run later, told apart by kind: 29 the Telegram invite dialog's link is
 * ready (the binding's text shows it, the link shows and the loading goes), the work that the
 * first commit's DispatchTask kind 26 does on the same binding and link.
 */
public final class DelayedViewTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object first;

    public DelayedViewTask(int kind, Object target, Object first) {
        this.kind = kind;
        this.target = target;
        this.first = first;
    }

    @Override
    public void run() {
        // Kind 29 is the only case. Target must be a CourseLinkBinding and first a String or null,
        // or the casts below throw.
        if (kind != 29) {
            throw new IllegalStateException("kind " + kind);
        }
        CourseLinkBinding binding = (CourseLinkBinding) target;
        binding.titleText.setText((String) first);
        binding.linkLayout.setVisibility(View.VISIBLE);
        // GONE removes the loading layout from the layout pass as well as from view, so it takes
        // no space once the link is shown.
        binding.loadingLayout.setVisibility(View.GONE);
    }
}
