/*
 * Binds the three onboarding views from the inflated layout into OnboardingActivity's public
 * fields by id, and clears them again on unbind. Each lookup throws if the view is missing or has
 * the wrong type.
 */
package co.valmera.app.ui.common.signup.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.rd.PageIndicatorView;

public class OnboardingActivity_ViewBinding implements Unbinder {
  public OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    target.view_pager_indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'view_pager_indicator'", PageIndicatorView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // Bindings can be released only once; a second unbind call throws instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.view_pager_indicator = null;
    target.tv_loading = null;
    target.view_pager = null;
  }
}
