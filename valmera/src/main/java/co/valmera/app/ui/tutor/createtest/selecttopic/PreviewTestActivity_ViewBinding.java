/*
 * ButterKnife-style view binding for PreviewTestActivity: the constructor looks up the toolbar,
 * web view and progress bar in the given root view and stores them on the activity. unbind()
 * clears those references once and throws if it is called again.
 */
package co.valmera.app.ui.tutor.createtest.selecttopic;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class PreviewTestActivity_ViewBinding implements Unbinder {
    public PreviewTestActivity target;

    public PreviewTestActivity_ViewBinding(PreviewTestActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PreviewTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the null check above reject a second unbind() call.
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.progressBar = null;
    }
}
