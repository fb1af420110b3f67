/*
 * Same shape as the frame container binding, but the nested progress-state binding is named
 * panelHolder. The constructor stores both references unchanged.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FramePanelBinding {
    public final FrameLayout frameContainer;
    public final ProgressStateBinding panelHolder;

    public FramePanelBinding(LinearLayout view, FrameLayout frameContainer, ProgressStateBinding panelHolder) {
        this.frameContainer = frameContainer;
        this.panelHolder = panelHolder;
    }
}
