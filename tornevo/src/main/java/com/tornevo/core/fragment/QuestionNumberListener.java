/*
 * Serves two interfaces for several fragments. The target is kept as Object and cast by kind
 * inside each callback. Item clicks are handled only for kind 2, and refreshes only for kinds 7
 * and 12; every other pairing throws IllegalStateException, so a kind must match the interface it
 * is registered on.
 */
package com.tornevo.core.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.adapter.TelegramClickListener;
import com.tornevo.core.model.TelegramModel;

/** A list's item click handed to the fragment that made the list; the kind says which (2: a test series' links), or
 * a list's pull to refresh (7: the time table reloaded, 12: an exam's free study items reloaded). */
public final class QuestionNumberListener implements TelegramClickListener, SwipeRefreshLayout.OnRefreshListener {
    private final Object target;
    private final int kind;

    public QuestionNumberListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(TelegramModel model) {
        switch (kind) {
            case 2:
                TelegramTestTitleFragment.dispatchTelegramClick((TelegramTestTitleFragment) target, model);
                break;
            default:
                throw new IllegalStateException("No click for kind " + kind);
        }
    }

    @Override
    public void onRefresh() {
        // For example, a kind-2 listener set as a refresh listener lands in default and throws "No
        // refresh for kind 2".
        switch (kind) {
            case 7:
                ((TimeTableVideoFragment) target).refresh();
                break;
            case 12:
                ((YoutubeClassStudyFragment) target).fetchData();
                break;
            default:
                throw new IllegalStateException("No refresh for kind " + kind);
        }
    }
}
