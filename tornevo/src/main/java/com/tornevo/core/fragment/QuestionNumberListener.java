package com.tornevo.core.fragment;

import com.tornevo.core.adapter.TelegramClickListener;
import com.tornevo.core.model.TelegramModel;

/** A list's item click handed to the fragment that made the list; the kind says which (2: a test series' links). */
public final class QuestionNumberListener implements TelegramClickListener {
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
}
