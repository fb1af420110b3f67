/*
 * Looks up each required view in an inflated question layout by id, stores it in the matching
 * fragment field, and wires a debounced click on the review row to the fragment's review handler.
 * The constructor does all binding at once and fails fast if any id is absent or of the wrong
 * type. unbind reverses it by nulling the same fields and detaching the click listener, and may
 * run only once.
 */
package co.valmera.app.ui.student.cms.question;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.ui.custom.MathJaxWebView;
import co.valmera.app.R;

public class SingleQuesFragment_ViewBinding implements Unbinder {
    public SingleQuesFragment target;

    /**
     * Kept apart from target.ll_review so unbind can still reach the view to remove its listener
     * after the fragment's fields are nulled.
     */
    public View reviewView;

    public SingleQuesFragment_ViewBinding(final SingleQuesFragment target, View source) {
        this.target = target;

        // nested_scroll_view comes from co.valmera.app.R while the rest use co.valmera.app.R;
        // each id must exist in the inflated layout or binding throws.
        target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
        target.ll_paragraph = Utils.findRequiredView(source, co.valmera.app.R.id.ll_paragraph, "field 'll_paragraph'");
        target.tv_paragraph = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_paragraph, "field 'tv_paragraph'", MathJaxWebView.class);
        target.ll_timer = Utils.findRequiredView(source, co.valmera.app.R.id.ll_timer, "field 'll_timer'");
        target.tv_timer = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_timer, "field 'tv_timer'", TextView.class);
        // The error text names both the field and onReviewClicked, so a missing ll_review id
        // points at both bindings it breaks.
        reviewView = Utils.findRequiredView(source, co.valmera.app.R.id.ll_review, "field 'll_review' and method 'onReviewClicked'");
        target.ll_review = reviewView;
        // Butter Knife's debouncing listener drops further taps arriving before the current click
        // finishes, so a quick double tap yields one onReviewClicked call.
        reviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReviewClicked();
            }
        });
        target.tv_review = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_review, "field 'tv_review'", TextView.class);
        target.tv_ques_text = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_ques_text, "field 'tv_ques_text'", MathJaxWebView.class);
        target.rv_options = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_options, "field 'rv_options'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SingleQuesFragment target = this.target;
        // A second unbind throws instead of doing nothing, so it must be called exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nested_scroll_view = null;
        target.ll_paragraph = null;
        target.tv_paragraph = null;
        target.ll_timer = null;
        target.tv_timer = null;
        target.ll_review = null;
        target.tv_review = null;
        target.tv_ques_text = null;
        target.rv_options = null;

        // Detaching the listener drops the anonymous class's captured reference to the fragment,
        // letting it be collected even if the view lives on.
        reviewView.setOnClickListener(null);
        reviewView = null;
    }
}
