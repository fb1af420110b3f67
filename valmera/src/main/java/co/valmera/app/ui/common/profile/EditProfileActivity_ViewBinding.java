/*
 * Connects EditProfileActivity's annotated fields to the views in its layout and routes taps on
 * tv_change_dp to onClickChangeDp. The constructor does all the lookups at once, and unbind
 * reverses them by nulling every field and removing the click listener.
 */
package co.valmera.app.ui.common.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  public EditProfileActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View viewChangeDp;

  /**
   * Each findRequiredViewAsType call throws, naming the field in its message, when the id is
   * missing from source or the view is of another type.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar and photo ids come from co.valmera.app.R while the rest use co.valmera.app.R,
    // so each id must exist in its own resource class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_dp = Utils.findRequiredViewAsType(source, R.id.iv_dp, "field 'iv_dp'", CircularImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_mobile_no = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_mobile_no, "field 'tv_mobile_no'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_email, "field 'tv_email'", TextView.class);
    target.et_bio = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_bio, "field 'et_bio'", EditText.class);
    target.ll_bank_details = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_bank_details, "field 'll_bank_details'", LinearLayout.class);
    target.et_beneficiary_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_beneficiary_name, "field 'et_beneficiary_name'", EditText.class);
    target.et_account_no = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_account_no, "field 'et_account_no'", EditText.class);
    target.et_ifsc_code = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_ifsc_code, "field 'et_ifsc_code'", EditText.class);
    // tv_change_dp has no field on the activity, only the click handler, so the view is looked up
    // without a cast.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_change_dp, "method 'onClickChangeDp'");
    viewChangeDp = view;
    // The debouncing listener suppresses rapid repeated taps, so the picker or permission request
    // is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeDp();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_dp = null;
    target.et_name = null;
    target.tv_mobile_no = null;
    target.tv_email = null;
    target.et_bio = null;
    target.ll_bank_details = null;
    target.et_beneficiary_name = null;
    target.et_account_no = null;
    target.et_ifsc_code = null;

    // Removing the listener stops the view from calling back into an activity whose fields are
    // already cleared.
    viewChangeDp.setOnClickListener(null);
    viewChangeDp = null;
  }
}
