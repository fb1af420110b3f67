/*
 * Finds each dashboard view by id under the given root, stores it in the matching
 * DashboardFragment field, and gives the photo and the profile label debounced listeners that both
 * call openProfile. Construction binds everything in one pass and throws from Utils at the first
 * missing or mistyped view. unbind() clears the same fields and both listeners, and the nulled
 * target marks that it already ran. DashboardFragment.initViews gets this binder through
 * ButterKnife.bind and hands it to setUnbinder.
 */
package co.valmera.app.ui.tutor.home.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DashboardFragment views and two click targets that both open the profile; unbind()
 * reverses it once.
 */
public class DashboardFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind() runs, and null after that.
     */
    public DashboardFragment target;

    /**
     * Stored so unbind() can detach the openProfile listener from the photo view.
     */
    public View ivDpView;

    /**
     * Stored for the same reason as ivDpView, for the profile label.
     */
    public View tvProfileView;

    /**
     * The root passed in is the inflated fragment_dashboard layout from onCreateView, and the
     * parameter is final so both anonymous listeners can capture it.
     */
    public DashboardFragment_ViewBinding(final DashboardFragment dashboardFragment, View view) {
        // Assigned first, so target is set even if a later lookup throws.
        this.target = dashboardFragment;
        // A typed lookup throws if the view under the id is not a TextView.
        dashboardFragment.tv_num_batches = Utils.findRequiredViewAsType(view, R.id.tv_num_batches, "field 'tv_num_batches'", TextView.class);
        // iv_dp is both a field and a click target, so its View is kept in ivDpView for clearing
        // the listener.
        View ivDp = Utils.findRequiredView(view, co.valmera.app.R.id.iv_dp, "field 'iv_dp' and method 'openProfile'");
        // castView checks the type of the view already found, without a second search of the
        // layout.
        dashboardFragment.iv_dp = Utils.castView(ivDp, co.valmera.app.R.id.iv_dp, "field 'iv_dp'", CircularImageView.class);
        this.ivDpView = ivDp;
        ivDp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Each tap on the photo opens UserProfileActivity through the fragment method.
                dashboardFragment.openProfile();
            }
        });
        dashboardFragment.tv_name = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.tv_name, "field 'tv_name'", TextView.class);
        dashboardFragment.tv_pro = Utils.findRequiredViewAsType(view, R.id.tv_pro, "field 'tv_pro'", TextView.class);
        dashboardFragment.tv_classes_conducted = Utils.findRequiredViewAsType(view, R.id.tv_classes_conducted, "field 'tv_classes_conducted'", TextView.class);
        dashboardFragment.tv_total_classes = Utils.findRequiredViewAsType(view, R.id.tv_total_classes, "field 'tv_total_classes'", TextView.class);
        dashboardFragment.tv_tests_conducted = Utils.findRequiredViewAsType(view, R.id.tv_tests_conducted, "field 'tv_tests_conducted'", TextView.class);
        dashboardFragment.tv_sms_sent = Utils.findRequiredViewAsType(view, R.id.tv_sms_sent, "field 'tv_sms_sent'", TextView.class);
        // onDashboardFetched writes straight into these text fields, so its callback must arrive
        // between this constructor and unbind().
        dashboardFragment.tv_num_coins = Utils.findRequiredViewAsType(view, R.id.tv_num_coins, "field 'tv_num_coins'", TextView.class);
        dashboardFragment.tv_total_students = Utils.findRequiredViewAsType(view, R.id.tv_total_students, "field 'tv_total_students'", TextView.class);
        dashboardFragment.tv_signed_up_students = Utils.findRequiredViewAsType(view, R.id.tv_signed_up_students, "field 'tv_signed_up_students'", TextView.class);
        dashboardFragment.tv_signed_up_students_text = Utils.findRequiredViewAsType(view, R.id.tv_signed_up_students_text, "field 'tv_signed_up_students_text'", TextView.class);
        dashboardFragment.iv_num_coins = Utils.findRequiredViewAsType(view, R.id.iv_num_coins, "field 'iv_num_coins'", ImageView.class);
        dashboardFragment.tv_last_month_coins = Utils.findRequiredViewAsType(view, R.id.tv_last_month_coins, "field 'tv_last_month_coins'", TextView.class);
        dashboardFragment.iv_last_month_coins = Utils.findRequiredViewAsType(view, R.id.iv_last_month_coins, "field 'iv_last_month_coins'", ImageView.class);
        dashboardFragment.tv_projected_coins = Utils.findRequiredViewAsType(view, R.id.tv_projected_coins, "field 'tv_projected_coins'", TextView.class);
        dashboardFragment.iv_projected_coins = Utils.findRequiredViewAsType(view, R.id.iv_projected_coins, "field 'iv_projected_coins'", ImageView.class);
        dashboardFragment.tv_sms_header = Utils.findRequiredViewAsType(view, R.id.tv_sms_header, "field 'tv_sms_header'", TextView.class);
        // layout_sms is bound as a plain View, so no type check is done for it.
        dashboardFragment.layout_sms = Utils.findRequiredView(view, R.id.layout_sms, "field 'layout_sms'");
        // Remaining SMS text is set here by onDashboardFetched, and layout_sms above only becomes
        // visible for pro tutors in setUp.
        dashboardFragment.tv_sms_left = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.tv_sms_left, "field 'tv_sms_left'", TextView.class);
        dashboardFragment.tv_live_left = Utils.findRequiredViewAsType(view, R.id.tv_live_left, "field 'tv_live_left'", TextView.class);
        // tv_profile is a second entry point to openProfile, kept in tvProfileView for cleanup.
        View tvProfile = Utils.findRequiredView(view, R.id.tv_profile, "field 'tv_profile' and method 'openProfile'");
        dashboardFragment.tv_profile = Utils.castView(tvProfile, R.id.tv_profile, "field 'tv_profile'", TextView.class);
        this.tvProfileView = tvProfile;
        tvProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Same target method as the photo, so either view opens the profile.
                dashboardFragment.openProfile();
            }
        });
        // The recharge listeners that the fragment itself sets on layout_live and layout_sms are
        // not tracked here, so unbind() detaches only the two listeners this constructor attached.
        dashboardFragment.layout_live = Utils.findRequiredViewAsType(view, R.id.layout_live, "field 'layout_live'", LinearLayout.class);
        // Bound last, and isRefreshIdle treats a null value here as not idle, so refreshData
        // fetches both before binding and after unbind().
        dashboardFragment.swipe_refresh_layout = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind() already ran; calling it again throws.
        DashboardFragment dashboardFragment = this.target;
        if (dashboardFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind() call hit the guard above.
        this.target = null;
        // From here on, fragment methods such as showLoading or hideLoading that use these fields
        // throw a NullPointerException.
        dashboardFragment.tv_num_batches = null;
        dashboardFragment.iv_dp = null;
        dashboardFragment.tv_name = null;
        dashboardFragment.tv_pro = null;
        dashboardFragment.tv_classes_conducted = null;
        dashboardFragment.tv_total_classes = null;
        dashboardFragment.tv_tests_conducted = null;
        dashboardFragment.tv_sms_sent = null;
        dashboardFragment.tv_num_coins = null;
        dashboardFragment.tv_total_students = null;
        dashboardFragment.tv_signed_up_students = null;
        dashboardFragment.tv_signed_up_students_text = null;
        dashboardFragment.iv_num_coins = null;
        dashboardFragment.tv_last_month_coins = null;
        dashboardFragment.iv_last_month_coins = null;
        dashboardFragment.tv_projected_coins = null;
        dashboardFragment.iv_projected_coins = null;
        dashboardFragment.tv_sms_header = null;
        dashboardFragment.layout_sms = null;
        dashboardFragment.tv_sms_left = null;
        dashboardFragment.tv_live_left = null;
        dashboardFragment.tv_profile = null;
        dashboardFragment.layout_live = null;
        dashboardFragment.swipe_refresh_layout = null;
        // Both listeners reference the fragment, so they are detached before the stored views are
        // dropped.
        this.ivDpView.setOnClickListener(null);
        this.ivDpView = null;
        this.tvProfileView.setOnClickListener(null);
        // After this the binding holds no reference to the fragment or its views.
        this.tvProfileView = null;
    }
}
