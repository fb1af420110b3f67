/*
 * Wires OtpActivity to its layout: the constructor finds each required view under source, assigns
 * the activity's bound fields, and attaches debounced click listeners that call the activity's
 * handler methods. References to every clicked view are kept so that unbind can detach their
 * listeners, null the activity fields and drop the target, after which a second unbind throws.
 */
package co.valmera.app.ui.common.otp;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  public OtpActivity target;

  /**
   * Each of these view fields holds a view that was given a click listener, kept only so unbind
   * can remove it.
   */
  public View viewEtOtp;

  public View viewTvInfo;

  public View viewResendViaEmail;

  public View viewRetrySms;

  public View viewRetryCall;

  public View viewBack;

  public View viewDone;

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description text, when the id is absent, so every
    // listed id must exist in the layout passed as source.
    view = Utils.findRequiredView(source, R.id.et_otp, "field 'etOtp' and method 'onOtpEditTextClicked'");
    target.etOtp = Utils.castView(view, R.id.et_otp, "field 'etOtp'", EditText.class);
    viewEtOtp = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved on, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtpEditTextClicked();
      }
    });
    // Views with no click handler are looked up and cast in one step and need no stored reference.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.otp_text_layout, "field 'etTitle'", TextView.class);
    target.textViewSecCounter = Utils.findRequiredViewAsType(source, R.id.textViewSecCounter, "field 'textViewSecCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'oninfoClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oninfoClick();
      }
    });
    target.ll_resend = Utils.findRequiredViewAsType(source, R.id.ll_resend, "field 'll_resend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_resend_via_email, "field 'll_resend_via_email' and method 'onResendEmailClicked'");
    target.ll_resend_via_email = Utils.castView(view, R.id.ll_resend_via_email, "field 'll_resend_via_email'", LinearLayout.class);
    viewResendViaEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retry_sms, "field 'll_retry_sms' and method 'onRetrySmsClicked'");
    target.ll_retry_sms = Utils.castView(view, R.id.ll_retry_sms, "field 'll_retry_sms'", LinearLayout.class);
    viewRetrySms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetrySmsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retry_call, "field 'll_retry_call' and method 'onRetryCallClicked'");
    target.ll_retry_call = Utils.castView(view, R.id.ll_retry_call, "field 'll_retry_call'", LinearLayout.class);
    viewRetryCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryCallClicked();
      }
    });
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // The back and done views get only listeners and no activity field, so unbind reaches them
    // only through viewBack and viewDone.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, co.valmera.app.R.id.b_done, "method 'onSubmitClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.etOtp = null;
      target.etTitle = null;
      target.textViewSecCounter = null;
      target.tvInfo = null;
      target.ll_resend = null;
      target.ll_resend_via_email = null;
      target.ll_retry_sms = null;
      target.ll_retry_call = null;
      target.tv_data = null;
      // Listeners are removed so the views no longer hold the anonymous listeners that reference
      // the activity.
      viewEtOtp.setOnClickListener(null);
      viewEtOtp = null;
      viewTvInfo.setOnClickListener(null);
      viewTvInfo = null;
      viewResendViaEmail.setOnClickListener(null);
      viewResendViaEmail = null;
      viewRetrySms.setOnClickListener(null);
      viewRetrySms = null;
      viewRetryCall.setOnClickListener(null);
      viewRetryCall = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewDone.setOnClickListener(null);
      viewDone = null;
    }
  }
}
