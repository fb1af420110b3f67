/*
 * Connects views from the activity's layout to the activity's fields and routes clicks on the
 * redeem text to onRedeemClicked. The constructor must run first. unbind may then run once: it
 * clears every field it set and removes the click listener.
 */
package co.valmera.app.ui.common.creditmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CreditManagementActivity_ViewBinding implements Unbinder {
  public CreditManagementActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the activity's own field has
   * been cleared.
   */
  public View redeemView;

  public CreditManagementActivity_ViewBinding(final CreditManagementActivity target, View source) {
    this.target = target;

    View view;
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.txtCredits = Utils.findRequiredViewAsType(source, R.id.txt_credits, "field 'txtCredits'", TextView.class);
    // If this view is missing, the lookup fails at bind time, and its description names the click
    // method rather than the field.
    view = Utils.findRequiredView(source, R.id.txt_redeem, "method 'onRedeemClicked'");
    target.txtRedeem = Utils.castView(view, R.id.txt_redeem, "field 'txtRedeem'", TextView.class);
    redeemView = view;
    // The debouncing listener drops quick repeated clicks, so one tap starts one redeem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRedeemClicked();
      }
    });
    target.txtNumCredits = Utils.findRequiredViewAsType(source, R.id.txt_num_credits, "field 'txtNumCredits'", TextView.class);
    target.recyclerCredits = Utils.findRequiredViewAsType(source, R.id.recycler_credits, "field 'recyclerCredits'", RecyclerView.class);
    // These two views are optional in the layout, so they may be null.
    target.layoutCreditsHeader = source.findViewById(R.id.layout_credits_header);
    target.layoutNoCredits = source.findViewById(R.id.layout_no_credits);
  }

  @Override
  public void unbind() {
    CreditManagementActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.txtCredits = null;
    target.txtRedeem = null;
    target.txtNumCredits = null;
    target.recyclerCredits = null;
    target.layoutCreditsHeader = null;
    target.layoutNoCredits = null;

    // The anonymous listener holds the activity, so it is removed here so the view no longer keeps
    // the activity reachable.
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
