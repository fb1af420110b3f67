/*
 * Looks up each required view of a StudentsFragment layout by id, stores it in the fragment's
 * fields, and wires the two share views' clicks to the fragment's handlers through debouncing
 * listeners. A lookup throws, naming the field, if a view is missing or has the wrong type. The
 * two clickable views are also kept here, so unbind can remove their listeners after nulling the
 * fragment's fields. unbind can run only once.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of StudentsFragment and clears them again in unbind.
 */
public class StudentsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public StudentsFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field before the listener is
   * removed.
   */
  public View fabWPShareView;

  public View shareWhatsappFLView;

  public StudentsFragment_ViewBinding(StudentsFragment target, View source) {
    this.target = target;

    // Reused for each view that also needs a click listener.
    View view;
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rv_students = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rv_students'", RecyclerView.class);
    target.ll_no_students = Utils.findRequiredViewAsType(source, R.id.ll_no_students, "field 'll_no_students'", LinearLayout.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tv_empty_msg'", TextView.class);
    target.tv_empty_sub_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_sub_msg, "field 'tv_empty_sub_msg'", TextView.class);
    // Found as a plain View first, so the same object gets both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fab_wp_share, "field 'fabWPShare' and method 'setFabWPShare'");
    target.fabWPShare = Utils.castView(view, R.id.fab_wp_share, "field 'fabWPShare'", FloatingActionButton.class);
    fabWPShareView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls setFabWPShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFabWPShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_whatsapp_fl, "field 'shareWhatsappFL' and method 'setShareWhatsappFL'");
    target.shareWhatsappFL = Utils.castView(view, R.id.share_whatsapp_fl, "field 'shareWhatsappFL'", FrameLayout.class);
    shareWhatsappFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShareWhatsappFL();
      }
    });
    target.search_layout = Utils.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.tvShareWp = Utils.findRequiredViewAsType(source, R.id.tv_share_wp, "field 'tvShareWp'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.progressBar = null;
    target.rv_students = null;
    target.ll_no_students = null;
    target.tv_empty_msg = null;
    target.tv_empty_sub_msg = null;
    target.fabWPShare = null;
    target.shareWhatsappFL = null;
    target.search_layout = null;
    target.tvShareWp = null;

    // Removing the listeners stops these views from calling back into the fragment.
    fabWPShareView.setOnClickListener(null);
    fabWPShareView = null;
    shareWhatsappFLView.setOnClickListener(null);
    shareWhatsappFLView = null;
  }
}
