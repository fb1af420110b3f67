/*
 * Looks up the batch form's views in the fragment's layout, stores them in the fragment's fields
 * and wires each clickable row to a fragment method. unbind() undoes all of this. The constructor
 * must run after the layout is inflated, since every lookup is required and throws if its id is
 * absent. Each click goes through DebouncingOnClickListener, so a quick second tap is ignored. The
 * fields ending in View keep the clicked views so unbind() can remove their listeners after the
 * fragment's own fields are cleared.
 */
package co.valmera.app.ui.tutor.createbatch.batchinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

/**
 * Binds the batch form's views and its click handlers (the rows open their pickers, the date opens
 * the date picker, done submits); unbind() releases them once.
 */
public class BatchInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound and becomes null once unbind() has run. That null is how a
   * second unbind() is detected.
   */
  public BatchInfoFragment target;

  public View ll_categoriesView;

  public View ll_courseView;

  public View ll_subjectsView;

  public View b_doneView;

  public View tv_batch_create_dateView;

  public View llBatchNameView;

  public View llBatchCodeView;

  public BatchInfoFragment_ViewBinding(final BatchInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout. The
    // description names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.ll_categories, "field 'll_categories' and method 'onSelectCategoryClicked'");
    // castView checks the view really is a LinearLayout and throws with the description otherwise.
    target.ll_categories = Utils.castView(view, R.id.ll_categories, "field 'll_categories'", LinearLayout.class);
    // Kept apart from the fragment's field so unbind() can still reach the view to drop its
    // listener.
    ll_categoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectCategoryClicked();
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.tv_select_category = Utils.findRequiredViewAsType(source, R.id.tv_select_category, "field 'tv_select_category'", TextView.class);
    target.et_batch_name = Utils.findRequiredViewAsType(source, R.id.et_batch_name, "field 'et_batch_name'", EditText.class);
    target.et_batch_code = Utils.findRequiredViewAsType(source, R.id.et_batch_code, "field 'et_batch_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'll_course' and method 'onSelectCourseClicked'");
    target.ll_course = Utils.castView(view, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    ll_courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectCourseClicked();
      }
    });
    target.tv_select_course = Utils.findRequiredViewAsType(source, R.id.tv_select_course, "field 'tv_select_course'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subjects, "field 'll_subjects' and method 'onSelectSubjectClicked'");
    target.ll_subjects = Utils.castView(view, R.id.ll_subjects, "field 'll_subjects'", LinearLayout.class);
    ll_subjectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectSubjectClicked();
      }
    });
    target.tv_select_subject = Utils.findRequiredViewAsType(source, R.id.tv_select_subject, "field 'tv_select_subject'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.iv_tick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'iv_tick'", ImageView.class);
    target.rl_progress_bar_batch_code = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar_batch_code, "field 'rl_progress_bar_batch_code'", RelativeLayout.class);
    // The done button is both stored in a fragment field and kept in b_doneView for its click
    // wiring.
    view = Utils.findRequiredView(source, R.id.b_done, "field 'b_done' and method 'onSubmitClicked'");
    target.b_done = Utils.castView(view, R.id.b_done, "field 'b_done'", Button.class);
    b_doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClicked();
      }
    });
    // The date text itself is the click target for choosing the batch's creation date.
    view = Utils.findRequiredView(source, R.id.tv_batch_create_date, "field 'tv_batch_create_date' and method 'onSelectBatchCreationClicked'");
    target.tv_batch_create_date = Utils.castView(view, R.id.tv_batch_create_date, "field 'tv_batch_create_date'", TextView.class);
    tv_batch_create_dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectBatchCreationClicked();
      }
    });
    // These two rows are only click targets: the fragment gets no field for them, just the
    // handler. The edit texts were bound separately above.
    view = Utils.findRequiredView(source, R.id.ll_batch_name, "method 'onEnterBatchNameClicked'");
    llBatchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEnterBatchNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_batch_code, "method 'onEnterBatchCodeClicked'");
    llBatchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEnterBatchCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BatchInfoFragment target = this.target;
    // A second unbind() fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() sees null and throws.
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view hierarchy be collected while
    // the fragment object lives on.
    target.ll_categories = null;
    target.tv_select_category = null;
    target.et_batch_name = null;
    target.et_batch_code = null;
    target.ll_course = null;
    target.tv_select_course = null;
    target.ll_subjects = null;
    target.tv_select_subject = null;
    target.progressBar = null;
    target.iv_tick = null;
    target.rl_progress_bar_batch_code = null;
    target.b_done = null;
    target.tv_batch_create_date = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    ll_categoriesView.setOnClickListener(null);
    ll_categoriesView = null;
    ll_courseView.setOnClickListener(null);
    ll_courseView = null;
    ll_subjectsView.setOnClickListener(null);
    ll_subjectsView = null;
    b_doneView.setOnClickListener(null);
    b_doneView = null;
    tv_batch_create_dateView.setOnClickListener(null);
    tv_batch_create_dateView = null;
    llBatchNameView.setOnClickListener(null);
    llBatchNameView = null;
    llBatchCodeView.setOnClickListener(null);
    llBatchCodeView = null;
  }
}
