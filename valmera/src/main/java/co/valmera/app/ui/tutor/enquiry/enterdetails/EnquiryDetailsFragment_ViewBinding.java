/*
 * Connects an EnquiryDetailsFragment to the views of its inflated layout. The constructor looks up
 * each required id under the given source view and stores it in a field of the fragment. For eight
 * of those views it also installs a click listener that calls a fragment method. Those eight
 * clickable views are also kept in fields here so unbind can detach their listeners. The
 * constructor must run once source already holds the layout, and unbind reverses the work exactly
 * once.
 */
package co.valmera.app.ui.tutor.enquiry.enterdetails;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;
import co.valmera.app.ui.custom.NoDefaultSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnquiryDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields and click methods are wired; unbind sets this to null, which is how a
   * second unbind is detected.
   */
  public EnquiryDetailsFragment target;

  /**
   * Each View field below keeps one clicked view so that unbind can remove its listener; the
   * fragment holds the same view under its own typed field.
   */
  public View pickContactView;

  public View selectSourceView;

  public View selectDateView;

  public View doneView;

  public View addLeadView;

  public View enquiryDateView;

  public View selectEnquiryView;

  public View selectFollowUpView;

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field, when source lacks
   * the id or the view has another type. A layout change that drops or retypes any of these views
   * therefore fails here rather than later with a null field.
   */
  public EnquiryDetailsFragment_ViewBinding(final EnquiryDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // For clickable views the plain View is found once and reused for both the typed cast and the
    // listener, so the fragment field and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.iv_pick_contact, "field 'iv_pick_contact' and method 'onPickContactClicked'");
    target.iv_pick_contact = Utils.castView(view, R.id.iv_pick_contact, "field 'iv_pick_contact'", ImageView.class);
    pickContactView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears the listener. ButterKnife's DebouncingOnClickListener ignores further clicks
    // on any debounced view until the re-enable it posts to the main thread runs, so a quick
    // double tap calls onPickContactClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickContactClicked();
      }
    });
    target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_source, "field 'tv_select_source' and method 'onSelectSourceClicked'");
    target.tv_select_source = Utils.castView(view, R.id.tv_select_source, "field 'tv_select_source'", TextView.class);
    selectSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectSourceClicked();
      }
    });
    // The spinners are bound only as fields; any selection listener has to be set by the fragment
    // itself.
    target.spinner_source = Utils.findRequiredViewAsType(source, R.id.spinner_source, "field 'spinner_source'", NoDefaultSpinner.class);
    target.spinner_followup_type = Utils.findRequiredViewAsType(source, R.id.spinner_followup_type, "field 'spinner_followup_type'", NoDefaultSpinner.class);
    // The date picker, done button and SMS checkbox use ids from the co.valmera.pias resource
    // class, while the rest use co.valmera.app; moving a view between layouts means checking
    // which class holds its id.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateTimeClicked'");
    target.tv_select_date = Utils.castView(view, co.valmera.app.R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDateTimeClicked();
      }
    });
    target.spinner_enquiry_status = Utils.findRequiredViewAsType(source, R.id.spinner_enquiry_status, "field 'spinner_enquiry_status'", NoDefaultSpinner.class);
    target.et_notes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'et_notes'", EditText.class);
    // The debounce flag is shared by every DebouncingOnClickListener, so a tap on Done immediately
    // after a tap on another bound view can be dropped, and a double tap yields a single
    // onDoneClicked call.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.b_done, "field 'b_done' and method 'onDoneClicked'");
    target.b_done = Utils.castView(view, co.valmera.app.R.id.b_done, "field 'b_done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    // The field name and the id differ: tv_lead is filled from tv_lead_name, so renaming either
    // side must keep this mapping.
    target.tv_lead = Utils.findRequiredViewAsType(source, R.id.tv_lead_name, "field 'tv_lead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_lead, "field 'iv_add_lead' and method 'onAssignLeadClick'");
    target.iv_add_lead = Utils.castView(view, R.id.iv_add_lead, "field 'iv_add_lead'", ImageView.class);
    addLeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssignLeadClick();
      }
    });
    target.tv_select_followup_type = Utils.findRequiredViewAsType(source, R.id.tv_select_followup_type, "field 'tv_select_followup_type'", TextView.class);
    target.tv_select_followup_date = Utils.findRequiredViewAsType(source, R.id.tv_select_followup_date, "field 'tv_select_followup_date'", TextView.class);
    target.tv_select_enquiry_status = Utils.findRequiredViewAsType(source, R.id.tv_select_enquiry_status, "field 'tv_select_enquiry_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enquiry_date, "field 'tv_enquiry_date' and method 'onSelectEnquiryDateClicked'");
    target.tv_enquiry_date = Utils.castView(view, R.id.tv_enquiry_date, "field 'tv_enquiry_date'", TextView.class);
    enquiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectEnquiryDateClicked();
      }
    });
    // tv_send_sms and cb_send_sms are separate views, and neither gets a listener here; only the
    // checkbox must be a CheckBox.
    target.tv_send_sms = Utils.findRequiredViewAsType(source, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    target.cb_send_sms = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    // onSelectEnquiryeClicked is called exactly as spelled, so renaming it in the fragment needs
    // the same change here.
    view = Utils.findRequiredView(source, R.id.tv_select_enquiry, "field 'tv_select_enquiry' and method 'onSelectEnquiryeClicked'");
    target.tv_select_enquiry = Utils.castView(view, R.id.tv_select_enquiry, "field 'tv_select_enquiry'", TextView.class);
    selectEnquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectEnquiryeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_follow_up, "field 'tv_select_follow_up' and method 'onSelectFollowClicked'");
    target.tv_select_follow_up = Utils.castView(view, R.id.tv_select_follow_up, "field 'tv_select_follow_up'", TextView.class);
    selectFollowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectFollowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field so the nulling below still reaches the
    // fragment.
    EnquiryDetailsFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // lives on; code that reads these fields after unbind gets null.
    target.et_name = null;
    target.et_phone = null;
    target.iv_pick_contact = null;
    target.et_subject = null;
    target.tv_select_source = null;
    target.spinner_source = null;
    target.spinner_followup_type = null;
    target.tv_select_date = null;
    target.spinner_enquiry_status = null;
    target.et_notes = null;
    target.b_done = null;
    target.tv_lead = null;
    target.iv_add_lead = null;
    target.tv_select_followup_type = null;
    target.tv_select_followup_date = null;
    target.tv_select_enquiry_status = null;
    target.tv_enquiry_date = null;
    target.tv_send_sms = null;
    target.cb_send_sms = null;
    target.tv_select_enquiry = null;
    target.tv_select_follow_up = null;

    // Removing each listener drops the reference from the view back to the captured fragment.
    // These fields are non-null here because the constructor either assigns all of them or throws.
    pickContactView.setOnClickListener(null);
    pickContactView = null;
    selectSourceView.setOnClickListener(null);
    selectSourceView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    addLeadView.setOnClickListener(null);
    addLeadView = null;
    enquiryDateView.setOnClickListener(null);
    enquiryDateView = null;
    selectEnquiryView.setOnClickListener(null);
    selectEnquiryView = null;
    selectFollowUpView.setOnClickListener(null);
    selectFollowUpView = null;
  }
}
