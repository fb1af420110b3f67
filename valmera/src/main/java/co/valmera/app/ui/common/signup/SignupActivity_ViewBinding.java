/*
 * Connects the sign-up layout to SignupActivity. The constructor looks up each required view in
 * the given source and assigns it to the activity's fields. It also attaches click listeners that
 * forward to the activity's handlers for the photo, Done, back and country controls. The four
 * clickable views are kept in fields so unbind can detach their listeners later. The required
 * lookups throw if an id is missing or has the wrong type, so the layout and these fields must
 * stay in step.
 */
package co.valmera.app.ui.common.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * Binds views and click handlers to SignupActivity; unbind reverses every assignment made here.
 */
public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value marks the binding as cleared, which is what unbind checks.
   */
  public SignupActivity target;

  /**
   * Kept only so unbind can remove its click listener. The three view fields below serve the same
   * purpose for Done, back and country.
   */
  public View userImageView;

  public View doneView;

  public View backView;

  public View countryView;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method, and it appears in the library's error if
    // the lookup fails.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // Some ids come from the co.valmera.pias R class rather than co.valmera.app; both must
    // resolve to ids in activity_signup.
    target.et_mobile = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // This view is both a bound field and a click target. It is looked up once as a plain View and
    // then cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_user_image, "field 'imageViewUser' and method 'onChangeImageClicked'");
    target.imageViewUser = Utils.castView(view, co.valmera.app.R.id.iv_user_image, "field 'imageViewUser'", CircularImageView.class);
    userImageView = view;
    // DebouncingOnClickListener drops repeated taps, so a double tap on Done does not run
    // onDoneClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeImageClicked();
      }
    });
    target.fbLogin = Utils.findRequiredViewAsType(source, R.id.b_fb_login, "field 'fbLogin'", RelativeLayout.class);
    target.rl_seperator = Utils.findRequiredViewAsType(source, R.id.rl_seperator, "field 'rl_seperator'", RelativeLayout.class);
    target.tv_fb_connect = Utils.findRequiredViewAsType(source, R.id.tv_fb_connect, "field 'tv_fb_connect'", TextView.class);
    target.tv_terms_conditions = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_terms_conditions, "field 'tv_terms_conditions'", TextView.class);
    target.tv_cc_initial = Utils.findRequiredViewAsType(source, R.id.tv_cc_initial, "field 'tv_cc_initial'", TextView.class);
    target.ivMobileVerified = Utils.findRequiredViewAsType(source, R.id.iv_mobile_verified, "field 'ivMobileVerified'", ImageView.class);
    target.ivEmailVerified = Utils.findRequiredViewAsType(source, R.id.iv_email_verified, "field 'ivEmailVerified'", ImageView.class);
    // Done, back and the country row are click targets only, and no activity field receives them.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.b_done, "method 'onDoneClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ccountry, "method 'onCountryClick'");
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
  }

  /**
   * Must run only once; a second call throws because target is cleared first.
   */
  @Override
  public void unbind() {
    // This local copy keeps the activity reachable for clearing its fields after this.target is
    // set to null.
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbind.
    target.et_name = null;
    target.et_email = null;
    target.et_mobile = null;
    target.imageViewUser = null;
    target.fbLogin = null;
    target.rl_seperator = null;
    target.tv_fb_connect = null;
    target.tv_terms_conditions = null;
    target.tv_cc_initial = null;
    target.ivMobileVerified = null;
    target.ivEmailVerified = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    userImageView.setOnClickListener(null);
    userImageView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
    countryView.setOnClickListener(null);
    countryView = null;
  }
}
