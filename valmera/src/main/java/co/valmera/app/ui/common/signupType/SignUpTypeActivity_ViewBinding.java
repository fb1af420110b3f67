/*
 * Binds SignUpTypeActivity's three type rows and three icons into its fields by id, and connects
 * clicks on the rows, the back button and the next button to its handlers. Each lookup throws if
 * the view is missing or has the wrong type. unbind reverses this: it nulls the fields, removes
 * every listener it set, and can run only once.
 */
package co.valmera.app.ui.common.signupType;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class SignUpTypeActivity_ViewBinding implements Unbinder {
  public SignUpTypeActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners, including those on
   * the two buttons that have no activity field.
   */
  public View studentView;
  public View parentView;
  public View tutorView;
  public View backButtonView;
  public View nextButtonView;

  public SignUpTypeActivity_ViewBinding(SignUpTypeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into a find and a cast so the same view can also receive a listener; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_student, "field 'rl_student' and method 'onStudentClicked'");
    target.rl_student = Utils.castView(view, R.id.rl_student, "field 'rl_student'", RelativeLayout.class);
    studentView = view;
    // DebouncingOnClickListener ignores a second click arriving right after the first, so one tap
    // cannot run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStudentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rl_parent' and method 'onParentClicked'");
    target.rl_parent = Utils.castView(view, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onParentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tutor, "field 'rl_tutor' and method 'onTutorClicked'");
    target.rl_tutor = Utils.castView(view, R.id.rl_tutor, "field 'rl_tutor'", RelativeLayout.class);
    tutorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTutorClicked();
      }
    });
    // The icons have no click handlers, so the lookup and the type check happen in one step.
    target.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
    target.iv_parent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'iv_parent'", ImageView.class);
    target.iv_tutor = Utils.findRequiredViewAsType(source, R.id.iv_tutor, "field 'iv_tutor'", ImageView.class);
    // The back button uses an id from co.valmera.app.R and has no field, so only its click
    // handler is bound.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_back, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    // The next button also has no field; only its click is routed, to onNextClicked.
    view = Utils.findRequiredView(source, R.id.b_next, "method 'onNextClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpTypeActivity target = this.target;
    // A second unbind throws, because the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_student = null;
    target.rl_parent = null;
    target.rl_tutor = null;
    target.iv_student = null;
    target.iv_parent = null;
    target.iv_tutor = null;

    // Removing each listener drops the anonymous classes that hold the activity, and the view
    // references are then cleared.
    studentView.setOnClickListener(null);
    studentView = null;
    parentView.setOnClickListener(null);
    parentView = null;
    tutorView.setOnClickListener(null);
    tutorView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
