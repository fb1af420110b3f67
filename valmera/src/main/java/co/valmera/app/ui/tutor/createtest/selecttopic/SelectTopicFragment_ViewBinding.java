/*
 * ButterKnife-style binding for SelectTopicFragment: the constructor finds the progress bar, tab
 * layout and view pager and wires the Done button to onDoneClicked. unbind() clears those fields
 * and the button's listener once, and throws if it is called twice.
 */
package co.valmera.app.ui.tutor.createtest.selecttopic;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import co.valmera.app.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTopicFragment_ViewBinding implements Unbinder {
    public SelectTopicFragment target;

    /**
     * Kept so unbind() can remove the click listener it set.
     */
    public View doneView;

    public SelectTopicFragment_ViewBinding(final SelectTopicFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.view_pager, "field 'view_pager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, co.valmera.app.R.id.b_done, "method 'onDoneClicked'");
        doneView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so Done is not handled twice
        // in one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectTopicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.tab_layout = null;
        target.view_pager = null;

        // Removing the listener stops a later tap from calling into a fragment whose view fields
        // are now null.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
