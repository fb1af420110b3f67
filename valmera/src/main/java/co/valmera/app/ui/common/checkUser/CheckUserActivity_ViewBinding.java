/*
 * Wires a CheckUserActivity to its inflated layout. The constructor looks up each required view
 * under the given source and stores it on the activity's fields. It also attaches debounced click
 * listeners that forward taps on the done and guest-login views to submit and loginAsGuest. Those
 * two clicked views are kept on this binding so unbind can detach their listeners later. unbind
 * may be called only once after construction, and a second call throws.
 */
package co.valmera.app.ui.common.checkUser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckUserActivity_ViewBinding implements Unbinder {
    public CheckUserActivity target;

    /**
     * Each Utils.findRequiredView call throws if its id is missing or, for the typed form, of
     * another type, so the layout must hold all ten field views and both clickable views. The
     * quoted string names the field or method in that error.
     */
    public CheckUserActivity_ViewBinding(final CheckUserActivity target, View source) {
        this.target = target;

        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.divider = Utils.findRequiredView(source, co.valmera.app.R.id.divider, "field 'divider'");
        target.mobileNo = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_mobile, "field 'mobileNo'", EditText.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_cc_initial, "field 'tvCountryCode'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_mob_no, "field 'title'", TextView.class);
        target.tv_terms_conditions = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_terms_conditions, "field 'tv_terms_conditions'", TextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
        target.ivLoginTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_type_icon, "field 'ivLoginTypeIcon'", ImageView.class);
        target.guestLoginContainer = Utils.findRequiredViewAsType(source, R.id.cl_guest_login, "field 'guestLoginContainer'", ConstraintLayout.class);
        View view;
        // Only the click matters for this view, so it is looked up by id alone, without a type
        // check.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.b_done, "method 'submit'");
        submitButton = view;
        // The debouncing listener drops a second tap that arrives right after the first, so one
        // quick double tap does not call submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_guest_login, "method 'loginAsGuest'");
        guestLoginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginAsGuest();
            }
        });
    }

    @Override
    public void unbind() {
        CheckUserActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail at this check instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrgName = null;
        target.divider = null;
        target.mobileNo = null;
        target.tvCountryCode = null;
        target.title = null;
        target.tv_terms_conditions = null;
        target.llFooter = null;
        target.tvFooter = null;
        target.ivLoginTypeIcon = null;
        target.guestLoginContainer = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so these
        // views no longer keep it reachable.
        submitButton.setOnClickListener(null);
        submitButton = null;
        //Guest Login
        guestLoginButton.setOnClickListener(null);
        guestLoginButton = null;
    }

    /**
     * Held only so unbind can reach the b_done view and remove the listener set on it.
     */
    public View submitButton;
    public View guestLoginButton; // The target view (tv_guest_login) for the onclick listener Guest Login
}
