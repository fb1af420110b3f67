/*
 * Connects an EnquiriesActivity to views in its layout. The constructor looks up each required id
 * under source and assigns it to an activity field. For five views it also attaches debounced
 * click listeners that call activity methods. Those five are held in fields here so unbind can
 * detach the listeners, and unbind may run only once.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnquiriesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being wired; unbind sets this to null so a repeated call throws.
   */
  public EnquiriesActivity target;

  public View tutorsCardView;

  /**
   * fab_enquiry has no activity field; this is the only reference kept to it, used just to clear
   * its listener.
   */
  public View fabEnquiryView;

  public View sortTypeView;

  public View filterView;

  public View selectView;

  /**
   * All lookups are required; the layout must hold every id here with the stated type. Ids come
   * from both the co.valmera.pias and co.valmera.app resource classes, so each must stay in
   * the class it is read from.
   */
  public EnquiriesActivity_ViewBinding(EnquiriesActivity target, View source) {
    this.target = target;

    View view;
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    // co.valmera.app.R is the class imported as R, so these qualified ids and the plain R.id ones
    // come from the same resource class.
    target.rv_enquiries = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_enquiries, "field 'rv_enquiries'", RecyclerView.class);
    target.tv_no_enquiries = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_no_enquiries, "field 'tv_no_enquiries'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // The card's click calls onCaretakerCardClicked, whose name differs from the cv_tutors id;
    // both sides must stay in step with the activity.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.cv_tutors, "field 'cv_tutors' and method 'onCaretakerCardClicked'");
    target.cv_tutors = Utils.castView(view, co.valmera.app.R.id.cv_tutors, "field 'cv_tutors'", CardView.class);
    tutorsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaretakerCardClicked();
      }
    });
    // The layout must use the shapeimageview CircularImageView for iv_dp, or castView throws.
    target.iv_dp = Utils.findRequiredViewAsType(source, R.id.iv_dp, "field 'iv_dp'", CircularImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_type, "field 'll_sort_type' and method 'onSortByClicked'");
    target.ll_sort_type = Utils.castView(view, R.id.ll_sort_type, "field 'll_sort_type'", LinearLayout.class);
    sortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortByClicked();
      }
    });
    target.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
    target.iv_sortType = Utils.findRequiredViewAsType(source, R.id.iv_sortType, "field 'iv_sortType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onFilterClicked'");
    target.ll_filter = Utils.castView(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
    // A click on ll_select calls checkSelection; rl_selected and tv_select below are bound only as
    // fields.
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'checkSelection'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkSelection();
      }
    });
    target.rl_selected = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_select, "field 'tv_select'", TextView.class);
    target.ll_help_videos = Utils.findRequiredViewAsType(source, R.id.ll_help_videos, "field 'll_help_videos'", LinearLayout.class);
    // Only a method is bound here. The lookup still requires fab_enquiry to exist, but there is no
    // cast or field assignment, so any view type is accepted.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.fab_enquiry, "method 'sendSMSToEnquiries'");
    fabEnquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendSMSToEnquiries();
      }
    });
  }

  @Override
  public void unbind() {
    EnquiriesActivity target = this.target;
    // Throws on a second call, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields the constructor set; fab_enquiry never had one on the activity.
    target.iv_filter = null;
    target.tv_filter = null;
    target.rv_enquiries = null;
    target.tv_no_enquiries = null;
    target.swipe_refresh_layout = null;
    target.cv_tutors = null;
    target.iv_dp = null;
    target.tv_name = null;
    target.search_view = null;
    target.tv_search = null;
    target.ll_sort_type = null;
    target.tv_sort_type = null;
    target.iv_sortType = null;
    target.ll_filter = null;
    target.ll_select = null;
    target.rl_selected = null;
    target.tv_select = null;
    target.ll_help_videos = null;

    // Each listener captured the activity, so clearing it breaks the link from the view tree back
    // to the activity.
    tutorsCardView.setOnClickListener(null);
    tutorsCardView = null;
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    fabEnquiryView.setOnClickListener(null);
    fabEnquiryView = null;
  }
}
