/*
 * Holds the dialog and a kind number for each view, so one class serves every clickable view of
 * the dialog.
 */
package app.config;

import android.view.View;

/**
 * A click on the Telegram invite dialog's views, told apart by kind: 0 the link text, 1 the action
 * button, 2 the secondary button, 3 the icon, 4 the PAN button. The first commit's dialog holds no
 * handler for any of them and nothing tells what they do, so they stay unjoined.
 */
final class PollClickListener implements View.OnClickListener {
    private final TelegramInviteDialog dialog;
    /**
     * Fixed at construction, so each clickable view needs its own listener instance.
     */
    private final int kind;

    PollClickListener(TelegramInviteDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
