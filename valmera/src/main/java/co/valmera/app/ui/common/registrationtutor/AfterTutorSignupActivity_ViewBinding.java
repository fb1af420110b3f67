/*
 * Connects AfterTutorSignupActivity's fields to its layout views and routes clicks on the
 * appointment button, the date label and the do-later link to their handlers through debouncing
 * listeners. unbind nulls the fields and removes all three listeners.
 */
package co.valmera.app.ui.common.registrationtutor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class AfterTutorSignupActivity_ViewBinding implements Unbinder {
  public AfterTutorSignupActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  public View viewAppointment;

  public View viewSelectDate;

  public View viewDoLater;

  public AfterTutorSignupActivity_ViewBinding(final AfterTutorSignupActivity target, View source) {
    this.target = target;

    View view;
    target.ll_enter_details = Utils.findRequiredViewAsType(source, R.id.ll_enter_details, "field 'll_enter_details'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.b_appointment, "field 'b_appointment' and method 'onScheduleClicked'");
    target.b_appointment = Utils.castView(view, R.id.b_appointment, "field 'b_appointment'", Button.class);
    viewAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleClicked();
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The date label's id comes from co.valmera.app.R, unlike the other views, and must exist
    // there.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateClicked'");
    target.tv_select_date = Utils.castView(view, co.valmera.app.R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClicked();
      }
    });
    // tv_do_later has no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_do_later, "method 'onLaterClicked'");
    viewDoLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AfterTutorSignupActivity target = this.target;
    // Guards against clearing the bindings twice; the target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_enter_details = null;
    target.b_appointment = null;
    target.et_name = null;
    target.tv_select_date = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewDoLater.setOnClickListener(null);
    viewDoLater = null;
  }
}
